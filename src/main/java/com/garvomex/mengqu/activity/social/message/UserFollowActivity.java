/*
 * Lists the users that a given user follows, with the user id taken from the "user_id" intent
 * extra. setupViews picks the title, builds the list and adapter, and installs the refresh
 * listener. loadFollows asks LeanCloudApi for the follows, and the answer comes back through
 * onFollowsLoaded or onError. Both callbacks work on the follows list that onItemClick reads.
 */
package com.garvomex.mengqu.activity.social.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.adapter.social.message.UserFansAndFollowAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.socialcontact.UserFansFollow;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserFollowActivity extends AppCompatActivity implements UserFansAndFollowAdapter.onItemCLickListener, LeanCloudApi.onGetUserFollow {

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    RecyclerView userFollowActivityRecyclerView;
    SmartRefreshLayout userFollowActivityRefreshLayout;
    TextView userFansActivityNoFollow;

    /**
     * The full class name, used both as the log tag and as the analytics page name.
     */
    private final String tag = getClass().getName();

    private List<UserFansFollow> follows;
    private UserFansAndFollowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_follow);
        // Must come before setupViews, which reads the bound view fields.
        ButterKnife.inject(this);
        setupViews();
        loadFollows();
    }

    private void setupViews() {
        // When nobody is signed in, the second title is always used. When someone is signed in,
        // the first title is used only if the user_id extra equals the current user's object id.
        if (AVUser.getCurrentUser() != null) {
            if (getIntent().getStringExtra("user_id").equals(AVUser.getCurrentUser().getObjectId())) {
                TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "我的关注");
            } else {
                TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "Ta的关注");
            }
        } else {
            TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, "Ta的关注");
        }

        follows = new ArrayList<>();
        userFollowActivityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // booleanHasFollow defaults to false when absent; this activity is passed to the adapter
        // as its item click listener.
        adapter = new UserFansAndFollowAdapter(this, follows, getIntent().getBooleanExtra("booleanHasFollow", false), this);
        userFollowActivityRecyclerView.setAdapter(adapter);
        // Pull down reloads the list; pulling up only ends the load-more animation
        userFollowActivityRefreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The animation is set to end 2000 ms later, regardless of when or whether the
                // load answers.
                refreshlayout.finishRefresh(2000);
                loadFollows();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    private void loadFollows() {
        LeanCloudApi.getUserFollow(getIntent().getStringExtra("user_id"), this);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the follows list, so the adapter must show that same list in the same
        // order.
        NewUserCenterActivity.start(this, follows.get(position).getId());
    }

    @Override
    public void onFollowsLoaded(List<UserFansFollow> follows) {
        Log.e("bbbbbbbbbbb", JsonUtil.toJson(follows));
        // The parameter shadows the field. Refilling the field in place keeps the list object that
        // was handed to the adapter's constructor.
        this.follows.clear();
        this.follows.addAll(follows);
        adapter.notifyDataSetChanged();
        if (follows.size() == 0) {
            userFansActivityNoFollow.setVisibility(View.VISIBLE);
        } else {
            userFansActivityNoFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        Log.e(tag, String.valueOf(error));
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_SHORT).show();
        // Shows the empty text only when nothing is loaded, so earlier results stay visible after
        // a failed refresh; it never hides the text.
        if (follows.isEmpty()) {
            userFansActivityNoFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        // Reloads on every return to the foreground; onResume also follows onCreate, so a first
        // start sends two requests.
        loadFollows();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }
}
