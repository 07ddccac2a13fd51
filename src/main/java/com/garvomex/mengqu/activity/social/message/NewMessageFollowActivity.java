/*
 * Shows a paged list of the accounts a user follows, with a header tap that switches between two
 * server orderings, plus pull-to-refresh and load-more. onCreate binds the views, initViews reads
 * the intent and sets up the adapter and listeners, and loadFollowers asks LeanCloudApi for page
 * 0. Every later request comes from the sort toggle or the refresh layout. All requests share
 * page, userFansList and the sort label's text, which records the current ordering. Each answer
 * comes back through onSuccess or onError, which append results, switch the empty view and decide
 * whether load-more stays on.
 */
package com.garvomex.mengqu.activity.social.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.message.NewMessageFollowActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.NewUserFans;
import com.garvomex.mengqu.utils.DoubleClick;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the people a user follows, one page at a time, with a tap-to-toggle sort between two
 * orders. Results arrive through onSuccess, which appends them to userFansList.
 */
public class NewMessageFollowActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserFollowerDataListener {

    /**
     * Page name reported to the analytics calls in onResume and onPause, taken from the runtime
     * simple class name.
     */
    private final String tag = this.getClass().getSimpleName();
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RecyclerView newMessageFollowActivityRecyclerView;
    SmartRefreshLayout newMessageFollowActivitySmartRefreshLayout;
    TextView newMessageFollowActivitySortText;
    LinearLayout newMessageFollowActivitySort;
    LinearLayout newMessageFollowActivityLinearLayout;
    TextView newMessageFansActivityNoFollow;
    /**
     * Backing list shared with the adapter. It is cleared before each fresh first page and only
     * grown by onSuccess.
     */
    private List<NewUserFans> userFansList = new ArrayList<>();
    private NewMessageFollowActivityAdapter adapter;
    /**
     * Index of the last page requested. Load-more raises it before the call and onError steps it
     * back.
     */
    private int page = 0;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject, and injection must run before
        // initViews because initViews uses the bound fields. initViews also fills userId, which
        // loadFollowers needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_follow_activity);
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        initViews();
        loadFollowers();
    }


    /**
     * Both extras are required. initViews calls equals on type, so a null type would throw, and
     * "my" selects the own-account title and empty-state text.
     */
    public static void start(String userId, Activity activity, String type) {
        Intent intent = new Intent(activity, NewMessageFollowActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 初始化关注
     */
    private void loadFollowers() {
        // Starts on page 0 with ordering code 1, the same code the refresh handler uses whenever
        // the label is not the mutual-friends text.
        LeanCloudApi.getUserFollowers(userId, page, 1, this);
    }

    /**
     * 初始化控件并设置监听器
     */
    private void initViews() {
        userId = getIntent().getStringExtra("user_id");
        if (getIntent().getStringExtra("type").equals("my")) {
            TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "我的关注");
        } else {
            TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "Ta的关注");
        }

        newMessageFollowActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMessageFollowActivityAdapter(this, userFansList, getIntent().getStringExtra("type"));
        newMessageFollowActivityRecyclerView.setAdapter(adapter);

        //添加点击事件
        newMessageFollowActivitySort.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (DoubleClick.isClickAllowed()) {
                            // The label text is the ordering state. Each tap clears the list,
                            // resets to page 0, requests the other code and swaps the label, so
                            // code 1 under "时间排序中" becomes code 2 under "互为好友排序中" and back again.
                            // Any other label text makes the tap do nothing.
                            switch (newMessageFollowActivitySortText.getText().toString()) {
                                case "时间排序中":
                                    userFansList.clear();
                                    adapter.notifyDataSetChanged();
                                    page = 0;
                                    LeanCloudApi.getUserFollowers(userId, page, 2, NewMessageFollowActivity.this);
                                    newMessageFollowActivitySortText.setText("互为好友排序中");
                                    break;
                                case "互为好友排序中":
                                    userFansList.clear();
                                    adapter.notifyDataSetChanged();
                                    page = 0;
                                    LeanCloudApi.getUserFollowers(userId, page, 1, NewMessageFollowActivity.this);
                                    newMessageFollowActivitySortText.setText("时间排序中");
                                    break;
                            }

                        }
                    }
                }
        );

        // Refresh restarts from page 0 and load-more asks for page + 1. Both derive the code from
        // the current label, so paging stays in the ordering the user picked.
        newMessageFollowActivitySmartRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                userFansList.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                LeanCloudApi.getUserFollowers(userId, page, newMessageFollowActivitySortText.getText().toString().equals("互为好友排序中") ? 2 : 1, NewMessageFollowActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                LeanCloudApi.getUserFollowers(userId, page, newMessageFollowActivitySortText.getText().toString().equals("互为好友排序中") ? 2 : 1, NewMessageFollowActivity.this);
            }
        });

    }

    public void goBack() {
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(List<NewUserFans> newUserFans) {
        JsonUtil.toJson(newUserFans);
        // Results are appended rather than replaced, so after several load-mores the list holds
        // every page in order. The empty check below looks at the whole list, not just this batch.
        userFansList.addAll(newUserFans);
        adapter.notifyDataSetChanged();

        if (userFansList.size() == 0) {
            newMessageFollowActivityLinearLayout.setVisibility(View.GONE);
            newMessageFansActivityNoFollow.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("type").equals("my")) {
                newMessageFansActivityNoFollow.setText("你还没有关注人呢");
            } else {
                newMessageFansActivityNoFollow.setText("Ta还没有关注人呢");
            }
        } else {
            newMessageFollowActivityLinearLayout.setVisibility(View.VISIBLE);
            newMessageFansActivityNoFollow.setVisibility(View.GONE);
        }
        // Both spinners are stopped because this one callback serves refresh, load-more, the
        // toggle and the initial load.
        newMessageFollowActivitySmartRefreshLayout.finishRefresh();
        newMessageFollowActivitySmartRefreshLayout.finishLoadMore();
        // Load-more stays on after any non-empty later page and turns off after an empty one. On
        // page 0 it stays on only if exactly 10 items came back. For example, 10 on page 0 enables
        // it, 7 on page 0 disables it, and 0 on page 2 disables it.
        if (page > 0 && newUserFans.size() == 0) {
            newMessageFollowActivitySmartRefreshLayout.setEnableLoadMore(false);
        } else if (page > 0 && newUserFans.size() != 0) {
            newMessageFollowActivitySmartRefreshLayout.setEnableLoadMore(true);
        } else if (page == 0 && newUserFans.size() == 10) {
            newMessageFollowActivitySmartRefreshLayout.setEnableLoadMore(true);
        } else if (page == 0 && newUserFans.size() != 10) {
            newMessageFollowActivitySmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(AVException e) {
        // Undoing the increment lets the next load-more retry the page that failed. Page 0 is
        // never taken below zero.
        if (page > 0) {
            page--;
        }
        newMessageFollowActivitySmartRefreshLayout.finishRefresh();
        newMessageFollowActivitySmartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with the page end and pause calls in onPause.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }
}
