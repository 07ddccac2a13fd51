/*
 * Shows a circle's member ranking list and lets the user follow or unfollow members, or, through a
 * popup, invite one as administrator or remove them from the circle. onCreate binds the views,
 * registers a broadcast receiver, builds the adapter over the shared members list, reads the
 * circle id and calls refresh. refresh switches between the loading, data, no-network and error
 * layouts and starts a request whose answer arrives in onSuccess or onError. A 30-second handler
 * timeout races that answer, and both answer paths cancel it. Follow and manage taps lock their
 * view through its clickable flag, and a completed login triggers another refresh.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.adapter.social.circle.CircleMemberAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.AdminResult;
import com.garvomex.mengqu.model.circle.CircleMember;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.mengqu.view.popupwindow.CircleMemberMoreOperationWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's item click listener and the star-list callback, so
 * LeanCloudApi.getCircleStarList reports back into onSuccess and onError on this object.
 */
public class CircleStarListActivity extends AppCompatActivity implements CircleMemberAdapter.OnItemClickListener,
        LeanCloudApi.OnGetCircleStarListListener {
    /**
     * These view fields are filled by the view injector inside ButterKnife.inject and are null
     * before it runs.
     */
    ImageView titleBarBack;
    TextView titleBarCenter;
    TextView titleBarRight;
    RelativeLayout titleLayout;

    TextView statListTitle;

    LottieAnimationView loadingView;

    RecyclerView starListRecyclerView;

    TextView reloadText;
    LinearLayout noNetworkLayout;
    TextView tipsText;
    TextView retryText;
    LinearLayout errorLayout;

    LinearLayout starListDataLayout;

    private String circleId;

    private CircleMemberAdapter memberAdapter;

    /**
     * Simple class name used as the analytics page key in onResume and onPause.
     */
    private final String pageName = this.getClass().getSimpleName();

    /**
     * The same list instance is handed to the adapter. Code here clears and appends to it in place
     * and notifies the adapter, rather than assigning a new list.
     */
    private List<CircleMember> members = new ArrayList<>();

    /**
     * The Handler binds to the looper of the thread that constructs the activity, the main thread,
     * so the timeout runnable may touch views.
     */
    private final Handler loadingHandler = new Handler();

    /**
     * Refreshes the list after a general login-success broadcast, or after the action name this
     * activity passes to LoginNewActivity.startWithReceiver.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Returning early on a null action keeps the equals calls below from throwing.
            if (action == null) {
                return;
            }

            if (action.equals("login_succeed") ||
                    action.equals("receiver_circle_star_list_activity")) {
                refresh();
            }
        }
    };

    /**
     * Callers open the screen through this method; the circle id travels as the "circle_id" extra
     * that readCircleId reads back.
     */
    public static void start(Context context, String circleId) {
        Intent intent = new Intent(context, CircleStarListActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_star_list_activity);
        // Must follow setContentView because injection looks the views up in the inflated layout,
        // and initViews and refresh use those fields right after.
        ButterKnife.inject(this);

        AppApplication.getInstance().addActivity(this);

        // Registered before the first refresh and paired with unregisterReceiver in onDestroy.
        registerLoginReceiver();

        initViews();
        // The id has to be read before refresh, because fetchStarList sends it with the request.
        readCircleId();
        refresh();
    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "周榜");

        memberAdapter = new CircleMemberAdapter(this, members);
        memberAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(
                CircleStarListActivity.this, LinearLayoutManager.VERTICAL, false);
        starListRecyclerView.setLayoutManager(manager);
        starListRecyclerView.setAdapter(memberAdapter);
    }

    private void readCircleId() {
        circleId = getIntent().getStringExtra("circle_id");
    }

    /**
     * With a connection, this shows only the loading animation, arms the timeout and fetches.
     * Without one, it shows the no-network layout, whose reload text calls refresh again; that
     * branch leaves loadingView's visibility as it was.
     */
    private void refresh() {
        if (NetworkUtil.isNetworkAvailable(CircleStarListActivity.this)) {
            loadingView.setVisibility(View.VISIBLE);
            starListDataLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            startLoadingTimeout();
            fetchStarList();

        } else {
            starListDataLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * After 30 000 ms without an answer this hides the loading view and shows the error layout.
     * It does not stop the request. Each refresh cancels the earlier runnable before posting.
     */
    private void startLoadingTimeout() {
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.cancelAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                // Showing the error layout also shows its retry text, so the user can restart
                // loading from here.
                errorLayout.setVisibility(View.VISIBLE);
            }
        }, 30000);
    }

    private void fetchStarList() {
        // Cleared before each request so that the addAll in onSuccess holds only the new answer
        // and does not append to an earlier result.
        members.clear();
        LeanCloudApi.getCircleStarList(circleId, this);
    }

    @Override
    public void onSuccess(List<CircleMember> members) {
        // The pending timeout is cancelled first so it cannot later cover a loaded list with the
        // error layout. errorLayout is also hidden in case the timeout has already fired.
        loadingHandler.removeCallbacksAndMessages(null);
        errorLayout.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        starListDataLayout.setVisibility(View.VISIBLE);

        // Example: an earlier result of 10 members was cleared in fetchStarList, so a new answer
        // of 8 leaves exactly 8 rows after the notify.
        this.members.addAll(members);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(AVException exception) {
        // Cancels the timeout the same way onSuccess does, then shows the error layout with its
        // retry text in place of the list.
        loadingHandler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        starListDataLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared target of the three clicks bound by the view injector. Retry, from the error layout,
     * and reload, from the no-network layout, both rerun refresh; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mTvRetry:
            case R.id.mTvReload:
                refresh();
                break;
        }
    }

    @Override
    public void onAvatarClick(String userId) {
        NewUserCenterActivity.start(CircleStarListActivity.this, userId);
    }

    /**
     * The button's clickable flag acts as a busy lock, so a second tap is ignored while a request
     * or dialog is pending. Every outcome below sets it back.
     */
    @Override
    public void onFollowClick(final int position,
                              boolean followed,
                              final CircleMember member,
                              final TextView followButton) {
        // An already unclickable button means an earlier tap still has a request or dialog
        // pending, so this tap is dropped.
        if (!followButton.isClickable()) {
            return;
        }

        followButton.setClickable(false);

        AVUser user = AVUser.getCurrentUser();
        // Without a signed-in user, the lock is released at once and the login screen opens. The
        // resulting broadcast later refreshes the whole list.
        if (user == null) {
            followButton.setClickable(true);
            LoginNewActivity.startWithReceiver(CircleStarListActivity.this,
                    "receiver_circle_star_list_activity",
                    "type_of_circle_star_list");

        } else {
            final String userId = member.getId();
            // followed picks the path: unfollowing needs confirmation in a dialog first, while
            // following is sent at once.
            if (followed) {
                FollowDialog.Builder builder = new FollowDialog.Builder(CircleStarListActivity.this);
                // The dialog can be cancelled with back but not by touching outside it. The
                // negative button and the cancel listener each restore the clickable flag.
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(false);
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        followButton.setClickable(true);
                        dialog.dismiss();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        followButton.setClickable(true);
                        dialog.dismiss();
                    }
                });
                builder.setMessage(getResources().getString(R.string.following_fragment_message_1c0));
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // -1 removes the follow
                        LeanCloudApi.followUser(userId, -1,
                                new LeanCloudApi.OnFollowUserListener() {
                                    @Override
                                    public void onSuccess(boolean success) {
                                        // The dialog stays open until the server answers; then it
                                        // is dismissed and the button unlocked whatever the
                                        // result.
                                        dialog.dismiss();
                                        followButton.setClickable(true);
                                        // A false success leaves the button unchanged and shows no
                                        // message.
                                        if (success) {
                                            followButton.setText("关注");
                                            followButton.setTextColor(getResources().getColor(R.color.follow_button_145));
                                            followButton.setBackground(getResources().getDrawable(R.drawable.follow_button_d6));
                                            // Updates the adapter's record for this position along
                                            // with the visible button, so the stored state matches
                                            // what is drawn.
                                            memberAdapter.setFollowed(position, false);
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        dialog.dismiss();
                                        followButton.setClickable(true);
                                        // Code 600 shows the server's own message, and any other
                                        // code shows a generic unfollow-failed toast.
                                        if (e.getCode() == 600) {
                                            ToastUtil.show(e.getMessage());
                                        } else {
                                            ToastUtil.show("取消关注失败");
                                        }
                                    }
                                });
                    }
                });
                builder.create().show();
            } else {
                // 1 adds the follow
                LeanCloudApi.followUser(userId, 1,
                        new LeanCloudApi.OnFollowUserListener() {

                            @Override
                            public void onSuccess(boolean success) {
                                // No dialog is involved on this path, so the unlock happens
                                // directly in the callback, before the result is checked.
                                followButton.setClickable(true);
                                if (success) {
                                    followButton.setText("已关注");
                                    followButton.setTextColor(getResources().getColor(R.color.follow_button_12c));
                                    followButton.setBackground(getResources().getDrawable(R.drawable.follow_button_c6));
                                    memberAdapter.setFollowed(position, true);
                                }
                            }

                            @Override
                            public void onError(AVException e) {
                                followButton.setClickable(true);
                                if (e.getCode() == 600) {
                                    ToastUtil.show(e.getMessage());
                                } else {
                                    ToastUtil.show("关注失败");
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onManageClick(final int position,
                              final CircleMember member,
                              final ImageView manageImage,
                              final TextView view) {
        // The same clickable-flag lock as in onFollowClick, here on the manage icon.
        if (!manageImage.isClickable()) {
            return;
        }
        manageImage.setClickable(false);

        AVUser user = AVUser.getCurrentUser();
        // Without a signed-in user, the lock is released and the login screen opens, the same as
        // for follow.
        if (user == null) {
            manageImage.setClickable(true);
            LoginNewActivity.startWithReceiver(CircleStarListActivity.this,
                    "receiver_circle_star_list_activity",
                    "type_of_circle_star_list");

        } else {
            final CircleMemberMoreOperationWindow window =
                    new CircleMemberMoreOperationWindow(CircleStarListActivity.this, member);
            // The popup is anchored at the bottom of the window through the list view. The
            // activity window is then dimmed to 0.4 alpha while the popup shows.
            window.showAtLocation(starListRecyclerView, Gravity.BOTTOM, 0, 0);
            final Window activityWindow = getWindow();
            // The same LayoutParams object is kept so that the dismiss listener can set alpha back
            // to 1 on it.
            final WindowManager.LayoutParams layoutParams = activityWindow.getAttributes();
            layoutParams.alpha = 0.4f;
            activityWindow.setAttributes(layoutParams);
            // Every dismissal, including those from the two menu actions below, restores full
            // opacity and unlocks the manage icon.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    layoutParams.alpha = 1f;
                    activityWindow.setAttributes(layoutParams);
                    manageImage.setClickable(true);
                }
            });
            window.setOnItemClickListener(new CircleMemberMoreOperationWindow.OnItemClickListener() {
                @Override
                public void onInviteAdministrator() {
                    // Dismissing before starting the action runs the dismiss listener, so the
                    // screen is undimmed before any network call begins.
                    window.dismiss();
                    inviteAdministrator(member, view);
                }

                @Override
                public void onRemoveMember() {
                    window.dismiss();
                    removeMember(position, member);
                }
            });
        }
    }

    /**
     * Checks connectivity, then asks the server to invite the member as administrator of circleId.
     * Success only shows a toast saying the invitation is waiting for the other user to accept.
     */
    private void inviteAdministrator(CircleMember member, TextView view) {
        if (NetworkUtil.isNetworkAvailable(CircleStarListActivity.this)) {
            LeanCloudApi.inviteUserToBeAdministrator(circleId, member.getId(),
                    new LeanCloudApi.OnInviteUserTobeAdministratorListener() {
                        @Override
                        public void onSuccess(AdminResult result) {
                            ToastUtil.show("发起邀请成功，正在等待对方同意");
                        }

                        @Override
                        public void onError(AVException e) {
                            // Only codes 497 and 598 show the server's message; every other code
                            // gets the generic invitation-failed toast.
                            if (e.getCode() == 497 ||
                                    e.getCode() == 598) {
                                ToastUtil.show(e.getMessage());
                            } else {
                                ToastUtil.show("发起邀请失败");
                            }
                        }
                    });
        } else {
            // Without a connection, no request is sent and only the string-resource toast appears.
            ToastUtil.show(getResources().getString(R.string.circle_star_list_activity_13e));
        }
    }

    /**
     * On success the member's current row is removed from both this list and the adapter.
     */
    private void removeMember(final int position, final CircleMember member) {
        // The row is found again with indexOf rather than taken from position, because the list
        // may have changed since the popup opened, for example through a refresh. If the member is
        // gone, indexOf gives -1 and nothing is removed.
        if (NetworkUtil.isNetworkAvailable(CircleStarListActivity.this)) {
            LeanCloudApi.deleteMemberFromCircle(circleId, member.getId(),
                    new LeanCloudApi.OnDeleteMemberFromCircleListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.show(member.getNickname() + "已被踢出圈子");
                            int index = members.indexOf(member);
                            if (index >= 0) {
                                members.remove(index);
                                // Using the same index for the list and the notify keeps the rows
                                // aligned. Example: removing index 2 of 5 leaves 4 rows, and the
                                // former index 3 becomes 2.
                                memberAdapter.notifyItemRemoved(index);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            ToastUtil.show("踢出成员失败");
                        }
                    });
        } else {
            ToastUtil.show(getResources().getString(R.string.circle_star_list_activity_13e));
        }
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_succeed");
        intentFilter.addAction("receiver_circle_star_list_activity");
        // Passing the permission means only senders holding it can deliver these actions to the
        // receiver.
        registerReceiver(loginReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and page-end calls pair up across onResume and onPause, so analytics
        // counts time spent on this screen.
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
        // Matches the registerReceiver call in onCreate; without it, the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(loginReceiver);
    }

}
