/*
 * Shows one ranking topic as a large image. start launches it with an "id" extra, and onCreate
 * lays out the screen, injects the views, sets the title bar and then asks LeanCloudApi for the
 * detail with that id. The answer comes back to this activity as a listener through onSuccess or
 * onError. onSuccess downloads the image with Glide into the LargeImageView and falls back to a
 * bundled drawable when loading fails or is cleared.
 */
package com.garvomex.mengqu.activity.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.rank.RankDetailAllData;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.lageimageview.LargeImageViewTarget;
import com.shizhefei.view.largeimage.LargeImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 排行榜商品专题
 */
public class RankDetailActivity extends AppCompatActivity implements LeanCloudApi.OnGetRankDetailDataDataDataListener {

    /**
     * These fields are package-private because the generated injector in the same package assigns
     * them directly and nulls them in reset.
     */
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    TextView tvTitleBarRight;
    RelativeLayout rlTitleLayout;
    RecyclerView rankDetailActivityRv;
    LargeImageView rankDetailActivityAdapterItemIv;
    private List<String> items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_detail_activity);
        // Injection must follow setContentView so the ids exist, and must precede initTitleBar,
        // which reads the injected views.
        ButterKnife.inject(this);

        initTitleBar();
        loadRankDetail();
    }


    /**
     * Bound by the injector to taps on the back arrow.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * loadRankDetail reads this extra back under the same "id" key, so the two keys must stay
     * equal; without the extra, null is passed to the API.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RankDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * 数据
     */
    private void loadRankDetail() {
        // The result comes back to this activity through onSuccess or onError.
        LeanCloudApi.getRankDetailData(getIntent().getStringExtra("id"), this);
    }


    /**
     * 标题栏
     */
    private void initTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "排行榜商品专题");
    }


    @SuppressLint("CheckResult")
    @Override
    public void onSuccess(RankDetailAllData data) {
        // A reply that arrives after the page is gone has nothing left to show, and Glide refuses
        // a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        JsonUtil.toJson(data);
        // downloadOnly fetches the image as a file rather than a decoded bitmap and hands it to
        // the target wrapping the large image view.
        Glide.with(this)
                .load(data.getRankDetailData().getImage())
                .downloadOnly(new LargeImageViewTarget(rankDetailActivityAdapterItemIv) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // super runs first so the base target finishes its own handling before the
                        // fallback drawable replaces the image.
                        super.onLoadFailed(errorDrawable);
                        rankDetailActivityAdapterItemIv.setImage(R.mipmap.fragment_my_13);
                    }

                    @Override
                    public void onLoadCleared(Drawable errorDrawable) {
                        super.onLoadCleared(errorDrawable);
                        // A cleared load also shows the fallback, so the view is not left empty.
                        rankDetailActivityAdapterItemIv.setImage(R.mipmap.fragment_my_13);
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        super.onLoadStarted(drawable);
                    }
                });
    }

    /**
     * A failed request leaves the screen as it was, with only the title bar set.
     */
    @Override
    public void onError(AVException e) {

    }
}
