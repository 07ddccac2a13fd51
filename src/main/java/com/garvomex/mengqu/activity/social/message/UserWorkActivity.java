/*
 * Shows one user's social homepage: a header with avatar, nickname, counts and a follow button,
 * and below it a paged list of that user's works. loadData and the refresh and load-more listeners
 * request pages through LeanCloudApi.getUserSocialHomepage. onGetUserSocialHomepageSuccess appends
 * each returned page to worksList, which is also handed to the adapter. requestMode and
 * currentPage tell the callbacks whether a result belongs to a first load or to a further page. A
 * scroll listener fades the title bar in over the first scrollThreshold of scrolling, clicks
 * arrive through onViewClicked, and long-pressing a work on one's own page offers to delete it.
 */
package com.garvomex.mengqu.activity.social.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ShowSkuImageActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.setting.UserInformationActivity;
import com.garvomex.mengqu.adapter.social.message.UserWorkAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.socialcontact.UserWork;
import com.garvomex.mengqu.model.socialcontact.Work;
import com.garvomex.mengqu.model.user.UserInfo;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.UserDefineScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 个人主页（作品列表界面）
 */

@SuppressWarnings({"FieldCanBeLocal", "SetTextI18n"})
public class UserWorkActivity extends AppCompatActivity implements UserWorkAdapter.onItemLongClickListener,
        LeanCloudApi.OnDeleteUgc, LeanCloudApi.OnGetUserInfo, LeanCloudApi.onGetUserSocialHomepage {

    // View fields are package-private so that UserWorkActivity$$ViewInjector can assign them in
    // inject and null them in reset. They are usable only after ButterKnife.inject has run in
    // onCreate.
    TextView messageTextView;
    TextView draftTextView;
    TextView worksTextView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView myFansTextView;
    TextView myFollowTextView;
    TextView myThumbTextView;
    CircleImageView avatarImageView;
    CircleImageView avatarSmallImageView;
    TextView userNameTextView;
    TextView userNameSmallTextView;
    TextView mengBiTextView;
    TextView noWorksTextView;

    UserDefineScrollView userDefineScrollView;
    TextView addFollowTextView;
    LinearLayout noNetworkLayout;
    RelativeLayout titleLayout;
    ImageView backImageView;
    TextView titleUserNameTextView;

    // Used as the page name for the analytics calls in onResume and onPause.
    @SuppressWarnings("FieldCanBeLocal")
    private final String className = getClass().getName();

    @SuppressWarnings("FieldCanBeLocal")
    private LinearLayoutManager layoutManager;
    private UserWorkAdapter workAdapter;
    private Intent intent;
    private List<Work> placeholderWorks = new ArrayList<>();
    // Works shown in the list, accumulated page by page. It is cleared on refresh and shrinks when
    // a work is deleted.
    private List<Work> worksList = new ArrayList<>();
    // Zero-based page index sent with each homepage request. onRefresh resets it to 0, onLoadMore
    // advances it before requesting, and a failed load-more steps it back.
    private int currentPage = 0;
    // Number of works requested per page.
    private int pageSize = 10;
    // Whether the viewer follows this user. It is set from each homepage result, flipped after
    // each successful follow or unfollow, and it picks the direction sent to followUser.
    private boolean followed;
    // Either "create" (first page or refresh) or "load" (a further page). Both the success and the
    // failure callback branch on it.
    private String requestMode;
    private String userId;
    // Latest homepage result. Clicks on the avatar and long-presses read isSelf and getAvatar from
    // it, so those handlers rely on a result having arrived.
    private UserWork userWork;
    private TextView confirmButton;
    private TextView cancelButton;
    // Mutated copy of the white color drawable used as the title bar background; its alpha tracks
    // the scroll position.
    private Drawable titleBackground;
    // Scroll offset at which the title bar becomes fully opaque; offsets beyond it are clamped to
    // this value.
    private int scrollThreshold = 280;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_work);
        // Binding must run before initViews and loadData, because both touch the injected views.
        ButterKnife.inject(this);
        initViews();
        loadData();
        requestMode = "create";
    }

    private void initViews() {

        // The profile to show comes from the launching intent's user_id extra. It is sent with
        // every homepage, follow and fans/follow-list request in this class.
        userId = getIntent().getStringExtra("user_id");

        // Pushes the title bar below the status bar by the platform's status_bar_height dimension.
        // If that resource is not found, the margin stays at -1.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        titleLayout.setLayoutParams(lp);

        // On API 21 and above, content is laid out behind a transparent status bar, which is why
        // the title bar needs the top margin set above.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        titleBackground = ContextCompat.a(this, R.color.colorWhite);
        assert titleBackground != null;
        // mutate gives this drawable its own state, so the setAlpha calls below do not change
        // other users of the same color resource.
        titleBackground = titleBackground.mutate();
        titleBackground.setAlpha(0);
        titleLayout.setBackground(titleBackground);
        // The title nickname starts fully transparent and fades in together with the background.
        titleUserNameTextView.setTextColor(Color.argb(0, 0, 0, 0));


        // Fade in the title bar as the page scrolls
        userDefineScrollView.setOnScrollListener(new UserDefineScrollView.OnScrollListener() {
            // Maps the vertical offset t to an alpha of 255*t/scrollThreshold after clamping t to
            // the range 0..scrollThreshold. For example, t=140 gives 35700/280 = 127, t=400 is
            // clamped to 280 and gives 255, and t=-10 gives 0.
            @Override
            public void onScroll(int l, int t, int oldL, int oldT) {
                if (t > scrollThreshold) {
                    t = scrollThreshold;
                } else if (t < 0) {
                    t = 0;
                }

                titleBackground.setAlpha(0 + (255 * t) / scrollThreshold);
                titleUserNameTextView.setTextColor(Color.argb(0 + (255 * t) / scrollThreshold, 0, 0, 0));

                // While scrolled away from the top, the status bar is tinted. Below API 23 on ROMs
                // other than MIUI and Flyme it gets the solid primary color; otherwise it gets
                // white with the same alpha as the title bar.
                if (t > 0) {

                    if (Build.VERSION.SDK_INT < 23 && !OSUtils.getRomType().equals(OSUtils.ROM_TYPE.MIUI) &&
                            !OSUtils.getRomType().equals(OSUtils.ROM_TYPE.FLYME)) {

                        StatusBarCompat.setStatusBarColor(UserWorkActivity.this, ContextCompat.c(UserWorkActivity.this, R.color.colorPrimary));

                    } else {

                        StatusBarCompat.setStatusBarColor(UserWorkActivity.this, Color.argb(0 + (255 * t) / scrollThreshold, 255, 255, 255));

                    }
                } else {

                    // Back at the top (t is 0 after clamping), the transparent full-screen status
                    // bar from initViews is restored on API 21 and above.
                    if (Build.VERSION.SDK_INT >= 21) {

                        View decorView = getWindow().getDecorView();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().setStatusBarColor(Color.TRANSPARENT);

                    }
                }
            }
        });


        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean g() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // worksList is passed to the adapter. The callbacks below change worksList and then call
        // notifyDataChanged to refresh what the list shows.
        workAdapter = new UserWorkAdapter(worksList, this, 1);
        recyclerView.setAdapter(workAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {

            // Pull-to-refresh restarts from page 0. Clearing worksList first matters because the
            // success callback appends to the list rather than replacing it.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestMode = "create";
                worksList.clear();
                currentPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestMode = "load";
                if (NetworkUtil.isNetworkAvailable(UserWorkActivity.this)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // The pre-increment means that after page 0 this asks for page 1. If the
                    // request fails, onGetUserSocialHomepageFailed steps currentPage back so that
                    // the next load-more retries the same page.
                    LeanCloudApi.getUserSocialHomepage(userId, ++currentPage, pageSize,
                            UserWorkActivity.this);

                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    currentPage++;
                }
            }
        });

    }

    // Requests the page at currentPage when a network is available. Otherwise it swaps the list
    // for the no-network layout, whose click calls loadData again.
    private void loadData() {
        if (NetworkUtil.isNetworkAvailable(UserWorkActivity.this)) {
            noNetworkLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            LeanCloudApi.getUserSocialHomepage(userId, currentPage, pageSize, UserWorkActivity.this);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }


    // Handles a homepage result in either request mode. It ends any running refresh or load-more
    // animation, restyles the follow button from isFollowed, fills the header from the result and
    // appends the page's works.
    @Override
    @SuppressLint("SetTextI18n")
    public void onGetUserSocialHomepageSuccess(UserWork work) {
        workAdapter.setOnItemLongClickListener(this);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        userWork = work;
        followed = work.isFollowed();

        if (followed) {
            addFollowTextView.setBackground(getResources().getDrawable(R.drawable.social_contact_btn_followed));
            addFollowTextView.setText("已关注");
            addFollowTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            addFollowTextView.setBackground(getResources().getDrawable(R.drawable.social_contact_btn_add_follow));
            addFollowTextView.setText("+关注");
            addFollowTextView.setTextColor(getResources().getColor(R.color.colorRed));
        }
        if (Glide.b(getApplicationContext())
                .a()) {
            Glide.b(getApplicationContext()).c();
        }
        Glide.b(getApplicationContext()).a(work.getAvatar()).a(avatarImageView);
        Glide.b(getApplicationContext()).a(work.getAvatar()).a(avatarSmallImageView);
        titleUserNameTextView.setText(work.getNickname());
        userNameTextView.setText(work.getNickname());
        userNameSmallTextView.setText(work.getNickname());
        mengBiTextView.setText("当前萌币值：" + ValueFormatUtil.formatDecimal(work.getMengbi()));
        myFansTextView.setText("粉丝：" + work.getFollowerCount());
        myFollowTextView.setText("关注：" + work.getFollowedCount());
        myThumbTextView.setText("获赞：" + work.getThumbCount());
        worksTextView.setText("作品（" + work.getUgcCount() + "）");
        // Appends rather than replaces: a refresh has already cleared worksList, and a load-more
        // keeps the earlier pages.
        worksList.addAll(work.getWorkList());
        workAdapter.notifyDataChanged();

        // An empty page turns load-more off in both modes, and in "create" mode it also shows the
        // no-works text. A non-empty page turns load-more back on, and in "create" mode hides that
        // text.
        switch (requestMode) {
            case "create":
                if (work.getWorkList().size() == 0) {
                    noWorksTextView.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    noWorksTextView.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                }
                break;

            case "load":
                if (work.getWorkList().size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                break;
            default:
                break;
        }

        updateActionVisibility();
    }

    // The user's own page shows the entry that opens UserInformationActivity and the coin value,
    // and hides the follow button. Another user's page does the opposite.
    private void updateActionVisibility() {
        if (userWork.isSelf()) {
            messageTextView.setVisibility(View.VISIBLE);
            mengBiTextView.setVisibility(View.VISIBLE);
            addFollowTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.GONE);
            mengBiTextView.setVisibility(View.GONE);
            addFollowTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetUserSocialHomepageFailed(AVException e) {
        // Both indicators are ended; load-more is finished with a failure flag.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
        // Only a load-more advanced currentPage before its request, so only that mode steps it
        // back. For example, if page 2 fails, currentPage returns to 1 and the next load-more asks
        // for page 2 again.
        if ("load".equals(requestMode)) {
            currentPage--;
        }
        // Code 999 shows a fixed string resource, code 600 shows the exception's message, and any
        // other code shows its localized message.
        if (e.getCode() == 999) {
            ToastUtil.show(getString(R.string.no_network_connection_try_again_later));
        } else if (e.getCode() == 600) {
            ToastUtil.show(e.getMessage());
        } else {
            ToastUtil.show(e.getLocalizedMessage());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, and both are keyed by the class name.
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Util.b()) {
            if (!isFinishing()) {
                Glide.a(this).b();
            }
        }
    }


    // Single click handler for the views the injector gave listeners, dispatched on view id. The
    // draft and works tabs do nothing here.
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.user_work_activity_edit_iv_user_imageView:
                ShowSkuImageActivity.start(UserWorkActivity.this, userWork.getAvatar());
                break;
            case R.id.user_work_activity_edit_tv_message:
                startActivity(new Intent(this, UserInformationActivity.class));
                break;
            case R.id.user_work_activity_draft:
                break;
            case R.id.user_work_activity_works:
                break;
            case R.id.user_work_activity_my_fans:
                // The fans list and the follow list both receive the same user_id plus
                // booleanHasFollow set to true.
                intent = new Intent(UserWorkActivity.this, UserFansActivity.class);
                intent.putExtra("booleanHasFollow", true);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                break;
            case R.id.user_work_activity_my_follow:
                intent = new Intent(UserWorkActivity.this, UserFollowActivity.class);
                intent.putExtra("booleanHasFollow", true);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                break;
            case R.id.user_work_activity_addFollow:
                // The button is made unclickable for 1000 ms, so repeated taps cannot fire
                // overlapping follow requests.
                addFollowTextView.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        addFollowTextView.setClickable(true);
                    }
                }, 1000);
                // Following needs a signed-in user; without one, the login screen opens instead.
                if (AVUser.getCurrentUser() != null) {

                    // followed selects the request: 1 to follow and -1 to unfollow. On success,
                    // followed is flipped and the button is restyled the same way the homepage
                    // result styles it.
                    if (!followed) {
                        LeanCloudApi.followUser(userId, 1, new LeanCloudApi.OnFollowUserListener() {
                            @Override
                            public void onFollowSuccess(boolean success) {
                                followed = !followed;
                                ToastUtil.show("关注成功");
                                addFollowTextView.setBackground(getResources().getDrawable(R.drawable.social_contact_btn_followed));
                                addFollowTextView.setText("已关注");
                                addFollowTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                            }

                            @Override
                            public void onFollowFailed(AVException e) {
                                // Code 600 shows the server's message, and other failures show a
                                // fixed text. Either way, followed and the button are left
                                // unchanged.
                                if (e.getCode() == 600) {
                                    ToastUtil.showError(e.getMessage());
                                } else {
                                    ToastUtil.showError("关注失败");
                                }
                            }
                        });
                    } else {
                        LeanCloudApi.followUser(userId, -1, new LeanCloudApi.OnFollowUserListener() {
                            @Override
                            public void onFollowSuccess(boolean success) {
                                followed = !followed;
                                ToastUtil.show("取消关注");
                                addFollowTextView.setBackground(getResources().getDrawable(R.drawable.social_contact_btn_add_follow));
                                addFollowTextView.setText("+关注");
                                addFollowTextView.setTextColor(getResources().getColor(R.color.colorRed));
                            }

                            @Override
                            public void onFollowFailed(AVException e) {
                                if (e.getCode() == 600) {
                                    ToastUtil.showError(e.getMessage());
                                } else {
                                    ToastUtil.showError("赠送失败！");
                                }
                            }
                        });
                    }
                } else {
                    LoginNewActivity.start(this);
                }

                break;
            // Tapping the no-network placeholder retries the current page.
            case R.id.ll_no_network_layout:
                loadData();
                break;
            case R.id.user_work_activity_titleLinearLayout_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(int position) {

        // Only on the user's own page does a long-press build the delete dialog; on another user's
        // page it does nothing.
        if (userWork.isSelf()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.delete_work_dialog, null);

            confirmButton = (TextView) dialogView.findViewById(R.id.tv_confirm);
            cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);
            builder.b(dialogView);
            final AlertDialog dialog = builder.c();

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The work's id is read before remove, because removing first would shift
                    // position onto the next work.
                    LeanCloudApi.deleteUgc(worksList.get(position).getUgcId(), UserWorkActivity.this);
                    worksList.remove(position);
                    workAdapter.notifyDataChanged();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    @Override
    public void onDeleteUgcSuccess(boolean success) {
        // Delete results only raise a toast; the list entry was already removed when the dialog
        // was confirmed.
        ToastUtil.show("删除成功");
    }

    @Override
    public void onDeleteUgcFailed(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        ToastUtil.show("获取个人信息失败");
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userSelfInfo) {
        // Overwrites the avatar and nickname views from a UserInfo result. These are the same
        // views that onGetUserSocialHomepageSuccess fills from a homepage result.
        Glide.b(getApplicationContext()).a(userSelfInfo.getUser().getAvatarUrl()).a(avatarImageView);
        Glide.b(getApplicationContext()).a(userSelfInfo.getUser().getAvatarUrl()).a(avatarSmallImageView);
        titleUserNameTextView.setText(userSelfInfo.getUser().getNickname());
        userNameTextView.setText(userSelfInfo.getUser().getNickname());
        userNameSmallTextView.setText(userSelfInfo.getUser().getNickname());
    }

}
