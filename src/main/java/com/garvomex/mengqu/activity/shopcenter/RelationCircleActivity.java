/*
 * Shows a paged, pull-to-refresh list of circles related to the user passed as the "user_id"
 * extra. onCreate injects the views, sets up the title bar, the list adapter over shopItems and
 * the refresh and load-more listener, then requests page 0. The page field is state shared by the
 * callbacks: refresh resets it to 0, load-more raises it before each request, onError lowers it
 * again, and onSuccess reads it to decide whether more pages may be loaded. Replies are appended
 * to shopItems, and each change to that list is followed by notifyDataSetChanged.
 */
package com.garvomex.mengqu.activity.shopcenter;

import android.app.Activity;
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
import com.garvomex.mengqu.adapter.shopcenter.RelationCircleActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class RelationCircleActivity extends AppCompatActivity
        implements LeanCloudApi.OnShopRelationCircleListener {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    TextView tvTitleBarRight;
    RelativeLayout rlTitleLayout;
    RecyclerView relationCircleActivityRv;
    SmartRefreshLayout smartRefreshLayout;

    private RelationCircleActivityAdapter adapter;
    private List<ShopCenterData> shopItems = new ArrayList<>();
    /**
     * Holds the number of the last requested page, starting at 0.
     */
    private int page = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relation_circle_activity);
        ButterKnife.inject(this);

        initViews();
        loadData();
    }


    /**
     * Always asks for page 0 and leaves the page field alone; both the first load and a refresh
     * use it.
     */
    private void loadData() {
        LeanCloudApi.getShopRelatedCircles(
                getIntent().getStringExtra("user_id"),
                0, this);
    }


    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack,
                tvTitleBarCenter, "关联圈子");

        relationCircleActivityRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RelationCircleActivityAdapter(this, shopItems);
        relationCircleActivityRv.setAdapter(adapter);

        // SimpleMultiPurposeListener lets only the refresh and load-more callbacks be overridden.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // onSuccess appends, so the list is cleared first to avoid listing page 0
                // twice.
                shopItems.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the call, so the request carries the next page
                // number; after page 0, the first load-more asks for page 1.
                LeanCloudApi.getShopRelatedCircles(
                        getIntent().getStringExtra("user_id"),
                        ++page, RelationCircleActivity.this);
            }
        });
    }


    public void onViewClicked() {
        finish();
    }


    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, RelationCircleActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }


    @Override
    public void onSuccess(List<ShopCenterData> shopCenterDatas) {
        JsonUtil.toJson(shopCenterDatas);
        shopItems.addAll(shopCenterDatas);
        adapter.notifyDataSetChanged();

        // Both indicators are stopped because this callback cannot tell whether a refresh or a
        // load-more started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // A page 0 response passes true. A later page passes true when it
        // returned items and false when it was empty.
        if (page == 0 || shopCenterDatas.size() > 0) {
            smartRefreshLayout.setEnableLoadMore(true);
        } else if (page > 0 && shopCenterDatas.size() == 0) {
            // After page 2 comes back empty, load-more stays off until a refresh, whose page 0
            // reply turns it back on.
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void onError(AVException e) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore so that the next load-more asks for the same page
        // again; if page 3 fails, page drops to 2 and the next load-more requests 3. The guard
        // keeps a failed page 0 load from pushing page below zero.
        if (page > 0) {
            page--;
        }
    }
}
