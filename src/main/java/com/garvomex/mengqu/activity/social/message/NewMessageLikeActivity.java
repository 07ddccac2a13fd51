/*
 * Shows the user's like messages as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, initViews sets the title, adapter and refresh listeners, and loadLikes requests
 * page 0. Results arrive in onSuccess, which appends them to commentList, toggles the empty text
 * and decides whether load-more stays enabled, while onError rolls page back. commentList and page
 * are shared between the listeners and the callbacks.
 */
package com.garvomex.mengqu.activity.social.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.social.message.NewMessageLikeActivityAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMessageLikeActivity extends AppCompatActivity implements LeanCloudApi.OnGetMessageLikeDataListener {

    private final String tag = this.getClass().getSimpleName();
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RecyclerView newMessageLikeActivityRecyclerView;
    SmartRefreshLayout newMessageLikeActivitySmartRefreshLayout;
    TextView newMessageLikeActivityNolike;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<NewSocialComment> commentList = new ArrayList<>();
    private NewMessageLikeActivityAdapter adapter;
    /**
     * Defaults to 0, so the first page fetched by loadLikes matches page even though loadLikes
     * passes a literal 0.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_like_activity);
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        initViews();
        loadLikes();
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewMessageLikeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 加载点赞信息
     */
    private void loadLikes() {
        LeanCloudApi.getUnreadLikeMessages(0, this);
    }

    /**
     * 初始化控件并设置监听器
     */
    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "喜欢");

        newMessageLikeActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMessageLikeActivityAdapter(this, commentList, "like");
        newMessageLikeActivityRecyclerView.setAdapter(adapter);

        // Refresh clears the list and restarts at page 0. Load-more raises page before requesting
        // it, and onError undoes that if the call fails.
        newMessageLikeActivitySmartRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                commentList.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                LeanCloudApi.getUnreadLikeMessages(page, NewMessageLikeActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                LeanCloudApi.getUnreadLikeMessages(page, NewMessageLikeActivity.this);
            }
        });
    }

    public void goBack() {
        finish();
    }


    @Override
    public void onSuccess(List<NewSocialComment> commentList) {
        JsonUtil.toJson(commentList);
        this.commentList.addAll(commentList);
        adapter.notifyDataSetChanged();
        // The empty text depends on the whole accumulated list, so an empty later page leaves the
        // earlier items on screen.
        if (this.commentList.size() == 0) {
            newMessageLikeActivityNolike.setVisibility(View.VISIBLE);
            newMessageLikeActivityNolike.setText("你还没有被点赞呢");
        } else {
            newMessageLikeActivityNolike.setVisibility(View.GONE);
        }
        newMessageLikeActivitySmartRefreshLayout.finishRefresh();
        newMessageLikeActivitySmartRefreshLayout.finishLoadMore();
        // The first-page test expects exactly 10 items. A first page of 10 keeps load-more on and
        // a first page of 4 turns it off. Any non-empty later page keeps it on, and an empty later
        // page turns it off.
        if (page > 0 && commentList.size() == 0) {
            newMessageLikeActivitySmartRefreshLayout.setEnableLoadMore(false);
        } else if (page > 0 && commentList.size() != 0) {
            newMessageLikeActivitySmartRefreshLayout.setEnableLoadMore(true);
        } else if (page == 0 && commentList.size() == 10) {
            newMessageLikeActivitySmartRefreshLayout.setEnableLoadMore(true);
        } else if (page == 0 && commentList.size() != 10) {
            newMessageLikeActivitySmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(AVException e) {
        // Keeps page at the last page that loaded, so the next load-more retries the failed one.
        // The spinners are stopped either way.
        if (page > 0) {
            page--;
        }
        newMessageLikeActivitySmartRefreshLayout.finishRefresh();
        newMessageLikeActivitySmartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The simple class name is reported as the page name, started here and ended in onPause.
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
