/*
 * Shows a moment's images full screen in a horizontal RecyclerView that snaps one page at a time.
 * start passes a list of image URLs and an index; onCreate reads them, fills a
 * ShowUgcImagesAdapter and scrolls to that index. The adapter reports a photo tap through
 * onPhotoTapped, which closes the screen.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.ShowUgcImagesAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShowMomentImagesActivity extends AppCompatActivity 
	implements ShowUgcImagesAdapter.OnItemClickListener {

	private final String TAG = getClass().getSimpleName();
	private int startPosition;
	private List<String> imageUrls = new ArrayList<>();

	/**
	 * The URL list must be non-null: readIntentExtras adds it with addAll, which throws on a null
	 * list.
	 */
	public static void start(Context context, int position, ArrayList<String> imageUrls) {
		Intent intent = new Intent(context, ShowMomentImagesActivity.class);
		intent.putExtra("ugc_image_position", position);
		intent.putExtra("ugc_image_list", imageUrls);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar and
		// full-screen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AppApplication.getInstance().addActivity(this);
		// The big-image viewer is given a Glide-backed loader before the layout that uses it is
		// inflated.
		BigImageViewer.initialize(GlideImageLoader.with(this));
		setContentView(R.layout.activity_show_moment_images);
		readIntentExtras();
		initImageList();
	}

	/**
	 * A missing position defaults to 0, the first image.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		startPosition = intent.getIntExtra("ugc_image_position", 0);
		ArrayList<String> imageList = intent.getStringArrayListExtra("ugc_image_list");
		imageUrls.addAll(imageList);
	}

	private void initImageList() {
		RecyclerView imageListView = (RecyclerView) findViewById(R.id.rec_show_images_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
			LinearLayoutManager.HORIZONTAL, false);
		imageListView.setLayoutManager(layoutManager);
		ShowUgcImagesAdapter imagesAdapter = new ShowUgcImagesAdapter(this, imageUrls);
		imagesAdapter.setOnItemClickListener(this);
		imageListView.setAdapter(imagesAdapter);
		// Index 0 is already the first visible item, so scrolling is skipped for it.
		if (startPosition != 0) {
			imageListView.scrollToPosition(startPosition);
		}
		// The snap helper aligns pages to the start edge so each swipe settles on exactly one
		// image.
		GravityPagerSnapHelper pagerSnapHelper = new GravityPagerSnapHelper(Gravity.START, true);
		pagerSnapHelper.attachToRecyclerView(imageListView);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		super.onRequestPermissionsResult(requestCode, permissions, results);
	}

	/**
	 * Any tap on a shown photo closes the viewer.
	 */
	@Override
	public void onPhotoTapped() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
