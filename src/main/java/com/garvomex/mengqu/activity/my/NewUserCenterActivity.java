/*
 * Shows one user's profile: a collapsing header filled from a profile request, and one list that
 * switches between that user's moments and wish gifts, paged ten at a time under a pull-to-refresh
 * layout. After views are bound, refreshData resets the paging and requests page 0 of moments and
 * the profile. Page-0 results come back through listener fields, and later pages through inline
 * listeners. Gifts are sent from a popup, either with a preset count or from a custom-count panel
 * whose confirm button calls sendGift. Both paths read the shared selectedGift and selectedMoment
 * fields.
 */
package com.garvomex.mengqu.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.help.HelpInfoActivity;
import com.garvomex.mengqu.activity.my.setting.RechageVipActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageFansActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageFollowActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.adapter.my.usercenter.MyWishGiftActivityAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.UserMomentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.RecommendMoment;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.user.MyUserCenterData;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.model.usercenter.WishGift;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.SimpleDateUtil;
import com.garvomex.mengqu.utils.StatusBarUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.MyCircleImageView;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.garvomex.mengqu.view.popupwindow.ShareMomentPopupWindow;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own listener for list item clicks, profile data, and Weibo and Tencent share
 * results. Its two onError overloads are told apart only by parameter type: AVException for the
 * profile request and UiError for Tencent.
 */
