/*
 * Shows a pull-to-refresh list of comments for either an order or a product, chosen by the
 * "orderOrSpu" intent extra. onCreate sets the layout, binds views, installs the refresh listener,
 * then initViews builds the list and sends the request. The reply arrives through onSuccess or
 * onError, which both listener interfaces share. The evaluates field is what the adapter shows,
 * and each successful reply replaces it. Analytics page tracking is paired across onResume and
 * onPause.
 */
package com.garvomex.mengqu.activity.my.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.comment.CommentXRefreshAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.comment.SeeEvaluate;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.xrefreshview.XRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SeeEvaluateActivity extends AppCompatActivity implements LeanCloudApi.OnGetOrderCommentList, LeanCloudApi.OnGetSpuCommentList {

    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout titleLayout;
    RecyclerView commentRecyclerView;
    XRefreshView commentRefreshView;

    private CommentXRefreshAdapter commentAdapter;
    private final String pageName = getClass().getName();
    /**
     * Starts empty so the adapter built in initViews has a list before any reply arrives.
     */
    private List<SeeEvaluate> evaluates = new ArrayList<>();//存放获取的评价信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_evaluate);
        AppApplication.getInstance().addActivity(this);
        // The view fields are null until this call, so setupRefresh and initViews must run after
        // it.
        ButterKnife.inject(this);

        // The listener is installed before initViews calls startRefresh.
        setupRefresh();
        initViews();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarImageView, titleBarCenterText, "\u67e5\u770b\u8bc4\u4ef7");
        //设置commentRefreshView的attribute
        commentRefreshView.setPullLoadEnable(true);

        commentRecyclerView.setHasFixedSize(true);
        // Reads the intent to pick which request to send; results come back through onSuccess or
        // onError.
        loadComments();
        commentRefreshView.startRefresh();
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRefreshView.setPinnedTime(1000);
        commentRefreshView.setMoveForHorizontal(true);
        commentRefreshView.setPreLoadCount(2);

        commentAdapter = new CommentXRefreshAdapter(this, evaluates);
        commentRecyclerView.setAdapter(commentAdapter);//关联adapter
    }

    private void loadComments() {
        // Only one of the two ids is used, depending on "orderOrSpu". A value other than
        // "orderComment" or "spuComment" matches no case, so no request is sent.
        String orderId = getIntent().getStringExtra("orderId");
        String spuId = getIntent().getStringExtra("spuId");
        switch (getIntent().getStringExtra("orderOrSpu")) {
            case "orderComment":
                LeanCloudApi.getOrderCommentList(orderId, this);
                break;
            case "spuComment":
                LeanCloudApi.getSpuCommentList(spuId, this);
                break;
        }
    }

    /** 刷新和加载事件,设置 XRefreshView 的监听 */
    private void setupRefresh() {
        // Both callbacks only end the animation after a delay: 500 ms for refresh and 1000 ms for
        // load-more. Neither sends a request here, so the list contents change only when onSuccess
        // runs.
        commentRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                commentRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRefreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                commentRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Redraws the rows from the list the adapter already holds, then closes
                        // the load-more footer.
                        commentAdapter.notifyDataSetChanged();
                        commentRefreshView.stopLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Called by the injected back-button listener; finishing the activity returns to the previous
     * screen.
     */
    public void back() {
        finish();
    }


    // Both listeners declare the same onSuccess/onError, so order and product comments share
    // these two handlers.
    @Override
    public void onError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(List<SeeEvaluate> commentList) {
        JsonUtil.toJson(commentList);
        // Empties the old list, points the field at the received one, and hands that list to the
        // adapter so notifyDataSetChanged redraws every row from it.
        evaluates.clear();
        evaluates = commentList;
        commentAdapter.setEvaluations(evaluates);
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // pageName is this class's name, so the analytics SDK records each activity as its own
        // page between onPageStart here and onPageEnd in onPause.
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
        // Glide's memory cache is cleared only when this runs on the main thread and the activity
        // is not finishing.
        if (Util.isOnMainThread() && !this.isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}
