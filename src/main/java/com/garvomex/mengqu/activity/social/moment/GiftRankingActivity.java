/*
 * Shows a paged gift ranking for the id carried in the "ugc_id" intent extra, which start sets.
 * onCreate binds the views, attaches the adapter to the gifts list and requests page 0;
 * pull-to-refresh asks for page 0 again and load-more for the next page, each through
 * LeanCloudApi.getUgcGiftRank with this activity as the listener. onSuccess and onError share
 * pageIndex, loadedPageIndex and gifts: a page 0 result replaces the rows, later pages append, and
 * a failure rolls pageIndex back. After each successful load, load-more is enabled only if the
 * rows would fill the screen, and an empty later page marks the list as having no more data.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.moment.GiftRankingActivityOutAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.socialcontact.GiftRankingOut;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.StatusBarUtils;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingActivity extends AppCompatActivity implements LeanCloudApi.OnGetUgcGiftRankDataListener {

    /**
     * Set by GiftRankingActivity$$ViewInjector during ButterKnife.inject in onCreate, so they are
     * null until then; they are package-private so that injector, in the same package, can assign
     * them.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    RelativeLayout titleLayout;
    RecyclerView rankingRecyclerView;
    SmartRefreshLayout rankingRefreshLayout;
    private final String pageName = getClass().getSimpleName();
    private GiftRankingActivityOutAdapter adapter;
    /**
     * Handed to the adapter in initViews; onSuccess edits it in place and never reassigns the
     * field, then notifies the adapter.
     */
    private List<GiftRankingOut> gifts = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Zero-based page whose rows were last shown. An error sets pageIndex back to it.
     */
    private int loadedPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_gift_ranking);
        // Must come after setContentView, since the injector looks each id up in the activity's
        // views; loadData runs last so the adapter exists before any response reaches onSuccess.
        ButterKnife.inject(this);
        initViews();
        loadData();
    }

    /**
     * Each request rereads "ugc_id" from the intent, so the activity must be opened with that
     * extra; without it getStringExtra yields null.
     */
    public static void start(Context context, String ugcId) {
        Intent starter = new Intent(context, GiftRankingActivity.class);
        starter.putExtra("ugc_id", ugcId);
        context.startActivity(starter);
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "礼物排行榜");
        rankingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftRankingActivityOutAdapter(this, gifts);
        rankingRecyclerView.setAdapter(adapter);
        rankingRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before the request, and the list is cleared when the first page
                // arrives, so it replaces the rows instead of adding to them.
                pageIndex = 0;
                LeanCloudApi.getUgcGiftRank(getIntent().getStringExtra("ugc_id"), pageIndex, GiftRankingActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment means the page number moves on when the request is sent. An error
                // sets it back.
                LeanCloudApi.getUgcGiftRank(getIntent().getStringExtra("ugc_id"), ++pageIndex, GiftRankingActivity.this);
            }
        });
    }

    private void loadData() {
        // Initial request for page 0; its result arrives at onSuccess or onError on this activity.
        LeanCloudApi.getUgcGiftRank(getIntent().getStringExtra("ugc_id"), pageIndex, this);
    }

    @Override
    public void onSuccess(List<GiftRankingOut> gifts) {
        JsonUtil.toJson(gifts);
        // Both indicators are stopped whichever gesture started the request, since this one
        // callback serves the first load, refresh and load-more alike.
        rankingRefreshLayout.finishRefresh();
        rankingRefreshLayout.finishLoadMore();

        if (pageIndex == 0) {
            // The parameter gifts shadows the field, so this.gifts is the adapter's list; clearing
            // it on page 0 makes a refresh replace the rows.
            this.gifts.clear();
        }
        this.gifts.addAll(gifts);
        // Set only after the rows are added, so onError falls back to the last page that actually
        // reached the list.
        loadedPageIndex = pageIndex;
        adapter.notifyDataSetChanged();

        updateNoMoreDataState();

        // Example: load-more raises pageIndex to 3 and the server returns no rows, so no more data
        // is set; any other result, including an empty page 0, sets it false, which also clears
        // that state after a refresh.
        if (pageIndex > 0 && gifts.size() == 0) {
            rankingRefreshLayout.setNoMoreData(true);
        } else {
            rankingRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onError(AVException e) {
        // On failure the list stays as it was, pageIndex goes back to the last shown page, and the
        // message is shown.
        pageIndex = loadedPageIndex;
        rankingRefreshLayout.finishRefresh();
        rankingRefreshLayout.finishLoadMore();
        ToastUtil.showToast(e.getLocalizedMessage());
    }

    // 列表内容超出屏幕高度时才开启上拉加载
    private void updateNoMoreDataState() {
        int headerHeight = StatusBarUtils.getStatusBarHeight(this);
        int height = DensityUtil.dip2px(this, 140);
        int itemHeight = DensityUtil.dip2px(this, 90) * gifts.size();
        // Example: if 140 dp converts to 420 px and 90 dp to 270 px, with a 72 px status bar on a
        // 1920 px screen, 5 rows give 420 + 1350 + 72 = 1842 and load-more stays off, while 6 rows
        // give 420 + 1620 + 72 = 2112 and turn it on.
        if (height + itemHeight + headerHeight >= getResources().getDisplayMetrics().heightPixels) {
            rankingRefreshLayout.setEnableLoadMore(true);
        } else {
            rankingRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 返回上一个页面
     */
    public void goBack() {
        // Called by the back icon's listener in GiftRankingActivity$$ViewInjector.
        finish();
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
    }
}
