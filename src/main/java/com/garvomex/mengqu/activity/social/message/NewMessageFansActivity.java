/*
 * Shows a paged list of a user's fans fetched with LeanCloudApi.getUserFans, with pull-to-refresh,
 * load-more and a tap that switches between two query orders. onCreate injects the views,
 * initViews reads the "user_id" and "type" extras and sets up the listeners, and then loadFans
 * requests page 0 with order 1. Each request reports back to this activity's onSuccess or onError.
 * The sort tap, refresh and load-more share the fans list and pageIndex: the first two empty the
 * list and reset pageIndex to 0, load-more advances it before asking, and onError steps it back.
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
import com.garvomex.mengqu.adapter.social.message.NewMessageFansActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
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

public class NewMessageFansActivity extends AppCompatActivity implements LeanCloudApi.OnGetUserFansDataListener {

    private NewMessageFansActivityAdapter fansAdapter;
    private final String className = getClass().getSimpleName();

    /**
     * The code clears and fills this same list and then notifies the adapter that was given it in
     * initViews, so each change to it is followed by notifyDataSetChanged.
     */
    private List<NewUserFans> fans = new ArrayList<>();

    // 类层面变量
    private int pageIndex = 0;
    /**
     * Read from the "user_id" extra in initViews, which runs before loadFans, so the first request
     * already has it.
     */
    private String userId;

    ImageView ivTitleBarBack;

    TextView tvTitleBarCenter;

    RelativeLayout rlTitleLayout;

    RecyclerView fansRecyclerView;

    LinearLayout sortLayout;

    TextView sortText;

    TextView tvTitleBarRight;

    SmartRefreshLayout fansRefreshLayout;

    LinearLayout fansLinearLayout;

    TextView noFansText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_fans_activity);
        ButterKnife.inject(this);

        initViews();
        loadFans();
    }

    /**
     * Both extras are needed. initViews and onSuccess call equals on "type", so a missing
     * value throws. "my" selects the own-profile wording.
     */
    public static void start(String avUserId, Activity activity, String userType) {
        Intent intent = new Intent(activity, NewMessageFansActivity.class);
        intent.putExtra("user_id", avUserId);
        intent.putExtra("type", userType);
        activity.startActivity(intent);
    }

    private void loadFans() {
        LeanCloudApi.getUserFans(userId, pageIndex, 1, this);
    }

    /**
     * Derives the order from the sort label instead of a field: the label that the sort tap sets
     * after requesting order 2 maps to 2, and any other text maps to 1.
     */
    private int currentOrder() {
        return "互为好友排序中".equals(sortText.getText().toString()) ? 2 : 1;
    }

    private void initViews() {
        userId = getIntent().getStringExtra("user_id");

        // Throws if the "type" extra is missing, because equals is called on the returned value.
        if (getIntent().getStringExtra("type").equals("my")) {
            TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "我的粉丝");
        } else {
            TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "Ta的粉丝");
        }
        fansRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        fansAdapter = new NewMessageFansActivityAdapter(this, fans, getIntent().getStringExtra("type"));
        fansRecyclerView.setAdapter(fansAdapter);

        // The label shows the order in use; a tap empties the list, restarts at page 0 with the
        // other order, and then switches the label so that currentOrder matches the new request.
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap unless DoubleClick.isSingleClick returns true.
                if (DoubleClick.isSingleClick()) {
                    switch (sortText.getText().toString()) {
                        case "时间排序中":
                            fans.clear();
                            fansAdapter.notifyDataSetChanged();
                            pageIndex = 0;
                            LeanCloudApi.getUserFans(userId, pageIndex, 2, NewMessageFansActivity.this);
                            sortText.setText("互为好友排序中");
                            break;
                        case "互为好友排序中":
                            fans.clear();
                            fansAdapter.notifyDataSetChanged();
                            pageIndex = 0;
                            LeanCloudApi.getUserFans(userId, pageIndex, 1, NewMessageFansActivity.this);
                            sortText.setText("时间排序中");
                            break;
                    }
                }
            }
        });

        // The first callback empties the list and restarts at page 0; the second requests the next
        // page. Both use the order shown by the sort label.
        fansRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fans.clear();
                fansAdapter.notifyDataSetChanged();
                pageIndex = 0;
                LeanCloudApi.getUserFans(userId, pageIndex, currentOrder(), NewMessageFansActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is increased before the call so that the request and the later
                // onSuccess see the new page; onError undoes this if the call fails.
                LeanCloudApi.getUserFans(userId, ++pageIndex, currentOrder(), NewMessageFansActivity.this);
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(List<NewUserFans> list) {
        JsonUtil.toJson(list);
        // Pages are appended, so refresh and the sort tap must clear the list first or the old
        // rows would stay above the new ones.
        fans.addAll(list);
        fansAdapter.notifyDataSetChanged();

        // Checks the whole list, not just this page, so an empty later page keeps the existing
        // rows visible.
        if (fans.size() == 0) {
            fansLinearLayout.setVisibility(View.GONE);
            noFansText.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("type").equals("my")) {
                noFansText.setText("你还没有粉丝呢");
            } else {
                noFansText.setText("Ta还没有粉丝呢");
            }
        } else {
            fansLinearLayout.setVisibility(View.VISIBLE);
            noFansText.setVisibility(View.GONE);
        }

        // Both are finished whichever gesture started the request, since this callback does not
        // know which one did.
        fansRefreshLayout.finishRefresh();
        fansRefreshLayout.finishLoadMore();
        // Assumes full pages hold 10 items. Page 0 with 10 items enables load-more, while page 0
        // with 7 disables it. On later pages any items keep it enabled, and an empty page disables
        // it, so a short last page costs one extra empty request.
        if (pageIndex > 0 && list.size() == 0) {
            fansRefreshLayout.setEnableLoadMore(false);
        } else if (pageIndex > 0 && list.size() != 0) {
            fansRefreshLayout.setEnableLoadMore(true);
        } else if (pageIndex == 0 && list.size() == 10) {
            fansRefreshLayout.setEnableLoadMore(true);
        } else if (pageIndex == 0 && list.size() != 10) {
            fansRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(AVException e) {
        // Steps back the increment made by onLoadMore so the next load-more asks for the same page
        // again; page 0 stays at 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        fansRefreshLayout.finishRefresh();
        fansRefreshLayout.finishLoadMore();
    }

    /**
     * Called by the injector's click listener on the back icon.
     */
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same class name, so the two must
        // stay paired.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

}
