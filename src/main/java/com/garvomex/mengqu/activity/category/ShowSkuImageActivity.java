/*
 * Displays one SKU image full-screen. start puts the URL under skuUrl, onCreate binds the view and
 * loads that URL into it with Glide, and tapping the image closes the activity. Visibility is
 * reported to Umeng under the simple class name.
 */
package com.garvomex.mengqu.activity.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.umeng.analytics.MobclickAgent;

public class ShowSkuImageActivity extends AppCompatActivity {

    ImageView skuImageView;

    private final String pageName = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sku_image);
        ButterKnife.inject(this);
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.DimGrey), true);
        // Without the extra the URL is null. Glide then shows the error drawable, since no
        // fallback is set.
        String imageUrl = getIntent().getStringExtra("skuUrl");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_image_white)
                .error(R.drawable.no_image_white);
        Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .into(skuImageView);
        // The image fills the screen, so a tap anywhere on it dismisses the viewer.
        skuImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * No new-task flag is added, so the context passed in should be an Activity. Starting from
     * another kind of context can throw.
     */
    public static void start(Context context, String skuUrl){
        Intent intent = new Intent(context, ShowSkuImageActivity.class);
        intent.putExtra("skuUrl", skuUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //display页面时调用
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //不在页面时调用
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