public class NewUserCenterActivity extends AppCompatActivity implements
        UserMomentAdapter.OnItemClickListener,
        LeanCloudApi.OnGetOtherUserCenterDataListener,
        WbShareCallback, IUiListener {

    /**
     * This is the page name passed to MobclickAgent. The page is started in onResume and ended in
     * onPause.
     */
    private final String className = getClass().getName();
    /**
     * The view fields are left package-private on purpose, because the generated injector in this
     * package assigns them directly. It also sets them to null again on destroy.
     */
    EditText inputNumberEdit;
    Button confirmButton;
    RelativeLayout rewardCountLayout;
    ImageView dynamicImage;
    RelativeLayout dynamicLayout;
    ImageView wishGiftImage;
    RelativeLayout wishGiftLayout;
    TextView dynamicText;
    TextView dynamicCountText;
    TextView wishGiftText;
    TextView wishGiftCountText;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    TextView expText;
    MyCircleImageView avatarImage;
    CircleImageView shopLogoImage;
    TextView nicknameText;
    ImageView rankImage;
    TextView fansCountText;
    TextView followingCountText;
    TextView descriptionText;

    TextView followText;
    TextView privateLetterText;
    EditText commentEdit;
    Button sendCommentButton;
    RelativeLayout commentLayout;
    ImageView backgroundImage;
    LinearLayout followAndLetterLayout;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    ImageView toolbarBackImage;
    TextView toolbarNameText;
    TextView noDataText;
    ImageView backImage;
    ImageView shareImage;
    ImageView toolbarShareImage;
    ImageView sexImage;
    TextView ageText;
    LinearLayout ageLayout;
    TextView birthText;
    TextView constellationText;
    ClassicsFooter footerLayout;
    ImageView yellowVipImage;
    TextView fansText;
    TextView userFollowText;


    /**
     * Shared by every gift popup's RewardGiftAdapter. It is cleared and refilled each time a popup
     * fetches the reward gift list.
     */
    private List<Gift> giftList = new ArrayList<>();

    /**
     * The point and mengbi balances shown in the gift popup. The popup first shows the values held
     * here, then this field is replaced by the account that comes back with the reward list.
     */
    private UserAccount userAccount = new UserAccount();

    private RewardGiftAdapter rewardGiftAdapter;

    /**
     * Zero-based page indexes, reset to 0 by refreshData. The load-more methods increase them
     * before they send a request, so the first load-more asks for page 1.
     */
    private int momentPage = 0;
    private int giftPage = 0;
    /**
     * giftCount is the preset count picked in the popup. It starts at 1 and goes back to 1 when a
     * popup is dismissed.
     */
    private int giftCount = 1;
    /**
     * This starts at 0, is set by the gift grid, and becomes -1 when a popup closes. On the very
     * first popup the selectedGift null check is what blocks sending before a gift is picked.
     */
    private int selectedGiftIndex;
    /**
     * This is the moment row used by the custom-count path in sendGift. The preset path uses the
     * position captured by the popup instead.
     */
    private int selectedMomentPosition;

    /**
     * The profile owner's id, read from the "user_id" extra that start puts in. refreshData and
     * onResume read it again.
     */
    private String userId;

    /**
     * sendGift reads selectedGift and selectedMoment without null checks. The custom-count panel
     * only opens once a gift has been picked, and closing the popup does not clear these two
     * fields.
     */
    private Gift selectedGift;

    private Moment selectedMoment;

    private GoodView goodView;

    private WbShareHandler shareHandler;

    /**
     * This stays null until the first profile response arrives. Sharing, private letters,
     * following and the wish-gift tab return or break early while it is null.
     */
    private MyUserCenterData userCenterData;

    private UserMomentAdapter momentAdapter;

    private MyWishGiftActivityAdapter wishGiftAdapter;

    private List<Moment> momentList = new ArrayList<>();
    private List<WishGift> wishGiftList = new ArrayList<>();

    /**
     * Either "dynamic" or "gift". Load-more picks which list to page by this value, and
     * refreshData reloads wish gifts only when it is "gift".
     */
    private String currentTab = "dynamic";

    /**
     * Row i belongs to month i+1. The first name is used before that month's cutoff day, and the
     * second name from the cutoff day on.
     */
    private String[][] zodiacDates = new String[][]{
            {"摩羯座", "水瓶座"},
            {"水瓶座", "双鱼座"},
            {"双鱼座", "白羊座"},
            {"白羊座", "金牛座"},
            {"金牛座", "双子座"},
            {"双子座", "巨蟹座"},
            {"巨蟹座", "狮子座"},
            {"狮子座", "处女座"},
            {"处女座", "天秤座"},
            {"天秤座", "天蝎座"},
            {"天蝎座", "射手座"},
            {"射手座", "摩羯座"}
    };

    /**
     * The cutoff day for each month, indexed by month minus one. For month 3 the cutoff is 21, so
     * day 20 takes the first name of row 2 and day 21 takes the second.
     */
    private int[] zodiacDays = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * State for the global layout listener. The counter starts at 1 so that the first layout pass
     * can never hide the custom-count panel.
     */
    private int layoutCounter = 1;
    private int lastKeyboardHeight = 0;

    /**
     * The order matters: views are injected before initViews, because initViews reads the bound
     * fields. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With pan mode the window shifts up when the keyboard opens instead of being resized, so
        // the custom-count input stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.new_user_center_activity);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        registerRefreshReceiver();
        initViews();
        // The profile is requested here, and again in onResume, which follows onCreate. So on a
        // first start the header can be filled twice.
        loadData();
    }


    /**
     * The only extra passed is "user_id", under the same key that refreshData and onResume read.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, NewUserCenterActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    /**
     * Sets up the header collapse behaviour, Weibo sharing, the keyboard watcher, the count input
     * rules, and the moment list with its refresh and load-more handlers.
     */
    private void initViews() {
        // On Lollipop and later the status bar is made transparent over the header image. The
        // toolbar is then pushed down by the status bar height so it is not drawn under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setTransparentForImageView(this, null);
            int statusBarHeight1 = StatusBarUtils.getStatusBarHeight(this);
            // This cast only works while the toolbar's parent in the layout is a
            // CollapsingToolbarLayout.
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.topMargin = statusBarHeight1;
            toolbar.setLayoutParams(layoutParams);
        }

        appBarLayout.setBackgroundColor(getResources().getColor(R.color.container_c6));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is how far the header has collapsed, from 0 to 1. For example, an offset
                // of -150 with a scroll range of 300 gives 0.5, so the toolbar alpha is 0.5 and
                // the status bar alpha is 127.
                float percent = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // The listener can still fire after reset has set the views to null, so the
                // toolbar is checked first.
                if (toolbar != null) {
                    // When the header is fully expanded, the floating back and share icons are
                    // shown instead of the toolbar. Any collapse at all swaps them.
                    if (percent == 0.f) {
                        toolbar.setVisibility(View.GONE);
                        backImage.setVisibility(View.VISIBLE);
                        shareImage.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setVisibility(View.VISIBLE);
                        backImage.setVisibility(View.GONE);
                        shareImage.setVisibility(View.GONE);
                        toolbar.setAlpha(percent);
                        StatusBarUtil.setTranslucentForImageView(NewUserCenterActivity.this, (int) (percent * 255), null);
                    }
                }
            }
        });
        AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(this, mAuthInfo);
        // onNewIntent later passes incoming intents to this handler, so the handler has to be
        // created here, before any share can return.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        // diff is the part of the window height that is not visible, for example
                        // the keyboard plus any system bars.
                        int height = r.bottom - r.top;
                        int diff = decorView.getHeight() - height;

                        // The panel is hidden when the covered height falls to 200 px or less and
                        // has changed since the last pass, which is the moment the keyboard
                        // closes. For example, a diff of 800 while typing followed by 0 means 0 <=
                        // 200 and 0 != 800, so the panel is hidden.
                        if (diff <= 200) {
                            if (diff != lastKeyboardHeight && layoutCounter > 1) {
                                rewardCountLayout.setVisibility(View.GONE);
                            }
                        }

                        // These two are updated on every layout pass, whether or not the panel was
                        // hidden.
                        lastKeyboardHeight = diff;
                        layoutCounter++;
                    }
                }
        );

        setupInputFilters();

        goodView = new GoodView(this);

        // The anonymous subclass overrides canScrollVertically() to return false. The list also
        // has nested scrolling turned off, so it scrolls together with the app bar.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter keeps a reference to momentList, so clearing or adding to that list and then
        // notifying the adapter updates the rows.
        momentAdapter = new UserMomentAdapter(this, momentList, "userCenter");
        recyclerView.setAdapter(momentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        momentAdapter.setOnItemClickListener(this);
        // One listener serves both tabs. Load-more is routed by currentTab, and when offline only
        // a toast is shown.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(NewUserCenterActivity.this))) {
                    switch (currentTab) {
                        case "dynamic":
                            loadMoreMoments();
                            break;
                        case "gift":
                            loadMoreWishGifts();
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtil.showToast("网络连接异常");
                }

                // This timer marks load-more as failed after 3 s whether or not the request has
                // answered. It checks refreshLayout because the views may have been reset by then.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NewUserCenterActivity.this.refreshLayout != null) {
                            NewUserCenterActivity.this.refreshLayout.finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(NewUserCenterActivity.this))) {
                    // Refreshing clears the custom gift count so an old number is not sent after
                    // the list has been reloaded.
                    inputNumberEdit.setText("");
                    refreshData();
                } else {
                    ToastUtil.showToast("网络连接异常");
                }
                // This is the same safety timer as above, for the pull-to-refresh, with a 2 s
                // delay.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NewUserCenterActivity.this.refreshLayout != null) {
                            NewUserCenterActivity.this.refreshLayout.finishRefresh(false);
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Data is only fetched at startup when the network is connected. When it is not, the list
     * stays empty until the user pulls to refresh, although onResume still requests the profile.
     */
    private void loadData() {
        if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(this))) {
            startTimeout();
            refreshData();
        }
    }

    /**
     * The user id is read from the intent again and both page indexes are reset. Both lists are
     * cleared so the page-0 success callbacks append into empty lists, and giftLoaded is reset so
     * the wish gifts are requested again.
     */
    private void refreshData() {
        userId = getIntent().getStringExtra("user_id");
        momentPage = 0;
        giftPage = 0;
        momentList.clear();
        momentAdapter.notifyDataSetChanged();
        wishGiftList.clear();
        if (wishGiftAdapter != null) {
            wishGiftAdapter.notifyDataSetChanged();
        }
        giftLoaded = false;
        if (currentTab.equals("gift")) {
            loadWishGifts();
        }
        // This requests page 0 of moments through myUgcListener, whose success handler appends to
        // the list that was just cleared above.
        LeanCloudApi.getMyUgc(userId, -1, momentPage, myUgcListener);
        LeanCloudApi.getOtherUserCenterData(userId, this);
    }

    private void loadMoreMoments() {
        // The page number is increased before the request and is not rolled back if the request
        // fails.
        LeanCloudApi.getMyUgc(userId, -1, ++momentPage, new LeanCloudApi.OnGetMyUgcDataListener() {
            @Override
            public void onSuccess(RecommendMoment recommendMoment) {
                if (refreshLayout == null) {
                    return;
                }
                List<Moment> momentListData = recommendMoment.getMomentList();
                // The load-more spinner is stopped before the new rows are added. Rows are only
                // added when the page is not empty.
                refreshLayout.finishLoadMore();
                if (momentListData.size() > 0) {
                    momentAdapter.addMoments(momentListData);
                }
                // After page 1 or later, an empty page turns load-more off and a page with items
                // turns it back on. For example, if page 2 returns 0 moments, load-more is
                // disabled.
                if (momentPage > 0 && momentListData.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                } else if (momentPage > 0 && momentListData.size() != 0) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(AVException e) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.getLayout().finishLoadMore(false);
                // Only error code 600 shows the server's message. Any other failure just stops the
                // spinner.
                if (e.getCode() == 600) {
                    ToastUtil.showTip(e.getMessage());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(MyUserCenterData myUserCenterData) {
        if (expText == null) {
            return;
        }
        JsonUtil.printJson(myUserCenterData);
        this.userCenterData = myUserCenterData;
        expText.setText(String.valueOf(myUserCenterData.getMyUserCenter().getExp()));
        nicknameText.setText(myUserCenterData.getMyUserCenter().getNickname());
        // The background placeholder set is reused below for the shop logo, the rank and the VIP
        // rank. Only the avatar has its own placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.new_user_center_activity_18)
                .error(R.mipmap.new_user_center_activity_18);
        Glide.with(this).load(myUserCenterData.getMyUserCenter().getBackground()).apply(options).into(backgroundImage);
        RequestOptions optionsImage = new RequestOptions()
                .placeholder(R.mipmap.new_user_center_activity_113)
                .error(R.mipmap.new_user_center_activity_113);
        Glide.with(this).load(myUserCenterData.getMyUserCenter().getAvatar()).apply(optionsImage).into(avatarImage);
        // The shop logo, rank and VIP badges are each shown only when their image value is
        // non-null and not empty; otherwise they are hidden with GONE.
        if (myUserCenterData.getMyUserCenter().getShopLogo().getImage() != null && !myUserCenterData.getMyUserCenter().getShopLogo().getImage().equals("")) {
            shopLogoImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(myUserCenterData.getMyUserCenter().getShopLogo().getImage()).apply(options).into(shopLogoImage);
        } else {
            shopLogoImage.setVisibility(View.GONE);
        }
        if (myUserCenterData.getMyUserCenter().getRank() != null && !myUserCenterData.getMyUserCenter().getRank().equals("")) {
            rankImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(myUserCenterData.getMyUserCenter().getRank()).apply(options).into(rankImage);
        } else {
            rankImage.setVisibility(View.GONE);
        }

        if (myUserCenterData.getMyUserCenter().getVipRank() != null && !myUserCenterData.getMyUserCenter().getVipRank().equals("")) {
            yellowVipImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(myUserCenterData.getMyUserCenter().getVipRank()).apply(options).into(yellowVipImage);
        } else {
            yellowVipImage.setVisibility(View.GONE);
        }
        fansCountText.setText(String.valueOf(myUserCenterData.getMyUserCenter().getNumberOfFollower()));
        followingCountText.setText(String.valueOf(myUserCenterData.getMyUserCenter().getNumberOfFollowing()));
        descriptionText.setText(myUserCenterData.getMyUserCenter().getDescription());
        // The counts are shown in brackets, so 12 gifts becomes "(12)".
        wishGiftCountText.setText(String.valueOf("(" + myUserCenterData.getMyUserCenter().getNumberOfGift() + ")"));
        dynamicCountText.setText(String.valueOf("(" + myUserCenterData.getMyUserCenter().getNumberOfUgc() + ")"));
        // The follow button style is built from isFollowed here, and the follow handlers in
        // onViewClicked set the same two styles after each toggle.
        if (myUserCenterData.getMyUserCenter().isFollowed()) {
            followText.setBackground(ContextCompat.getDrawable(NewUserCenterActivity.this, R.drawable.follow_button_c6));
            followText.setTextColor(ContextCompat.getColor(this, R.color.follow_button_12c));
            followText.setText("已关注");
        } else {
            followText.setBackground(ContextCompat.getDrawable(NewUserCenterActivity.this, R.drawable.follow_button_d6));
            followText.setTextColor(ContextCompat.getColor(this, R.color.follow_button_145));
            followText.setText("关注");
        }

        if (AVUser.getCurrentUser() != null) {
            // When viewers open their own profile, the follow and letter buttons are made
            // INVISIBLE, which keeps the space they take in the layout.
            if (AVUser.getCurrentUser().getObjectId().equals(myUserCenterData.getMyUserCenter().getId())) {
                followAndLetterLayout.setVisibility(View.INVISIBLE);
            }
        }

        toolbarNameText.setText(myUserCenterData.getMyUserCenter().getNickname());
        // The birthday is stored in seconds, and 0 means none is set. It is multiplied by 1000 to
        // get the milliseconds the formatter takes.
        if (myUserCenterData.getMyUserCenter().getBirthday() != 0L) {
            showBirthday(SimpleDateUtil.formatDate(myUserCenterData.getMyUserCenter().getBirthday() * 1000L));
        } else {
            // When there is no birthday, the age, birthday and constellation fields show their
            // placeholder labels and default backgrounds.
            ageLayout.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            birthText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            constellationText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            ageText.setText("年龄");
            birthText.setText("生日");
            constellationText.setText("星座");
            constellationText.setTextColor(getResources().getColor(R.color.constellation_text_170));
            sexImage.setImageResource(R.mipmap.zodiac_image_1a5);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showBirthday(String parse) {
        String[] dates = parse.split("-");
        // The month picks the cutoff day and the pair of names, and the day of the month then
        // chooses between the two names.
        int day = zodiacDays[Integer.parseInt(dates[1]) - 1];
        String[] constellation = zodiacDates[Integer.parseInt(dates[1]) - 1];
        if (Integer.parseInt(dates[2]) >= day) {
            constellationText.setText(constellation[1]);
        } else {
            constellationText.setText(constellation[0]);
        }

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        ageLayout.setBackground(getResources().getDrawable(R.drawable.age_layout_190));
        birthText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
        constellationText.setBackground(getResources().getDrawable(R.drawable.constellation_text_192));
        // The age is the current calendar year minus the birth year. Month and day are not taken
        // into account.
        ageText.setText(String.valueOf(currentYear - Integer.parseInt(dates[0])));
        birthText.setText(dates[1] + "-" + dates[2]);
        constellationText.setTextColor(getResources().getColor(R.color.constellation_text_16f));
        sexImage.setImageResource(R.mipmap.sex_image_1a4);
    }


    @Override
    public void onError(AVException e) {
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        } else {
            ToastUtil.showToast(e.getLocalizedMessage());
        }
    }

    // The profile listener's onError is this activity's own, so page-0 moment results come through here
    private final LeanCloudApi.OnGetMyUgcDataListener myUgcListener = new LeanCloudApi.OnGetMyUgcDataListener() {
        @Override
        public void onSuccess(RecommendMoment recommendMoment) {
            onGetMyUgcDataSuccess(recommendMoment);
        }

        @Override
        public void onError(AVException e) {
            onGetMyUgcDataFailed(e);
        }
    };

    /**
     * Appends page 0 of moments. It relies on refreshData having cleared momentList first;
     * otherwise a refresh would add the rows twice.
     */
    public void onGetMyUgcDataSuccess(RecommendMoment recommendMoment) {
        if (noDataText == null) {
            return;
        }
        momentList.addAll(recommendMoment.getMomentList());
        momentAdapter.notifyDataSetChanged();
        // A full page of 10 turns load-more on, and anything shorter turns it off. For example, 7
        // moments means there is no next page.
        if (momentPage == 0 && recommendMoment.getMomentList().size() == 10) {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(true);
            }
        } else if (momentPage == 0 && recommendMoment.getMomentList().size() != 10) {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // The empty hint is set from this page's size only, using the moments wording.
        if (recommendMoment.getMomentList().size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("你还没有动态哦");
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Set when the wish-gift tab requests page 0, and cleared again when that request fails or the
     * screen is refreshed. While it is set, switching tabs only rebinds the adapter.
     */
    private boolean giftLoaded = false;

    /**
     * A failed page-0 moment request ends the pull-to-refresh as failed, and the list stays as
     * refreshData left it.
     */
    public void onGetMyUgcDataFailed(AVException e) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.getLayout().finishRefresh(false);
    }

    private void startTimeout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 30000);
    }

    /**
     * Passing the permission means only senders that hold AppApplication.BROADCAST_PERMISSION
     * reach this receiver.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_of_new_moment_success");
        intentFilter.addAction("receiver_discover_fragment");
        intentFilter.addAction("login_succeed");
        Objects.requireNonNull(this).registerReceiver(refreshReceiver, intentFilter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            // Any of the three actions runs a full refreshData, which resets paging and clears
            // both lists.
            if (action.equals("receiver_discover_fragment") || action.equals("login_succeed") || action.equals("receiver_of_new_moment_success")) {
                refreshData();
            }
        }
    };

    /**
     * Sets up the custom gift count input: the keyboard opens when the input gains focus, Enter
     * key events are consumed, and the text is limited to 5 characters.
     */
    private void setupInputFilters() {
        inputNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(inputNumberEdit);
                }
            }
        });

        inputNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only real Enter key events are consumed. IME actions that come without a key
                // event return false.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        inputNumberEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Filters run in array order, so this one shows the tip and returns null to keep
                // the typed text, and LengthFilter(5) then trims it. For example, typing 2
                // characters after 4 gives 6 > 5, so the tip shows and only 1 character is kept.
                if (source.length() + dest.length() > 5) {
                    ToastUtil.showTip("赠送礼物数量一次不能超过5位数");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});
    }

    /**
     * A single dispatcher for every clickable view bound by the injector. It chooses the action by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_user_center_btn_confirm:
                // The button is disabled first to block repeat taps. It is enabled again on each
                // validation failure here and in both result callbacks of sendGift.
                confirmButton.setClickable(false);
                String number = inputNumberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    confirmButton.setClickable(true);
                    ToastUtil.showTip("请输入赠送数量！");
                    return;
                }
                // Zeros ("0", "00", ...) are turned away here.
                if (number.matches("0+")) {
                    confirmButton.setClickable(true);
                    ToastUtil.showTip("赠送数量不能为0！");
                    return;
                }
                // The value left at this point is 1 to 5 characters and not all zeros, so
                // sendGift's parse cannot overflow an int.
                sendGift();
                break;
            case R.id.new_user_center_activity_back:
            case R.id.new_user_center_activity_toolBar_tvIv_back:
                finish();
                break;
            case R.id.new_user_center_activity_user_follow_count:
                NewMessageFollowActivity.start(userId, this, "other");
                break;
            case R.id.new_user_center_activity_user_fans_count:
                NewMessageFansActivity.start(userId, this, "other");
                break;
            case R.id.new_user_center_activity_user_fans:
                NewMessageFansActivity.start(userId, this, "other");
                break;
            case R.id.new_user_center_activity_user_follow:
                NewMessageFollowActivity.start(userId, this, "other");
                break;
            case R.id.new_user_center_activity_user_YellowVipRank:
                RechageVipActivity.start(this);
                break;
            case R.id.new_user_center_activity_share:
            case R.id.new_user_center_activity_toolBar_iv_share:
                showShareWindow();
                break;
            case R.id.new_user_center_activity_tv_private_letter:
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(this);
                } else if (userCenterData != null) {
                    // The private-message page address gets the profile's token as an extra path
                    // part only when the token is not empty.
                    if (userCenterData.getMyUserCenter().getToken().equals("")) {
                        HelpInfoActivity.start(NewUserCenterActivity.this, userCenterData.getMyUserCenter().getNickname(),
                                "https://app.example/Admin/Share/Private/Msg/" + AVUser.getCurrentUser().getObjectId() + "/" + userId + "/");
                    } else {
                        HelpInfoActivity.start(NewUserCenterActivity.this, userCenterData.getMyUserCenter().getNickname(),
                                "https://app.example/Admin/Share/Private/Msg/" + AVUser.getCurrentUser().getObjectId() + "/" + userId + "/" + userCenterData.getMyUserCenter().getToken() + "/");
                    }
                }
                break;
            case R.id.new_user_center_activity_tv_follow:
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(this);
                } else if (userCenterData != null) {
                    // The request depends on the current cached follow state: -1 when already
                    // followed, 1 otherwise. Only on success is the cached flag flipped and the
                    // button restyled, so the next tap sends the opposite request.
                    if (userCenterData.getMyUserCenter().isFollowed()) {
                        LeanCloudApi.followUser(userCenterData.getMyUserCenter().getId(), -1, new LeanCloudApi.OnFollowUserListener() {
                            @Override
                            public void onSuccess(boolean isSuccessful) {
                                ToastUtil.showMessage("取消关注");
                                userCenterData.getMyUserCenter().setFollowed(false);
                                followText.setBackground(ContextCompat.getDrawable(NewUserCenterActivity.this, R.drawable.follow_button_d6));
                                followText.setTextColor(ContextCompat.getColor(NewUserCenterActivity.this, R.color.follow_button_145));
                                followText.setText("关注");
                            }

                            @Override
                            public void onError(AVException e) {
                                ToastUtil.showMessage("取消关注失败");
                            }
                        });
                    } else {
                        LeanCloudApi.followUser(userCenterData.getMyUserCenter().getId(), 1, new LeanCloudApi.OnFollowUserListener() {
                            @Override
                            public void onSuccess(boolean isSuccessful) {
                                ToastUtil.showMessage("已关注");
                                userCenterData.getMyUserCenter().setFollowed(true);
                                followText.setBackground(ContextCompat.getDrawable(NewUserCenterActivity.this, R.drawable.follow_button_c6));
                                followText.setTextColor(ContextCompat.getColor(NewUserCenterActivity.this, R.color.follow_button_12c));
                                followText.setText("已关注");
                            }

                            @Override
                            public void onError(AVException e) {
                                ToastUtil.showMessage("关注失败");
                            }
                        });
                    }
                }
                break;
            // Switching back to moments keeps the moment list as it is and only rebinds its
            // adapter, without sending any request.
            case R.id.new_user_center_dynamic_rl:
                resetTabStyles();
                dynamicText.setTextColor(ContextCompat.getColor(NewUserCenterActivity.this, R.color.dynamic_count_text_121));
                dynamicCountText.setTextColor(ContextCompat.getColor(NewUserCenterActivity.this, R.color.dynamic_count_text_121));
                dynamicText.setTextSize(16);
                dynamicCountText.setTextSize(16);
                dynamicImage.setVisibility(View.VISIBLE);
                wishGiftImage.setVisibility(View.GONE);
                recyclerView.setAdapter(momentAdapter);
                currentTab = "dynamic";
                refreshLayout.setEnableLoadMore(true);
                break;
            case R.id.new_user_center_wish_gift_rl:
                // The wish-gift adapter needs the profile id, so this tab does nothing until the
                // profile has loaded.
                if (userCenterData == null) {
                    break;
                }
                resetTabStyles();
                wishGiftText.setTextColor(ContextCompat.getColor(NewUserCenterActivity.this, R.color.dynamic_count_text_121));
                wishGiftCountText.setTextColor(ContextCompat.getColor(NewUserCenterActivity.this, R.color.dynamic_count_text_121));
                wishGiftText.setTextSize(16);
                wishGiftCountText.setTextSize(16);
                dynamicImage.setVisibility(View.GONE);
                wishGiftImage.setVisibility(View.VISIBLE);
                // A new adapter is made on every tab click, but it wraps the same wishGiftList, so
                // rows loaded earlier stay.
                wishGiftAdapter = new MyWishGiftActivityAdapter(this, wishGiftList, 2, userCenterData.getMyUserCenter().getId());
                recyclerView.setAdapter(wishGiftAdapter);
                // Wish gifts are fetched only on the first switch after a refresh. Later switches
                // just rebind the adapter, as giftLoaded controls.
                loadWishGifts();
                currentTab = "gift";
                refreshLayout.setEnableLoadMore(true);
                break;
        }
    }

    /**
     * Opens the profile share popup at the bottom of the screen. The window is dimmed to 40% while
     * it is open and restored to full opacity when it closes.
     */
    private void showShareWindow() {
        if (userCenterData == null) {
            return;
        }
        MySharePopupWindow sharePopupWindow = new MySharePopupWindow(
                NewUserCenterActivity.this,
                userCenterData.getMyUserCenter().getNickname(),
                userCenterData.getMyUserCenter().getDescription(),
                userCenterData.getMyUserCenter().getAvatar(),
                "https://app.example/Admin/Share/User/" + userCenterData.getMyUserCenter().getId(),
                1);
        sharePopupWindow.showAtLocation(followAndLetterLayout, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.4f;
        getWindow().setAttributes(attributes);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.f;
                getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * A request is sent only while giftLoaded is false; it is set when the request is sent.
     */
    private void loadWishGifts() {
        if (!giftLoaded) {
            LeanCloudApi.getOtherUserGiftList(userId, giftPage, -1, giftListListener);
            giftLoaded = !giftLoaded;
        }
    }

    /**
     * This path is only reached when currentTab is "gift". That value is set only after
     * wishGiftAdapter has been created, so the adapter exists here.
     */
    private void loadMoreWishGifts() {
        LeanCloudApi.getOtherUserGiftList(userId, ++giftPage, -1, new LeanCloudApi.OnGetOtherUserGiftListDataListener() {
            @Override
            public void onSuccess(List<WishGift> myWishGiftList) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.getLayout().finishLoadMore();
                if (myWishGiftList.size() > 0) {
                    wishGiftList.addAll(myWishGiftList);
                    wishGiftAdapter.notifyDataSetChanged();
                }
                // After page 1 or later, an empty page turns load-more off. For example, if page 3
                // returns 0 gifts, paging stops.
                if (giftPage > 0 && myWishGiftList.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                } else if (giftPage > 0 && myWishGiftList.size() != 0) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(AVException e) {
                // On failure only a toast is shown. The 3 s timer set in onLoadMore stops the
                // spinner, and giftPage stays increased.
                ToastUtil.showToast(e.getLocalizedMessage());
            }
        });
    }

    // The profile listener's onError is this activity's own, so page-0 wish-gift results come through here
    private final LeanCloudApi.OnGetOtherUserGiftListDataListener giftListListener = new LeanCloudApi.OnGetOtherUserGiftListDataListener() {
        @Override
        public void onSuccess(List<WishGift> wishGifts) {
            onGetOtherUserGiftListDataSuccess(wishGifts);
        }

        @Override
        public void onError(AVException e) {
            onGetOtherUserGiftListDataFailed(e);
        }
    };

    /**
     * wishGiftAdapter exists here, because page 0 is only requested from the gift-tab click after
     * the adapter is created, or from refreshData while currentTab is already "gift".
     */
    public void onGetOtherUserGiftListDataSuccess(List<WishGift> myWishGiftList) {
        wishGiftList.addAll(myWishGiftList);
        wishGiftAdapter.notifyDataSetChanged();

        if (refreshLayout != null) {
            // As with moments, exactly 10 gifts on page 0 means there may be another page.
            if (giftPage == 0 && myWishGiftList.size() == 10) {
                refreshLayout.setEnableLoadMore(true);
            } else if (giftPage == 0 && myWishGiftList.size() != 10) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        if (myWishGiftList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("你还没有心愿礼物哦");
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    public void onGetOtherUserGiftListDataFailed(AVException e) {
        // Clearing the flag lets the next tab switch or refresh request page 0 again.
        giftLoaded = false;
        ToastUtil.showToast(e.getLocalizedMessage());
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        // Leading zeros are allowed here. For example, "007" passes the all-zeros check and is
        // parsed as 7.
        int number = Integer.parseInt(inputNumberEdit.getText().toString().trim());
        // This local shadows the field. It is the author of the selected moment, which is who
        // receives the gift, not the id read from the intent.
        String userId = selectedMoment.getUgcUser().getId();
        String ugcId = selectedMoment.getId();
        String id = selectedGift.getId();

        final SendGift sendGift = new SendGift();
        sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), number, selectedGift.getName()));
        sendGift.setId(id == null ? "" : id);
        sendGift.setUgcId(ugcId == null ? "" : ugcId);
        sendGift.setUserId(userId == null ? "" : userId);
        String payType = selectedGift.getPayType();
        // The total cost is price times count, stored as points or as mengbi depending on payType.
        // For example, a price of 5 and a count of 20 sets 100. Any other payType sets neither
        // value.
        if (payType.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * number);
        } else if (payType.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * number);
        }
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean isSuccessful) {
                KeyboardUtil.hideKeyboard(inputNumberEdit);
                // Whatever the outcome, the panel is closed, the input is emptied and confirm is
                // enabled again, so the next gift starts from a blank count.
                rewardCountLayout.setVisibility(View.GONE);
                if (isSuccessful) {
                    // On success the moment's shown gift value is increased at
                    // selectedMomentPosition by the same total that was sent.
                    momentAdapter.addGiftValue(selectedMomentPosition, selectedGift.getPrice() * number);
                    ToastUtil.showTip("赠送成功");
                } else {
                    ToastUtil.showTip("赠送失败");
                }
                inputNumberEdit.setText("");
                confirmButton.setClickable(true);
            }

            @Override
            public void onError(AVException e) {
                KeyboardUtil.hideKeyboard(inputNumberEdit);
                rewardCountLayout.setVisibility(View.GONE);
                inputNumberEdit.setText("");
                confirmButton.setClickable(true);
                // Error code 444 opens the recharge dialog, 580 opens the task screen, 600 shows
                // the server message, and any other code shows a generic failure tip.
                if (e.getCode() == 444) {
                    showRechargeDialog();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(NewUserCenterActivity.this);
                } else if (e.getCode() == 600) {
                    ToastUtil.showTip(e.getMessage());
                } else {
                    ToastUtil.showTip("赠送失败");
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    @Override
    public void onGiftClick(ImageView imageView, final int position, Moment moment) {
        if (imageView.isClickable()) {
            imageView.setClickable(false);
            this.selectedMoment = moment;
            this.selectedMomentPosition = position;
            // The action passed to the login screen is one that refreshReceiver listens for.
            if (AVUser.getCurrentUser() == null) {
                imageView.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.new_user_center_activity_2, null);
                final TextView rechargeText = view.findViewById(R.id.reward_recharge_text);
                final RecyclerView recyclerView = view.findViewById(R.id.reward_recyclerView);
                final TextView pointText = view.findViewById(R.id.reward_point_text);
                final TextView mengbiText = view.findViewById(R.id.reward_mengbi_text);
                final TextView oneText = view.findViewById(R.id.reward_bt_one);
                final TextView twentyText = view.findViewById(R.id.reward_bt_twenty);
                final TextView sixtySixText = view.findViewById(R.id.reward_bt_sixty_six);
                final TextView ninetyNineText = view.findViewById(R.id.reward_bt_ninety_nine);
                final TextView customText = view.findViewById(R.id.reward_bt_custom);
                final Button sendGiftButton = view.findViewById(R.id.gift_bl);
                // The cached balances are shown right away. The reward-list request further down
                // replaces them with fresh values.
                pointText.setText(String.valueOf(userAccount.getPoint()));
                mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                oneText.setBackground(Objects.requireNonNull(this).getResources().getDrawable(R.drawable.following_fragment_a3));
                final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new ColorDrawable(0xB0000000));
                window.setOutsideTouchable(true);
                window.setFocusable(true);
                window.setAnimationStyle(R.style.new_user_center_activity_animation_style_19b);
                window.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);
                final Window activityWindow = Objects.requireNonNull(this).getWindow();
                final WindowManager.LayoutParams params = activityWindow.getAttributes();
                params.alpha = 0.4f;
                activityWindow.setAttributes(params);
                // Closing the popup restores the dim, re-enables the gift icon, and resets the
                // count to 1 and the grid selection to -1. It does not clear selectedGift, which
                // the custom-count path still needs.
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1.0f;
                        activityWindow.setAttributes(params);
                        imageView.setClickable(true);
                        giftCount = 1;
                        if (rewardGiftAdapter != null) {
                            rewardGiftAdapter.selectPosition(-1);
                            selectedGiftIndex = -1;
                        }
                    }
                });

                // Each preset sets giftCount and highlights only its own button. For example,
                // tapping twenty sets giftCount to 20 and clears the other highlights.
                oneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 1;
                        oneText.setBackground(Objects.requireNonNull(NewUserCenterActivity.this).getResources().getDrawable(R.drawable.following_fragment_a3));
                        twentyText.setBackground(null);
                        sixtySixText.setBackground(null);
                        ninetyNineText.setBackground(null);
                        customText.setBackground(null);
                    }
                });

                twentyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 20;
                        oneText.setBackground(null);
                        twentyText.setBackground(Objects.requireNonNull(NewUserCenterActivity.this).getResources().getDrawable(R.drawable.following_fragment_a3));
                        sixtySixText.setBackground(null);
                        ninetyNineText.setBackground(null);
                        customText.setBackground(null);
                    }
                });

                sixtySixText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 66;
                        oneText.setBackground(null);
                        twentyText.setBackground(null);
                        sixtySixText.setBackground(Objects.requireNonNull(NewUserCenterActivity.this).getResources().getDrawable(R.drawable.following_fragment_a3));
                        ninetyNineText.setBackground(null);
                        customText.setBackground(null);
                    }
                });

                ninetyNineText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftCount = 99;
                        oneText.setBackground(null);
                        twentyText.setBackground(null);
                        sixtySixText.setBackground(null);
                        ninetyNineText.setBackground(Objects.requireNonNull(NewUserCenterActivity.this).getResources().getDrawable(R.drawable.following_fragment_a3));
                        customText.setBackground(null);
                    }
                });

                // This needs a gift picked first. Dismissing the popup resets selectedGiftIndex,
                // but selectedGift and selectedMomentPosition stay set for sendGift.
                customText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedGiftIndex != -1 && selectedGift != null) {
                            window.dismiss();
                            rewardCountLayout.setVisibility(View.VISIBLE);
                            inputNumberEdit.setFocusable(true);
                            inputNumberEdit.setFocusableInTouchMode(true);
                            inputNumberEdit.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) inputNumberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null) {
                                // This opens the keyboard for the count input. When the keyboard
                                // closes again, the global layout listener hides the panel.
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        } else {
                            ToastUtil.showTip("请先选择赠送礼物！");
                        }
                    }
                });

                // A new adapter is made over the shared giftList and shown in a 4-column grid. It
                // stays empty until the reward list arrives.
                rewardGiftAdapter = new RewardGiftAdapter(this, giftList);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView.setAdapter(rewardGiftAdapter);
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Gift gift) {
                        selectedGiftIndex = position;
                        selectedGift = gift;
                    }
                });

                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        RechargeCenterActivity.start(NewUserCenterActivity.this);
                    }
                });
                if (sendGiftButton.isClickable()) {
                    sendGiftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The send button stays disabled while the request is running and is
                            // enabled again in both result callbacks.
                            sendGiftButton.setClickable(false);
                            String userId = selectedMoment.getUgcUser().getId();
                            String ugcId = selectedMoment.getId();
                            // Checks that a gift is picked before sending. On the first popup
                            // selectedGiftIndex is still 0, so the selectedGift null check does
                            // the blocking; after any dismiss the index is -1 until a grid item is
                            // tapped.
                            if (selectedGiftIndex != -1 && selectedGift != null) {
                                String id = selectedGift.getId();

                                final SendGift sendGift = new SendGift();
                                sendGift.setGift(new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), giftCount, selectedGift.getName()));
                                sendGift.setId(id == null ? "" : id);
                                sendGift.setUgcId(ugcId == null ? "" : ugcId);
                                sendGift.setUserId(userId == null ? "" : userId);
                                String payType = selectedGift.getPayType();
                                if (payType.equals("point")) {
                                    sendGift.setPointOfGift(selectedGift.getPrice() * giftCount);
                                } else if (payType.equals("mengbi")) {
                                    sendGift.setValueOfGift(selectedGift.getPrice() * giftCount);
                                }
                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccessful) {
                                        KeyboardUtil.hideKeyboard(sendGiftButton);
                                        sendGiftButton.setClickable(true);
                                        if (isSuccessful) {
                                            // Here the row position captured when the popup opened
                                            // is used, not selectedMomentPosition.
                                            momentAdapter.addGiftValue(position, selectedGift.getPrice() * giftCount);
                                            window.dismiss();
                                            ToastUtil.showTip("赠送成功");
                                        } else {
                                            ToastUtil.showTip("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        KeyboardUtil.hideKeyboard(sendGiftButton);
                                        sendGiftButton.setClickable(true);
                                        window.dismiss();
                                        if (e.getCode() == 444) {
                                            showRechargeDialog();
                                        } else if (e.getCode() == 580) {
                                            MyTaskActivity.start(NewUserCenterActivity.this);
                                        } else if (e.getCode() == 600) {
                                            ToastUtil.showTip(e.getMessage());
                                        } else {
                                            ToastUtil.showTip("赠送失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showTip("请选择赠送礼物！");
                                sendGiftButton.setClickable(true);
                            }
                        }
                    });
                }
                // Each popup fetches the gift list again. The shared list is cleared before the
                // new gifts are added, so they do not pile up across popups.
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        pointText.setText(String.valueOf(userAccount.getPoint()));
                        mengbiText.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                        rewardGiftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        if (e.getCode() == 600) {
                            ToastUtil.showTip(e.getMessage());
                        } else {
                            ToastUtil.showTip("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("InflateParams")
    private void showRechargeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.new_user_center_activity_3, null);
        Button btnCancel = view.findViewById(R.id.btn_cancel_recharge);
        Button btnRecharge = view.findViewById(R.id.btn_recharge);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.showAtLocation(rewardCountLayout, Gravity.CENTER, 0, -50);
        final Window activityWindow = Objects.requireNonNull(this).getWindow();
        final WindowManager.LayoutParams params = activityWindow.getAttributes();
        params.alpha = 1.0f;
        activityWindow.setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                RechargeCenterActivity.start(NewUserCenterActivity.this);
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                activityWindow.setAttributes(params);
            }
        });
    }

    @Override
    public void onCommentClick(int position, Moment moment) {
        MomentDetailActivity.start(this, moment.getId(), true);
    }

    @Override
    public void onLikeClick(ImageView imageViewLike, TextView tvLike, int position, int likeCounts, boolean loved) {
        if (imageViewLike.isClickable()) {
            imageViewLike.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                imageViewLike.setClickable(true);
                LoginNewActivity.startWithReceiver(this, "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                Moment moment = momentList.get(position);
                String ugcId = moment.getId();
                String userId = moment.getUgcUser().getId();
                // A liked moment sends -1 and shows one like fewer, and any other moment sends 1
                // and shows one more. For example, 5 likes on a liked moment become 4.
                if (loved) {
                    LeanCloudApi.likeUgc(ugcId, userId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean isSuccessful) {
                            // The icon is clickable again after any result or a failure
                            // callback.
                            imageViewLike.setClickable(true);
                            if (isSuccessful) {
                                imageViewLike.setBackground(Objects.requireNonNull(NewUserCenterActivity.this).getResources().getDrawable(R.mipmap.good_view_a0));
                                tvLike.setText(ValueFormatUtil.formatCount(likeCounts - 1));
                                goodView.setImage(getResources().getDrawable(R.mipmap.good_view_a0));
                                goodView.show(imageViewLike);
                                momentAdapter.updateLiked(position, false, likeCounts - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            imageViewLike.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showTip(e.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, userId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean isSuccessful) {
                            imageViewLike.setClickable(true);
                            if (isSuccessful) {
                                imageViewLike.setBackground(Objects.requireNonNull(NewUserCenterActivity.this).getResources().getDrawable(R.mipmap.good_view_121));
                                tvLike.setText(ValueFormatUtil.formatCount(likeCounts + 1));
                                goodView.setImage(getResources().getDrawable(R.mipmap.good_view_121));
                                goodView.show(imageViewLike);
                                momentAdapter.updateLiked(position, true, likeCounts + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            imageViewLike.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showTip(e.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onAvatarClick(UgcUser ugcUser) {

    }

    @Override
    public void onShareClick(LinearLayout linearLayout, int position, Moment moment) {

    }

    @Override
    public void onShareIconClick(ImageView shareIcon, Moment moment) {
        // As with the gift icon, the share icon's clickable flag blocks a second popup until the
        // first one closes.
        if (shareIcon.isClickable()) {
            shareIcon.setClickable(false);
            UgcUser ugcUser = moment.getUgcUser();
            String ugcUserNickname = ugcUser.getNickname();
            String avatar = ugcUser.getAvatar();
            // The share text comes from the moment author's comment content, and the link is built
            // from the moment id.
            String weChatShareContentText = ugcUser.getCommentContent();
            String url = "https://app.example/Admin/Share/Ugc/" + moment.getId();
            final ShareMomentPopupWindow sharePopupWindow = new ShareMomentPopupWindow(
                    NewUserCenterActivity.this,
                    weChatShareContentText,
                    ugcUserNickname,
                    avatar,
                    url,
                    moment);
            sharePopupWindow.showAtLocation(rewardCountLayout, Gravity.BOTTOM, 0, 0);
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.4f;
            getWindow().setAttributes(attributes);
            sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1.f;
                    getWindow().setAttributes(attributes);
                    shareIcon.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {

    }

    @Override
    public void onFollowClick(TextView textView, int position, boolean followed) {

    }

    @Override
    public void onDeleteClick(int position) {

    }

    /**
     * 切换的时候，让其他的tab也重置
     */
    private void resetTabStyles() {
        dynamicText.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
        dynamicCountText.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
        wishGiftText.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));
        wishGiftCountText.setTextColor(ContextCompat.getColor(this, R.color.dynamic_count_text_121));

        // Both tabs are set to 14 and the same colour here, and the caller then sets the chosen
        // tab's texts to 16.
        dynamicText.setTextSize(14);
        dynamicCountText.setTextSize(14);
        wishGiftText.setTextSize(14);
        wishGiftCountText.setTextSize(14);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("分享取消");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    //微博分享回调
    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast("分享失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
        userId = getIntent().getStringExtra("user_id");
        LeanCloudApi.getOtherUserCenterData(userId, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
        // Hides any open keyboard when leaving the screen, so it is not still showing when the
        // user comes back.
        KeyboardUtil.hideKeyboard(Objects.requireNonNull(this).getWindow().getDecorView());
        Log.e("bbbbbbb", "on pause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("aaaaaaaaa", "on stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        Objects.requireNonNull(this).unregisterReceiver(refreshReceiver);
    }

}
