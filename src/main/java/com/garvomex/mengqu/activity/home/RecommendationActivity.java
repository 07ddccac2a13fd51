/*
 * Shows one home recommendation theme passed in through the intent: a header image with tappable
 * tags and the theme's product list below. onCreate styles the status bar and reads the model from
 * the intent. It then builds the back button and the list with its header, and last fills the
 * header's tag image, which needs both the model and the header view. Pull refresh fetches nothing
 * and load-more is empty, so the list only ever shows the products carried in the intent.
 */
package com.garvomex.mengqu.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.adapter.category.SpuBriefListRecycleViewAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.HomeRecommendationModel;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.TagImageViewDataRepo;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.TagImageView;
import com.garvomex.tagimageview.TagViewGroup;
import com.garvomex.tagimageview.views.ITagView;
import com.garvomex.tagimageview.views.TagTextView;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐主题界面
 */

public class RecommendationActivity extends BaseActivity implements View.OnClickListener {
    private final String pageName = getClass().getName();
    private ImageView backButton;

    private RecyclerView recyclerView;
    private XRefreshView refreshView;
    private LinearLayoutManager layoutManager;
    private SpuBriefListRecycleViewAdapter adapter;
    private List<SpuBrief> spuBriefs = new ArrayList<>();
    private int pageIndex = 0;
    private boolean isRefreshing = false;
    private int offset = 0;
    private boolean isFirstLoad = true;
    private View headerView;
    /**
     * Set to the newest instance in each onCreate.
     */
    private static RecommendationActivity instance;

    private TagImageView tagImageView;
    private HomeRecommendationModel recommendationModel = null;
    /**
     * Tag interactions only show toasts. onTagClick casts the tag view to TagTextView, so any
     * other ITagView type would throw there.
     */
    private TagViewGroup.OnTagGroupClickListener tagGroupClickListener = new TagViewGroup.OnTagGroupClickListener() {
        @Override
        public void onCircleClick(TagViewGroup tagGroup) {
            ToastUtil.show("点击圆圈中心");
        }

        @Override
        public void onTagClick(TagViewGroup tagGroup, ITagView view, int tagType) {
            String clickText = "点击Tag->" + ((TagTextView) view).getText().toString();
            ToastUtil.show(clickText);
        }

        @Override
        public void onLongPress(TagViewGroup tagGroup) {
            ToastUtil.show("长按圆圈中心");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation);
        AppApplication.getInstance().addActivity(this);
        instance = this;

        setupStatusBar();
        // Must come before initRefreshView, which hands spuBriefs to the adapter, and before
        // initTagImageView, which reads the model.
        readIntent(getIntent());
        initBackButton();
        initRefreshView();
        // Comes last because it looks inside headerView, which initRefreshView creates.
        initTagImageView();
    }

    private void setupStatusBar() {
        Window window = this.getWindow();
        // Turns off the translucent status bar and lets the window draw the bar's background, so
        // the color set below is actually shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.background_default_color));
    }

    private void readIntent(Intent intent) {
        // The extra homeRecommendModel must hold a HomeRecommendationModel. If it is missing, the
        // next line throws a NullPointerException.
        recommendationModel = (HomeRecommendationModel) intent.getSerializableExtra("homeRecommendModel");
        // Replaces the field's initial empty list, so the adapter shows the model's own list.
        spuBriefs = recommendationModel.getSpuBriefList();
    }

    private void initBackButton() {
        backButton = findViewById(R.id.iv_title_bar_back_button);
        backButton.setBackground(getResources().getDrawable(R.drawable.img_titlebar_icon_more_back_sel));
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
    }

    private void initRefreshView() {
        refreshView = findViewById(R.id.recommend_xrv);

        //  设置支持加载更多
        refreshView.setPullLoadEnable(true);

        //  Recycleview 相关配置
        recyclerView = findViewById(R.id.recommend_rv);

        recyclerView.setHasFixedSize(true);

        adapter = new SpuBriefListRecycleViewAdapter(spuBriefs, this, true);
        // setHeaderView returns the header it adds, which initTagImageView later searches for the
        // tag image.
        headerView = adapter.setHeaderView(R.layout.item_recycleview_head, recyclerView);
        refreshView.initRefreshState();

        //  设置LayoutManager

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //  设置固定时间
        refreshView.setPinnedTime(0);

        refreshView.setMoveForHorizontal(true);

        // 设置预加载条目个数
        refreshView.setPreLoadCount(4);

        //  设置下拉刷新/上拉加载监听
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull refresh requests no data: it ends any load-more, then stops the refresh
                // after 1000 ms.
                refreshView.stopLoadMore();

                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
    }

    private void initTagImageView() {
        tagImageView = headerView.findViewById(R.id.tag_image_view);
        tagImageView.setImageUrl(recommendationModel.getImgUrl());
        tagImageView.setTagGroupClickListener(tagGroupClickListener);
        // The model's tag list is turned into tag groups by TagImageViewDataRepo before the image
        // view gets them.
        tagImageView.setTagList(TagImageViewDataRepo.buildTagGroups(recommendationModel.getTagList()));
        tagImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_back_button:
                finish();
                break;
            case R.id.tag_image_view:
                // Tapping the tag image, which was given this listener in initTagImageView, shows
                // or hides its tags.
                tagImageView.toggleTagVisibility();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Glide's clearMemory must be called on the main thread. It runs only when the activity is
        // being destroyed without finishing, for example when the system recreates it.
        if (Util.isOnMainThread()) {
            if (!this.isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }
}
