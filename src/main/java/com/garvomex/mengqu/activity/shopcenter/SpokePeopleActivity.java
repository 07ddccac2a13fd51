/*
 * Lists the spokesmen of one shop page by page, using the user id from the "user_id" extra.
 * onCreate injects the views, sets up the adapter and refresh listeners, then requests page 0.
 * Each reply is appended to shopList, which the adapter shares. pageIndex is the shared cursor:
 * refresh resets it to 0 and clears the list, load-more advances it before requesting, and onError
 * steps it back, so a failed page is requested again on the next load-more.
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
import com.garvomex.mengqu.adapter.shopcenter.SpokePeopleActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class SpokePeopleActivity extends AppCompatActivity implements LeanCloudApi.OnShopCenterSpokeManDataListener {

    ImageView backImage;
    TextView titleText;
    TextView rightText;
    RelativeLayout titleLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * 代言人列表
     **/
    private List<ShopCenterData> shopList = new ArrayList<>();
    private SpokePeopleActivityAdapter adapter;
    /**
     * 分页加载的页码
     **/
    private int pageIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spoke_people_activity);
        ButterKnife.inject(this);
        initViews();
        loadShops();
    }

    /**
     * 获取代言人列表
     */
    private void loadShops() {
        LeanCloudApi.getShopSpokesmen(getIntent().getStringExtra("user_id"), pageIndex, SpokePeopleActivity.this);
    }

    private void initViews() {
        // The title bar is set up with the fixed title passed here; rightText is bound but not
        // used by this screen.
        TitleBarUtil.setTitleBarLayout(SpokePeopleActivity.this, titleLayout, backImage, titleText, "店铺代言人");
        recyclerView.setLayoutManager(new LinearLayoutManager(SpokePeopleActivity.this));
        adapter = new SpokePeopleActivityAdapter(SpokePeopleActivity.this, shopList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request leaves the list empty while page 0 loads, because
                // onSuccess appends to shopList for every page.
                pageIndex = 0;
                shopList.clear();
                adapter.notifyDataSetChanged();
                loadShops();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request. onSuccess reads it to tell the first page from
                // later ones.
                pageIndex += 1;
                LeanCloudApi.getShopSpokesmen(getIntent().getStringExtra("user_id"), pageIndex, SpokePeopleActivity.this);
            }
        });

    }

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, SpokePeopleActivity.class);
        intent.putExtra("user_id", id);
        activity.startActivity(intent);
    }

    /**
     * 点击事件
     */
    public void closeActivity() {
        finish();
    }

    /**
     * 加载shop成功
     */
    @Override
    public void onSuccess(List<ShopCenterData> shops) {
        JsonUtil.printJson(shops);
        // Appends without checking which page arrived, so refresh depends on having cleared the
        // list first.
        shopList.addAll(shops);
        adapter.notifyDataSetChanged();
        // Both finish calls run on every reply, because one handler serves refresh and load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The first page and a non-empty later page pass true, and an empty later page passes
        // false.
        if (pageIndex == 0 || shops.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        } else if (pageIndex > 0 && shops.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 加载shop失败
     */
    @Override
    public void onError(AVException e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the advance made in onLoadMore, so the next load-more asks for the same page
        // again. Example: load-more moves pageIndex from 2 to 3, the request fails, and it returns
        // to 2. At page 0 there is nothing to undo.
        if (pageIndex > 0) {
            pageIndex -= 1;
        }
    }
}
