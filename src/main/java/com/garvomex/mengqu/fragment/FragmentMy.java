/*
 * Drives the personal center screen. A logged-in account without a "shop" field gets a profile
 * header, balances and one list that switches between the user's moments and wish gifts. An
 * account with a "shop" field gets a shop header with moment and product tabs instead. All data
 * arrives through LeanCloudApi callbacks that refill shared lists (moments, wishGifts, giftList,
 * spokesmanList, circleList); loadUserData resets the page counters and load-more advances them.
 * Broadcasts, onResume and pull-to-refresh trigger reloads. The same class also handles changing
 * the background image (camera or album, then crop, then upload) and the reward, like, share and
 * delete actions on moment rows.
 */
package com.garvomex.mengqu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.cart.CartActivity;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyCollectionActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.my.SearchWishGiftActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.activity.my.aftersale.AfterSaleServiceActivity;
import com.garvomex.mengqu.activity.my.coupon.CouponActivity;
import com.garvomex.mengqu.activity.my.order.AllOrderActivity;
import com.garvomex.mengqu.activity.my.setting.RechageVipActivity;
import com.garvomex.mengqu.activity.my.setting.SettingActivity;
import com.garvomex.mengqu.activity.my.setting.UserInformationActivity;
import com.garvomex.mengqu.activity.shopcenter.RelationCircleActivity;
import com.garvomex.mengqu.activity.shopcenter.SpokePeopleActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageFansActivity;
import com.garvomex.mengqu.activity.social.message.NewMessageFollowActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity;
import com.garvomex.mengqu.adapter.my.usercenter.MyWishGiftActivityAdapter;
import com.garvomex.mengqu.adapter.shopcenter.ShopCenterActivitySpokesmanRvAdapter;
import com.garvomex.mengqu.adapter.social.moment.RewardGiftAdapter;
import com.garvomex.mengqu.adapter.social.moment.UserMomentAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.my.usercenter.UserMomentFragment;
import com.garvomex.mengqu.fragment.my.usercenter.UserProductFragment;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.model.shopcenter.ShopCenterData;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MyGift;
import com.garvomex.mengqu.model.social.RecommendMoment;
import com.garvomex.mengqu.model.social.Reward;
import com.garvomex.mengqu.model.social.SendGift;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.user.MyUserCenterData;
import com.garvomex.mengqu.model.user.UserAccount;
import com.garvomex.mengqu.model.user.UserExpData;
import com.garvomex.mengqu.model.usercenter.SetWishGift;
import com.garvomex.mengqu.model.usercenter.WishGift;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.KeyboardUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.PathUtil;
import com.garvomex.mengqu.utils.SimpleDateUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.MyCircleImageView;
import com.garvomex.mengqu.view.SetDescripeDialog;
import com.garvomex.mengqu.view.SonCommentDialog;
import com.garvomex.mengqu.view.popupwindow.ShareMomentPopupWindow;
import com.garvomex.mengqu.view.popupwindow.WishGIftPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Listens to several sources at once: UserMomentAdapter item clicks, the user-center and
 * wish-gift-list callbacks, the description dialog's success callback, the wish gift popup's
 * dismiss callback and the Tencent IUiListener. Several of these interfaces declare onSuccess or
 * onError, so the overloads further down are told apart only by their parameter types.
 */
public class FragmentMy extends Fragment implements UserMomentAdapter.OnItemClickListener,
        LeanCloudApi.OnGetMyUserCenterDataListener, LeanCloudApi.OnGetOtherUserGiftListDataListener,
        SetDescripeDialog.setDescriptionScuuessListener, WishGIftPopupWindow.OnPopWinDismissListener, IUiListener {

    /**
     * Class name used as the page key for the MobclickAgent page start and end calls in onResume
     * and onPause.
     */
    private final String pageName = getClass().getName();
    /**
     * Gift catalogue for the reward popup. It is refilled from getRewardGiftListData each time the
     * popup opens. rewardGiftAdapter holds this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Balance shown in the reward popup. It starts as an empty account so the popup can render
     * before the gift list request returns, and is then replaced with reward.getUserAccount().
     */
    private UserAccount userAccount = new UserAccount();
    private UserMomentAdapter momentAdapter;
    private WishGIftPopupWindow wishGiftPopup;
    /**
     * Zero-based page indices for the moments and wish gift lists. loadUserData resets them to 0.
     * Load-more advances them before each request and steps them back when that request fails.
     */
    private int momentPage = 0;
    private int giftPage = 0;
    /**
     * Gift quantity chosen in the reward popup, one of the presets 1, 20, 66 or 99. It is reset to
     * 1 whenever the popup is dismissed.
     */
    private int rewardCount = 1;

    /**
     * Backing lists for momentAdapter and wishGiftAdapter. Each adapter holds the same instance,
     * so every reload clears and refills these lists and then notifies the adapter instead of
     * assigning a new list.
     */
    private List<Moment> moments = new ArrayList<>();
    private List<WishGift> wishGifts = new ArrayList<>();
    private MyWishGiftActivityAdapter wishGiftAdapter;

    /**
     * The view fields from here down are assigned in bindViews. None of them holds a view before
     * onCreateView has run it.
     */
    SmartRefreshLayout refreshLayout;
    TextView emptyTipsText;
    RecyclerView momentRecycler;
    EditText giftCountEdit;
    RelativeLayout giftInputLayout;
    Button sendGiftButton;
    RelativeLayout commentLayout;
    EditText commentEdit;
    Button commentSendButton;

    TextView giftHintText;
    ImageView zodiacImage;


    TextView ageText;
    LinearLayout ageLayout;
    TextView birthdayText;
    TextView constellationText;
    ImageView vipRankImage;
    LinearLayout sexLayout;
    ImageView settingsImage;
    FrameLayout loggedOutLayout;
    FrameLayout shopLayout;
    ImageView shopImage;
    ImageView rankImage;
    TextView followerText;
    TextView followingText;
    TextView descriptionText;
    TextView mengbiText;
    TextView pointText;
    TextView goRechargeText;
    ImageView backgroundImage;
    LinearLayout loginPromptLayout;
    LinearLayout userInfoLayout;
    TextView loginText;
    LinearLayout taskLayout;
    LinearLayout leftShadowLayout;
    LinearLayout rightShadowLayout;
    TextView nicknameText;
    ImageView toolbarBackImage;
    ImageView toolbarShareImage;
    Toolbar titleToolbar;
    TextView dynamicTabText;
    TextView dynamicCountText;
    ImageView dynamicIndicator;


    RelativeLayout shopInfoLayout;
    RelativeLayout titleLayout;
    MyCircleImageView avatarImage;
    LinearLayout containerLayout;
    LinearLayout rankLayout;
    LinearLayout followLayout;
    LinearLayout fansLayout;
    TextView expText;
    CircleImageView shopLogoImage;
    TextView nicknameTopText;


    TextView giftTabText;
    TextView giftCountText;
    ImageView giftIndicator;
    AppBarLayout appBarLayout;
    ClassicsFooter classicsFooter;
    /**
     * Share clients created in initSdks.
     */
    private WbShareHandler shareHandler;
    private Tencent tencent;
    private IWXAPI wxApi;
    private SetDescripeDialog descriptionDialog;
    /**
     * Camera output file. It must stay set until onActivityResult case 1 reads it after the camera
     * app returns.
     */
    private File cameraFile;
    private Uri cropSourceUri;
    /**
     * Adapter for the reward popup's gift grid; a new one is made each time the popup opens.
     */
    private RewardGiftAdapter rewardGiftAdapter;
    private Gift selectedGift;
    /**
     * Moment chosen in onGiftClick. Both send paths read its id and its author's id.
     */
    private Moment rewardMoment;
    private GoodView goodView;
    /**
     * Which list momentRecycler shows, either "dynamic" or "gift". It decides what load-more
     * fetches and whether loadUserData and onResume also reload wish gifts.
     */
    private String currentTab = "dynamic";
    /**
     * Index of the gift picked in the reward popup; -1 once the popup is dismissed. selectedGift
     * is not cleared on dismiss, and sendGift reads it after the custom-count path has closed the
     * popup.
     */
    private int selectedGiftPosition;
    /**
     * Adapter position of the rewarded moment. sendGift uses it to add the gift value to the right
     * row.
     */
    private int selectedMomentPosition;
    private SonCommentDialog deleteDialog;
    /**
     * Last user-center result. It stays null until the first onSuccess(MyUserCenterData), which is
     * why several click cases check it before use.
     */
    private MyUserCenterData userCenterData;
    private SonCommentDialog expDialog;
    /**
     * Constellation names indexed by month minus one. The first name of a row applies before that
     * month's cutoff day in zodiacDays; the second applies from the cutoff day on.
     */
    private String[][] zodiacRanges = {
            {"摩羯座", "水瓶座"}, {"水瓶座", "双鱼座"}, {"双鱼座", "白羊座"},
            {"白羊座", "金牛座"}, {"金牛座", "双子座"}, {"双子座", "巨蟹座"},
            {"巨蟹座", "狮子座"}, {"狮子座", "处女座"}, {"处女座", "天秤座"},
            {"天秤座", "天蝎座"}, {"天蝎座", "射手座"}, {"射手座", "摩羯座"}
    };
    /**
     * Cutoff day for each month, using the same index as zodiacRanges. For March (index 2) the
     * cutoff is 21, so the 20th gives the first name of that row and the 21st gives the second.
     */
    private int[] zodiacDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private ShopCenterData shopCenterData;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Initial labels for the two shop tabs. loadShopData overwrites both titles with the live
     * counts.
     */
    private final String[] tabTitles = new String[]{"动态(1)", "商品(2)"};
    private PopupWindow avatarPopup;
    private WindowManager.LayoutParams windowParams;
    private Window activityWindow;
    /**
     * Address data from the second step of the wish gift flow; it is handed to
     * WishGIftPopupWindow.
     */
    private SetWishGift setWishGift;
    private SpuBrief selectedSpu;
    private List<SkuStyle> skuStyles;
    private ShopCenterActivitySpokesmanRvAdapter spokesmanAdapter;
    private ShopCenterActivitySpokesmanRvAdapter circleAdapter;
    private List<MyCircle> spokesmanList = new ArrayList<>();
    private List<MyCircle> circleList = new ArrayList<>();
    /**
     * State for the keyboard layout listener. layoutChangeCount starts at 1 so the first layout
     * pass never hides the gift input. lastKeyboardHeight holds the previous height so that only a
     * change is acted on.
     */
    private int layoutChangeCount = 1;
    private int lastKeyboardHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    ImageView shopBackgroundImage;
    CircleImageView shopAvatarImage;
    TextView shopNicknameText;
    TextView shopFollowingText;
    TextView shopFansText;
    TextView relatedCircleText;
    RecyclerView circleRecycler;
    RecyclerView spokesmanRecycler;
    TextView spokesmanText;
    TextView shopDescriptionText;
    TextView shopNameText;
    ImageView shopCoverImage;
    Toolbar shopToolbar;
    SlidingTabLayout tabLayout;
    AppBarLayout shopAppBar;
    ViewPager viewPager;

    TextView shopFollowText;
    TextView shopMenuText;
    LinearLayout circleLayout;
    RecyclerView tagCircleRecycler;
    LinearLayout rechargeLayout;
    TextView orderCountText;
    ImageView searchImage;
    ImageView cartImage;
    TextView fansLabelText;
    TextView followLabelText;

    /**
     * Reloads the profile after a login, a new moment or a login started from a moment row. It
     * also drives the wish gift flow when a product is chosen: the bundle's SpuBrief is kept in
     * selectedSpu and the address list is fetched. onGetWishGiftAddress then fetches the SKU
     * styles, and onGetWishGiftSkuStyle opens the popup.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals("receiver_discover_fragment") || action.equals("login_succeed")
                    || action.equals("receiver_of_new_moment_success")) {
                loadUserData();
            }
            if (action.equals("wish_gift_select_spu")) {
                Bundle bundle = intent.getBundleExtra("ugc_new_moment_bundle_spu");
                // The sender must put a bundle holding a SpuBrief under these keys. selectedSpu is
                // read later by onGetWishGiftAddress when it requests the SKU styles.
                selectedSpu = (SpuBrief) bundle.getSerializable("ugc_new_moment_spu");
                LeanCloudApi.getWishGiftAddressList(new LeanCloudApi.OnGetWishGiftAddressListener() {
                    @Override
                    public void onSuccess(SetWishGift setWishGift) {
                        onGetWishGiftAddress(setWishGift);
                    }

                    @Override
                    public void onError(AVException e) {
                        onGetWishGiftAddressError(e);
                    }
                });
            }
        }
    };
    /**
     * Makes loadWishGifts request the first wish gift page only once per reload; loadUserData sets
     * it back to false.
     */
    private boolean giftLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_2, container, false);
        // The order matters. bindViews fills every view field, and setupViews creates
        // momentAdapter. Only after both can refreshUserInfo call loadUserData, which notifies
        // that adapter. initSdks comes last because nothing above depends on the share clients.
        bindViews(view);

        registerLoginReceiver();
        setupViews();
        setupTabs();
        refreshUserInfo();
        initSdks();

        return view;
    }

    /**
     * 绑定布局中的控件，点击事件都交给 onClick
     */
    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        emptyTipsText = view.findViewById(R.id.new_user_center_no_data_tv);
        momentRecycler = view.findViewById(R.id.my_new_user_center_recycler_view);
        giftCountEdit = view.findViewById(R.id.et_input_number);
        giftInputLayout = view.findViewById(R.id.rl_reward_count_layout);
        sendGiftButton = view.findViewById(R.id.mBtnConfirm);
        commentLayout = view.findViewById(R.id.rl_comment_layout);
        commentEdit = view.findViewById(R.id.et_comment);
        commentSendButton = view.findViewById(R.id.btn_send_comment);
        giftHintText = view.findViewById(R.id.fragment_my_case_28);
        zodiacImage = view.findViewById(R.id.fragment_my_sex_iv);
        ageText = view.findViewById(R.id.fragment_my_age_tv);
        ageLayout = view.findViewById(R.id.fragment_my_age_ll);
        birthdayText = view.findViewById(R.id.fragment_my_birth_tv);
        constellationText = view.findViewById(R.id.fragment_my_constellation_tv);
        vipRankImage = view.findViewById(R.id.fragment_my_case_14);
        sexLayout = view.findViewById(R.id.fragment_my_case_27);
        settingsImage = view.findViewById(R.id.fragment_my_case_11);
        loggedOutLayout = view.findViewById(R.id.fragment_my);
        shopLayout = view.findViewById(R.id.fragment_shop_center);
        shopImage = view.findViewById(R.id.fragment_my_case_4);
        rankImage = view.findViewById(R.id.fragment_my_user_rank);
        followerText = view.findViewById(R.id.fragment_my_case_16);
        followingText = view.findViewById(R.id.fragment_my_case_18);
        descriptionText = view.findViewById(R.id.fragment_my_case_20);
        mengbiText = view.findViewById(R.id.fragment_my_user_meng_bi);
        pointText = view.findViewById(R.id.fragment_my_user_point);
        goRechargeText = view.findViewById(R.id.fragment_my_user_go_recharge);
        backgroundImage = view.findViewById(R.id.fragment_my_case_10);
        loginPromptLayout = view.findViewById(R.id.fragment_my_login_layout);
        userInfoLayout = view.findViewById(R.id.fragment_my_nick_name_layout);
        loginText = view.findViewById(R.id.fragment_my_case_15);
        taskLayout = view.findViewById(R.id.fragment_my_case_22);
        leftShadowLayout = view.findViewById(R.id.fragment_my_mengbi_layout);
        rightShadowLayout = view.findViewById(R.id.fragment_my_jifen_layout);
        nicknameText = view.findViewById(R.id.fragment_my_user_nick_name);
        toolbarBackImage = view.findViewById(R.id.new_user_center_activity_tool_bar_tvIv_back);
        toolbarShareImage = view.findViewById(R.id.new_user_center_activity_tool_bar_iv_share);
        titleToolbar = view.findViewById(R.id.my_user_center_activity_tool_bar);
        dynamicTabText = view.findViewById(R.id.new_user_center_dynamic_tv);
        dynamicCountText = view.findViewById(R.id.new_user_center_dynamic_tv_count);
        dynamicIndicator = view.findViewById(R.id.new_user_center_dynamic_iv);
        shopInfoLayout = view.findViewById(R.id.fragment_my_case);
        titleLayout = view.findViewById(R.id.fragment_my_case_2);
        avatarImage = view.findViewById(R.id.fragment_my_case_13);
        containerLayout = view.findViewById(R.id.fragment_my_case_23);
        rankLayout = view.findViewById(R.id.fragment_my_case_24);
        followLayout = view.findViewById(R.id.fragment_my_case_25);
        fansLayout = view.findViewById(R.id.fragment_my_case_26);
        expText = view.findViewById(R.id.fragment_my_case_12);
        shopLogoImage = view.findViewById(R.id.fragment_my_user_vip_rank);
        nicknameTopText = view.findViewById(R.id.new_user_center_activity_tool_bar_tv_name);
        giftTabText = view.findViewById(R.id.new_user_center_wish_gift_tv);
        giftCountText = view.findViewById(R.id.new_user_center_wish_gift_tv_count);
        giftIndicator = view.findViewById(R.id.new_user_center_wish_gift_iv);
        appBarLayout = view.findViewById(R.id.my_user_center_activity_app_bar_layout);
        classicsFooter = view.findViewById(R.id.footer);
        shopBackgroundImage = view.findViewById(R.id.fragment_my_case_3);
        shopAvatarImage = view.findViewById(R.id.shop_center_activity_circle_image_view);
        shopNicknameText = view.findViewById(R.id.shop_center_activity_shop_name);
        shopFollowingText = view.findViewById(R.id.shop_center_activity_following);
        shopFansText = view.findViewById(R.id.shop_center_activity_follower);
        relatedCircleText = view.findViewById(R.id.fragment_my_case_5);
        circleRecycler = view.findViewById(R.id.shop_center_activity_circle_recircle_rv);
        spokesmanRecycler = view.findViewById(R.id.shop_center_activity_circle_spokesman_rv);
        spokesmanText = view.findViewById(R.id.fragment_my_case_6);
        shopDescriptionText = view.findViewById(R.id.fragment_my_case_7);
        shopNameText = view.findViewById(R.id.shop_center_activity_tool_bar_tv_name);
        shopCoverImage = view.findViewById(R.id.shop_center_activity_tool_bar_tvIv_back);
        shopToolbar = view.findViewById(R.id.shop_center_activity_tool_bar);
        tabLayout = view.findViewById(R.id.shop_center_activity_circle_st);
        shopAppBar = view.findViewById(R.id.shop_center_activity_appbarlayout);
        viewPager = view.findViewById(R.id.shop_center_activity_circle_vp);
        shopFollowText = view.findViewById(R.id.shop_center_activity_shop_follow_click);
        shopMenuText = view.findViewById(R.id.shop_center_activity_shop_menu_click);
        circleLayout = view.findViewById(R.id.shop_center_activity_shop_follow_click_ll);
        tagCircleRecycler = view.findViewById(R.id.fragment_my_tag_circle_list);
        rechargeLayout = view.findViewById(R.id.fragment_my_case_21);
        orderCountText = view.findViewById(R.id.fragment_my_order_count);
        searchImage = view.findViewById(R.id.fragment_my_case_9);
        cartImage = view.findViewById(R.id.fragment_my_case_8);
        fansLabelText = view.findViewById(R.id.fragment_my_case_17);
        followLabelText = view.findViewById(R.id.fragment_my_case_19);
        // Only these ids are routed to onClick. Each one must exist in fragment_my_2, because
        // findViewById's result is used without a null check. Some of these ids also back view
        // fields above, for example fragment_my_case_2 is titleLayout and fragment_my_case_13 is
        // avatarImage. So a field and a click case can refer to the same view.
        int[] clickIds = {R.id.mBtnConfirm, R.id.fragment_my_case, R.id.fragment_my_case_2, R.id.fragment_my_case_3, R.id.fragment_my_case_4, R.id.fragment_my_case_5, R.id.fragment_my_case_6,
                R.id.fragment_my_case_7, R.id.fragment_my_case_8, R.id.fragment_my_case_9, R.id.fragment_my_case_10, R.id.fragment_my_case_11, R.id.fragment_my_case_12, R.id.fragment_my_case_13, R.id.fragment_my_case_14,
                R.id.fragment_my_case_15, R.id.fragment_my_case_16, R.id.fragment_my_case_17, R.id.fragment_my_case_18, R.id.fragment_my_case_19, R.id.fragment_my_case_20, R.id.fragment_my_case_21, R.id.fragment_my_case_22,
                R.id.fragment_my_case_23, R.id.fragment_my_case_24, R.id.fragment_my_case_25, R.id.fragment_my_case_26, R.id.fragment_my_case_27, R.id.fragment_my_case_28};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this::onClick);
        }
    }

    private void setupViews() {
        // The app bar and the compact toolbar share one background color; the offset listener
        // below then fades the toolbar in.
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.container_c6));
        titleToolbar.setBackgroundColor(getResources().getColor(R.color.container_c6));

        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // Alpha is the fraction of the app bar scrolled away. An offset of -150 with a total
            // scroll range of 300 gives 0.5. At 0, fully expanded, the compact toolbar is removed
            // from layout; any value above 0 shows it at that opacity.
            float alpha = (float) Math.abs(verticalOffset) / layout.getTotalScrollRange();
            if (titleToolbar != null) {
                if (alpha == 0.0f) {
                    titleToolbar.setVisibility(View.GONE);
                } else {
                    titleToolbar.setVisibility(View.VISIBLE);
                    titleToolbar.setAlpha(alpha);
                }
            }
        });
        // Draws the same soft shadow, with a 3 dp radius and a 3 dp vertical offset, behind both
        // balance cards.
        ShadowDrawable.setShadowDrawable(leftShadowLayout, DensityUtil.dip2px(getActivity(), 3), Color.parseColor("#30000000"), DensityUtil.dip2px(getActivity(), 3), 0, 0);
        ShadowDrawable.setShadowDrawable(rightShadowLayout, DensityUtil.dip2px(getActivity(), 3), Color.parseColor("#30000000"), DensityUtil.dip2px(getActivity(), 3), 0, 0);
        View decorView = getActivity().getWindow().getDecorView();
        keyboardLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = r.bottom - r.top;
                        // The keyboard height is estimated as the decor view's height minus the
                        // visible frame height. With the keyboard closed this is near zero; with
                        // it open it is roughly the keyboard's height.
                        int keyHeightNow = decorView.getHeight() - screenHeight;
                        // Hide the gift input once the soft keyboard has closed
                        if (keyHeightNow <= 200 && keyHeightNow != lastKeyboardHeight && layoutChangeCount > 1)
                            giftInputLayout.setVisibility(View.GONE);
                        // Example: with the keyboard open the height is 800, and closing it gives
                        // 0. Since 0 is at most 200 and differs from 800, the gift input hides. A
                        // later pass that is still 0 equals lastKeyboardHeight and does nothing.
                        lastKeyboardHeight = keyHeightNow;
                        layoutChangeCount++;
                    }
                };
        // The listener is registered on the activity's decor view, which outlives this fragment's
        // views. onDestroyView removes this same instance, which is why it is kept in a field.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        setupGiftInput();
        goodView = new GoodView(getActivity());

        // Vertical scrolling is turned off, and nested scrolling is disabled below, so the list
        // itself does not scroll inside the refresh layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        momentRecycler.setLayoutManager(layoutManager);
        // The "myDynamic" mode string is passed to the adapter, and this fragment receives the row
        // clicks through OnItemClickListener.
        momentAdapter = new UserMomentAdapter(getActivity(), moments, "myDynamic");
        momentRecycler.setAdapter(momentAdapter);
        momentRecycler.setNestedScrollingEnabled(false);
        momentAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more only fetches while online and logged in. It picks the moments or wish
                // gift pager from currentTab.
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                    switch (currentTab) {
                        case "dynamic":
                            if (AVUser.getCurrentUser() != null) {
                                loadMoreMoments();
                            }
                            break;
                        case "gift":
                            if (AVUser.getCurrentUser() != null) {
                                loadMoreWishGifts();
                            }
                            break;
                    }
                } else {
                    ToastUtil.show("网络连接异常");
                }

                // Fallback that stops the footer after 3 seconds whatever the request did, so a
                // callback that never arrives cannot leave it spinning. The null check covers a
                // refresh layout that is already gone.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {

                    // Pull-to-refresh clears any half-typed gift count and reloads everything from
                    // page 0. The 2-second fallback below ends the header animation the same way
                    // load-more does.
                    giftCountEdit.setText("");
                    loadUserData();
                } else {
                    ToastUtil.show("网络连接异常");
                }

                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                }, 2000);
            }
        });


    }

    private void registerLoginReceiver() {
        // Only broadcasts sent with AppApplication.BROADCAST_PERMISSION are delivered. The
        // receiver is registered here in onCreateView and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_of_new_moment_success");
        filter.addAction("receiver_discover_fragment");
        filter.addAction("login_succeed");
        filter.addAction("wish_gift_select_spu");
        Objects.requireNonNull(this).getActivity().registerReceiver(loginReceiver, filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * Builds the default selection for the wish gift popup by taking the first option of every
     * property; a product with two properties gives two SkuStyle entries. Each property must have
     * at least one option, since get(0) is read without a check.
     */
    public void onGetWishGiftSkuStyle(Product product) {
        skuStyles = new ArrayList<>();
        for (int i = 0; i < product.getSpuDetail().getPropertyOption().size(); i++) {
            String propertyId = product.getSpuDetail().getPropertyOption().get(i).getPropertyId();
            String optionId = product.getSpuDetail().getPropertyOption().get(i).getPropertyOption().get(0).getOptionId();
            SkuStyle skuStyle = new SkuStyle(propertyId, optionId);
            skuStyles.add(skuStyle);
        }

        // The popup gets this fragment as its dismiss listener, so onPopWinDismiss reloads the
        // wish gift list after the user finishes. The activity window is dimmed to 40% while the
        // popup is open and set back to full opacity on dismiss.
        wishGiftPopup = new WishGIftPopupWindow(getActivity(), product, product.getSkuList(), product.getSpuDetail(),
                skuStyles, setWishGift, this);
        wishGiftPopup.showAtLocation(momentRecycler, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        wishGiftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    public void onGetWishGiftSkuStyleError(AVException e) {
        ToastUtil.show(e.getLocalizedMessage());
    }

    /**
     * Second step of the wish gift flow. It keeps the address data for the popup and requests the
     * SKU styles of the product picked in the broadcast, so selectedSpu must already be set.
     */
    public void onGetWishGiftAddress(SetWishGift setWishGift) {
        JsonUtil.printJson(setWishGift);
        this.setWishGift = setWishGift;
        LeanCloudApi.getWishGiftSkuStyle(selectedSpu.getSpuId(), new LeanCloudApi.OnGetWishGiftSkuStyleListener() {
            @Override
            public void onSuccess(Product product) {
                onGetWishGiftSkuStyle(product);
            }

            @Override
            public void onError(AVException e) {
                onGetWishGiftSkuStyleError(e);
            }
        });
    }

    public void onGetWishGiftAddressError(AVException e) {
        ToastUtil.show(e.getLocalizedMessage());
    }

    /**
     * Restarts the wish gift list at page 0 after the popup closes. The result arrives in this
     * fragment's onSuccess(List), which appends to the emptied list.
     */
    @Override
    public void onPopWinDismiss(List<SkuStyle> skuStyles, String memo, Sku sku) {
        giftPage = 0;
        wishGifts.clear();
        LeanCloudApi.getOtherUserGiftList(AVUser.getCurrentUser().getObjectId(), giftPage, 1, FragmentMy.this);
    }

    private void setupGiftInput() {
        // Showing the soft keyboard on focus means the custom-count path in onGiftClick only has
        // to request focus.
        giftCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(giftCountEdit);
                }
            }
        });

        //设置软件盘回车监听器
        giftCountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes hardware Enter key events so they do nothing in this field; every other
                // editor action passes through unhandled.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        //设置输入长度过滤器
        giftCountEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // This filter never changes the text; returning null accepts the input as typed.
                // It only warns when the text would pass 5 characters, and LengthFilter(5) after
                // it does the cutting. Example: with "1234" in the field, typing "56" warns (2 + 4
                // = 6), and only "5" is kept, giving "12345".
                int destLen = dest.length();
                int sourceLen = source.length();
                if (sourceLen + destLen > 5) {
                    ToastUtil.showText("赠送礼物数量一次不能超过5位数");
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});
    }

    /**
     * Creates the WeChat, QQ and Weibo clients used for sharing. The Tencent instance is bound to
     * the application context, and the Weibo share handler is registered right after it is
     * created.
     */
    private void initSdks() {
//        微信
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
//        QQ
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", Objects.requireNonNull(getActivity()).getApplicationContext());
//        微博
        WbSdk.install(getActivity(), new AuthInfo(getActivity(),
                "YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
    }

    /**
     * Logged out, the header shows dashes and the default age, birthday and constellation
     * placeholders. Logged in and online, the list stays hidden until the first moments page
     * arrives in onGetMyUgcData, which makes it visible. Offline, it simply stays hidden.
     */
    private void refreshUserInfo() {
        if (AVUser.getCurrentUser() == null) {
            userInfoLayout.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.VISIBLE);

            expText.setText("- -");
            followerText.setText("- -");
            followingText.setText("- -");
            mengbiText.setText("星球币- -");
            pointText.setText("钻石- -");
            ageLayout.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            birthdayText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            constellationText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));

            ageText.setText("年龄");
            birthdayText.setText("生日");
            constellationText.setText("星座");
            constellationText.setTextColor(getResources().getColor(R.color.constellation_text_170));
            zodiacImage.setImageResource(R.mipmap.zodiac_image_1a5);
        } else if (NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
            refreshLayout.setVisibility(View.GONE);
            startLoadingTimeout();
            loadUserData();
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadUserData() {
        // Resets both page counters and empties both lists, notifying the adapters, before any
        // request goes out, so the first page fetched below starts from an empty list.
        // momentAdapter must already exist, which setupViews guarantees.
        momentPage = 0;
        giftPage = 0;
        wishGifts.clear();
        giftLoaded = false;
        if (wishGiftAdapter != null) {
            wishGiftAdapter.notifyDataSetChanged();
        }
        moments.clear();
        momentAdapter.notifyDataSetChanged();
        if (AVUser.getCurrentUser() != null) {
            // Accounts with a "shop" field swap the personal frame for the shop frame and load
            // only shop data. The moments list and user-center data are not requested for them.
            if (AVUser.getCurrentUser().get("shop") != null) {
                loggedOutLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.VISIBLE);
                shopImage.setVisibility(View.VISIBLE);
                shopCoverImage.setVisibility(View.GONE);
                circleLayout.setVisibility(View.GONE);
                loadShopData();
            } else {
                // Page 0 of the user's moments. The user-center header data is requested alongside
                // it, and wish gifts only when that tab is open.
                LeanCloudApi.getMyUgc(AVUser.getCurrentUser().getObjectId(), 1, momentPage, new LeanCloudApi.OnGetMyUgcDataListener() {
                    @Override
                    public void onSuccess(RecommendMoment recommendMoment) {
                        onGetMyUgcData(recommendMoment);
                    }

                    @Override
                    public void onError(AVException e) {
                        onGetMyUgcDataError(e);
                    }
                });
                LeanCloudApi.getMyUserCenterData(this);
                if (currentTab.equals("gift")) {
                    loadWishGifts();
                }
            }
        }
    }

    private void setupTabs() {
        // Builds the two shop tabs, moments and products. Each gets the current user's object id
        // under "user_id", or an empty string when logged out, and the moments tab also gets the
        // "myDynamic" type.
        UserMomentFragment userMomentFragment = new UserMomentFragment();
        Bundle momentFragmentBundle = new Bundle();
        momentFragmentBundle.putString("type", "myDynamic");
        if (AVUser.getCurrentUser() != null) {
            momentFragmentBundle.putString("user_id", AVUser.getCurrentUser().getObjectId());
        } else {
            momentFragmentBundle.putString("user_id", "");
        }
        userMomentFragment.setArguments(momentFragmentBundle);
        fragments.add(userMomentFragment);

        UserProductFragment userProductFragment = new UserProductFragment();
        Bundle productFragmentBundle = new Bundle();
        if (AVUser.getCurrentUser() != null) {
            productFragmentBundle.putString("user_id", AVUser.getCurrentUser().getObjectId());
        } else {
            productFragmentBundle.putString("user_id", "");
        }
        userProductFragment.setArguments(productFragmentBundle);
        fragments.add(userProductFragment);

        shopAppBar.setBackgroundColor(getResources().getColor(R.color.container_c6));
        shopAppBar.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // Unlike the personal header, the shop toolbar stays hidden until at least 80% of the
            // scroll range is used. With a range of 300, an offset of -240 gives 0.8 and shows the
            // toolbar at that opacity. An offset of -200 gives about 0.67 and keeps it hidden at
            // alpha 0.
            float alpha = (float) Math.abs(verticalOffset) / layout.getTotalScrollRange();
            Log.e("ffffffff", layout.getTotalScrollRange() + "," + verticalOffset + "," + alpha);
            if (shopToolbar != null) {
                if (alpha >= 0.8) {
                    shopToolbar.setAlpha(alpha);
                    shopToolbar.setVisibility(View.VISIBLE);
                } else {
                    shopToolbar.setAlpha(0f);
                    shopToolbar.setVisibility(View.GONE);
                }
            }
        });

        // The cast holds because fragments is created as an ArrayList.
        tabLayout.setViewPager(viewPager, tabTitles, getActivity(), (ArrayList<Fragment>) fragments);

        // Spokesmen and related circles both use ShopCenterActivitySpokesmanRvAdapter, told apart
        // by the mode string. Each is bound to its own list, which loadShopData refills.
        spokesmanRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        spokesmanAdapter = new ShopCenterActivitySpokesmanRvAdapter(getActivity(), spokesmanList, "spokeman");
        spokesmanRecycler.setAdapter(spokesmanAdapter);

        circleRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        circleAdapter = new ShopCenterActivitySpokesmanRvAdapter(getActivity(), circleList, "circle_recircle");
        circleRecycler.setAdapter(circleAdapter);
    }

    /**
     * Loads page 0 of the shop center for the current user and fills the shop header. It needs a
     * logged-in user, since getCurrentUser() is dereferenced directly.
     */
    private void loadShopData() {
        LeanCloudApi.getShopCenterData(AVUser.getCurrentUser().getObjectId(), 0, new LeanCloudApi.OnGetShopCenterDataListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ShopCenterData shopCenterData) {
                JsonUtil.printJson(shopCenterData);
                FragmentMy.this.shopCenterData = shopCenterData;
                RequestOptions options = new RequestOptions().error(R.mipmap.fragment_my_13)
                        .placeholder(R.mipmap.fragment_my_13);
                //  背景、头像
                Glide.with(getActivity()).load(shopCenterData.getBackground())
                        .apply(options)
                        .into(shopBackgroundImage);
                Glide.with(getActivity()).load(shopCenterData.getAvatar())
                        .apply(options)
                        .into(shopAvatarImage);
                //  店长昵称、关注数、粉丝数
                if (shopCenterData.getNickname() != null) {
                    shopNicknameText.setText(shopCenterData.getNickname());
                }
                shopFollowingText.setText("关注:" + shopCenterData.getFollowing());
                shopFansText.setText("粉丝数:" + shopCenterData.getFollower());
                //  动态数，商品数
                tabLayout.getTitleView(0).setText("动态" + "(" + shopCenterData.getNumberOfUgc() + ")");
                // Both tab titles are rebuilt from counts. For example, 12 moments and 3 related
                // circles give "动态(12)" and "商品(3)"; the second tab shows the related-circle
                // count.
                tabLayout.getTitleView(1).setText("商品" + "(" + shopCenterData.getNumberOfRelatedCircle() + ")");
                //  店铺简介
                if (shopCenterData.getDescription() != null) {
                    shopDescriptionText.setText(shopCenterData.getDescription());
                }
                //  店铺名称
                shopNameText.setText(shopCenterData.getNickname());
                //  代言人
                spokesmanList.clear();
                // Cleared and refilled in place so the adapter keeps the same list instance; the
                // circle list below follows the same pattern.
                spokesmanList.addAll(shopCenterData.getUserDtoList());
                spokesmanAdapter.notifyDataSetChanged();
                // 关联圈子
                circleList.clear();
                circleList.addAll(shopCenterData.getCircleDtoList());
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(AVException e) {
                ToastUtil.show(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Handles page 0 of the moments. It appends to the list emptied by loadUserData and shows the
     * refresh layout that refreshUserInfo hid. A full first page of 10 turns load-more on and
     * anything shorter turns it off, so 7 moments disable the footer. An empty page shows the
     * no-moments tip.
     */
    public void onGetMyUgcData(RecommendMoment recommendMoment) {
        moments.addAll(recommendMoment.getMomentList());
        refreshLayout.setVisibility(View.VISIBLE);
        momentAdapter.notifyDataSetChanged();
        if (momentPage == 0 && recommendMoment.getMomentList().size() == 10) {
            refreshLayout.setEnableLoadMore(true);
        } else if (momentPage == 0 && recommendMoment.getMomentList().size() != 10) {
            refreshLayout.setEnableLoadMore(false);
        }
        if (recommendMoment.getMomentList().size() == 0) {
            emptyTipsText.setVisibility(View.VISIBLE);
            emptyTipsText.setText("你还没有动态哦");
        } else {
            emptyTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the refresh as failed. The refresh layout stays hidden if refreshUserInfo hid it, since
     * only the success path makes it visible.
     */
    public void onGetMyUgcDataError(AVException e) {
        refreshLayout.getLayout().finishRefresh(false);
    }

    /**
     * The page is advanced before the request, and on failure it is stepped back so the next pull
     * retries the same page. An empty page turns load-more off and a non-empty one keeps it on.
     * Error code 600 shows the server's message as a toast.
     */
    private void loadMoreMoments() {
        ++momentPage;
        LeanCloudApi.getMyUgc(AVUser.getCurrentUser().getObjectId(), 1, momentPage, new LeanCloudApi.OnGetMyUgcDataListener() {
            @Override
            public void onSuccess(RecommendMoment recommendMoment) {
                List<Moment> momentList = recommendMoment.getMomentList();
                refreshLayout.finishLoadMore();
                if (momentList.size() > 0) {
                    momentAdapter.addMoments(momentList);
                }
                if (momentPage > 0 && momentList.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                } else if (momentPage > 0 && momentList.size() != 0) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(AVException e) {
                --momentPage;
                refreshLayout.getLayout().finishLoadMore(false);
                if (e.getCode() == 600) {
                    ToastUtil.showText(e.getMessage());
                }
            }
        });
    }

    /**
     * Called from refreshUserInfo when a logged-in user opens the screen while online.
     */
    private void startLoadingTimeout() {
        // The delayed task currently performs no action
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 30000);
    }

    /**
     * Single click handler for every id registered in bindViews. Many cases check the user
     * captured at the top. Several also need userCenterData, which exists only after
     * onSuccess(MyUserCenterData) has run, so those taps are ignored until then.
     */
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        AVUser currentUser = AVUser.getCurrentUser();
        switch (view.getId()) {
            case R.id.mBtnConfirm: {
                // The confirm button is disabled at once to block double sends. It is re-enabled
                // on every path: right here for invalid input, or in sendGift's callbacks.
                sendGiftButton.setClickable(false);
                String giftCount = giftCountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(giftCount)) {
                    sendGiftButton.setClickable(true);
                    ToastUtil.showText("请输入赠送数量！");
                } else if (giftCount.matches("0+")) {
                    sendGiftButton.setClickable(true);
                    ToastUtil.showText("赠送数量不能为0！");
                } else {
                    sendGift();
                }
                break;
            }
            // Switches the list back to moments: highlights that tab, puts momentAdapter back into
            // momentRecycler and hides the wish gift hint.
            case R.id.fragment_my_case:
                if (currentUser != null) {
                    resetTabColors();
                    dynamicTabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
                    dynamicCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
                    dynamicTabText.setTextSize(16);
                    dynamicCountText.setTextSize(16);
                    dynamicIndicator.setVisibility(View.VISIBLE);
                    giftIndicator.setVisibility(View.GONE);
                    momentRecycler.setAdapter(momentAdapter);
                    currentTab = "dynamic";
                    refreshLayout.setEnableLoadMore(true);
                    giftHintText.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_my_case_2:
                // Opening the wish gift tab needs userCenterData for the owner id given to the
                // adapter. A new adapter over the shared wishGifts list is made on each tap.
                // loadWishGifts fetches only if the list has not been loaded since the last reset,
                // so a repeat tap reuses the rows already held.
                if (currentUser != null && userCenterData != null) {
                    resetTabColors();
                    giftTabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
                    giftCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
                    giftTabText.setTextSize(16);
                    giftCountText.setTextSize(16);
                    dynamicIndicator.setVisibility(View.GONE);
                    giftIndicator.setVisibility(View.VISIBLE);
                    wishGiftAdapter = new MyWishGiftActivityAdapter(getActivity(), wishGifts, 1,
                            userCenterData.getMyUserCenter().getId());
                    wishGiftAdapter.setDeleteWishGiftListener(new MyWishGiftActivityAdapter.deleteWishGift() {
                        @Override
                        public void onWishGiftDeleted() {
                            // After a delete, the list restarts from page 0, and the result
                            // arrives through this fragment's onSuccess(List).
                            giftPage = 0;
                            wishGifts.clear();
                            LeanCloudApi.getOtherUserGiftList(AVUser.getCurrentUser().getObjectId(), giftPage, 1, FragmentMy.this);
                        }
                    });
                    momentRecycler.setAdapter(wishGiftAdapter);
                    loadWishGifts();
                    currentTab = "gift";
                    refreshLayout.setEnableLoadMore(true);
                    giftHintText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fragment_my_case_3:
                if (AVUser.getCurrentUser() != null) {
                    showAvatarPopup();
                }
                break;
            case R.id.fragment_my_case_4:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.fragment_my_case_5:
                RelationCircleActivity.start(getActivity(), AVUser.getCurrentUser().getObjectId());
                break;
            case R.id.fragment_my_case_6:
                SpokePeopleActivity.start(getActivity(), AVUser.getCurrentUser().getObjectId());
                break;
            case R.id.fragment_my_case_7:
                // Edits the shop description. The dialog is prefilled with the current text, and
                // this fragment is set as its success listener. The keyboard is shown on open and
                // hidden on dismiss.
                if (currentUser != null && shopCenterData.getDescription() != null) {
                    descriptionDialog = new SetDescripeDialog.Builder(getActivity(), shopCenterData.getDescription())
                            .setCancelable(true)
                            .setContentLayout(R.layout.fragment_my_3)
                            .setTheme(R.style.fragment_my_19e)
                            .setGravity(Gravity.CENTER)
                            .build();
                    descriptionDialog.show();
                    KeyboardUtil.showKeyboard(descriptionText);
                    descriptionDialog.setSuccessListener(this);
                    descriptionDialog.setOnDismissListener(
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    KeyboardUtil.hideKeyboard(descriptionText);
                                }
                            });
                }
                break;
            case R.id.fragment_my_case_8:
                CartActivity.start(getActivity());
                break;
            case R.id.fragment_my_case_9:
                SearchActivity.start(getActivity(), "");
                break;
            case R.id.fragment_my_case_10:
                if (AVUser.getCurrentUser() != null) {
                    showAvatarPopup();
                }
                break;
            case R.id.fragment_my_case_11:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.fragment_my_case_12:
                if (AVUser.getCurrentUser() != null) {
                    LeanCloudApi.getUserExpSource(new LeanCloudApi.OnGetUserExpSource() {
                        @Override
                        public void onError(String error) {
                            ToastUtil.show("获取萌点值失败");
                        }

                        @Override
                        public void onSuccess(UserExpData userExpData) {
                            JsonUtil.printJson(userExpData);
                            SonCommentDialog.Builder builder = new SonCommentDialog.Builder(getActivity());
                            expDialog = builder.setCancelable(false)
                                    .setContentLayout(R.layout.fragment_my_5)
                                    .setTheme(R.style.fragment_my_19e)
                                    .setGravity(Gravity.CENTER)
                                    .setViewClickListener(R.id.fragment_my_view_8, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            expDialog.dismiss();
                                        }
                                    })
                                    .setViewText(R.id.fragment_my_view_3, String.valueOf(userExpData.getExpDto().getExp()))
                                    .setViewText(R.id.fragment_my_view_4, String.valueOf(userExpData.getExpDto().getRank()))
                                    .setViewText(R.id.fragment_my_view_5, "lv" + String.valueOf(userExpData.getExpDto().getRank() + 1))
                                    .setViewText(R.id.fragment_my_view_6, String.valueOf(userExpData.getExpDto().getRemainder()))
                                    .loadImage(R.id.fragment_my_view_7, userExpData.getExpDto().getImage())
                                    .build();
                            expDialog.show();
                        }
                    });
                }
                break;
            case R.id.fragment_my_case_13:
                if (currentUser != null) {
                    startActivity(new Intent(getActivity(), UserInformationActivity.class));
                }
                break;
            case R.id.fragment_my_case_14:
                RechageVipActivity.start(getActivity());
                break;
            case R.id.fragment_my_case_15:
                LoginNewActivity.start(getActivity());
                break;
            // A count and its label open the same list: cases 16 and 17 open fans, and 18 and 19
            // open followed users.
            case R.id.fragment_my_case_16:
                if (currentUser != null && userCenterData != null) {
                    NewMessageFansActivity.start(userCenterData.getMyUserCenter().getId(), getActivity(), "my");
                }
                break;
            case R.id.fragment_my_case_17:
                if (currentUser != null && userCenterData != null) {
                    NewMessageFansActivity.start(userCenterData.getMyUserCenter().getId(), getActivity(), "my");
                }
                break;
            case R.id.fragment_my_case_18:
                if (currentUser != null && userCenterData != null) {
                    NewMessageFollowActivity.start(userCenterData.getMyUserCenter().getId(), getActivity(), "my");
                }
                break;
            case R.id.fragment_my_case_19:
                if (currentUser != null && userCenterData != null) {
                    NewMessageFollowActivity.start(userCenterData.getMyUserCenter().getId(), getActivity(), "my");
                }
                break;
            case R.id.fragment_my_case_20:
                // Signature editing opens only when a description exists on the server. The
                // default prompt that onSuccess(MyUserCenterData) sets for an empty description is
                // display-only and is not used here.
                if (currentUser != null && userCenterData != null && userCenterData.getMyUserCenter().getDescription() != null) {
                    descriptionDialog = new SetDescripeDialog.Builder(getActivity(), userCenterData.getMyUserCenter().getDescription())
                            .setCancelable(true)
                            .setContentLayout(R.layout.fragment_my_3)
                            .setTheme(R.style.fragment_my_19e)
                            .setGravity(Gravity.CENTER)
                            .build();
                    descriptionDialog.show();
                    KeyboardUtil.showKeyboard(descriptionText);
                    descriptionDialog.setSuccessListener(this);
                    descriptionDialog.setOnDismissListener(
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    KeyboardUtil.hideKeyboard(descriptionText);
                                }
                            });
                }
                break;
            case R.id.fragment_my_case_21:
                if (currentUser != null) {
                    RechargeCenterActivity.start(getActivity());
                }
                break;
            case R.id.fragment_my_case_22:
                if (AVUser.getCurrentUser() != null) {
                    MyTaskActivity.start(getActivity());
                }
                break;
            case R.id.fragment_my_case_23:
                if (currentUser != null) {
                    Intent intent = new Intent(getActivity(), AllOrderActivity.class);
                    intent.putExtra("待什么", "0");
                    startActivity(intent);
                }
                break;
            case R.id.fragment_my_case_24: {
                // Address, coupons and favorites send a logged-out user to login instead of
                // ignoring the tap.
                if (currentUser == null) {
                    LoginNewActivity.start(getActivity());
                    break;
                }
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                intent.putExtra("whereGo", "1");
                startActivity(intent);
                break;
            }
            case R.id.fragment_my_case_25:
                if (currentUser == null) {
                    LoginNewActivity.start(getActivity());
                    break;
                }
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.fragment_my_case_26:
                if (currentUser == null) {
                    LoginNewActivity.start(getActivity());
                    break;
                }
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.fragment_my_case_27:
                startActivity(new Intent(getActivity(), AfterSaleServiceActivity.class));
                break;
            case R.id.fragment_my_case_28:
                SearchWishGiftActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Requests the current wish gift page at most once until loadUserData clears giftLoaded.
     * Toggling the flag from false sets it to true.
     */
    private void loadWishGifts() {
        if (!giftLoaded) {
            LeanCloudApi.getOtherUserGiftList(AVUser.getCurrentUser().getObjectId(), giftPage, 1, this);
            giftLoaded = !giftLoaded;
        }
    }

    /**
     * Receives wish gift pages requested with this fragment as listener: first load, tab open,
     * delete, popup dismiss and resume. It notifies wishGiftAdapter, which exists only after the
     * gift tab has been opened. As with moments, a first page of exactly 10 enables load-more and
     * a shorter one disables it. An empty result shows the no-wish-gift tip.
     */
    @Override
    public void onSuccess(List<WishGift> wishGift) {
        wishGifts.addAll(wishGift);
        wishGiftAdapter.notifyDataSetChanged();
        if (giftPage == 0 && wishGift.size() == 10) {
            refreshLayout.setEnableLoadMore(true);
        } else if (giftPage == 0 && wishGift.size() != 10) {
            refreshLayout.setEnableLoadMore(false);
        }
        if (wishGift.size() == 0) {
            emptyTipsText.setVisibility(View.VISIBLE);
            emptyTipsText.setText("你还没有心愿礼物哦");
        } else {
            emptyTipsText.setVisibility(View.GONE);
        }
    }

    public void onGetOtherUserGiftListError(AVException e) {
    }

    /**
     * Same paging rule as loadMoreMoments: the page is advanced first and stepped back on error,
     * and an empty page turns load-more off. This call uses its own listener, so results do not
     * pass through onSuccess(List).
     */
    private void loadMoreWishGifts() {
        ++giftPage;
        LeanCloudApi.getOtherUserGiftList(AVUser.getCurrentUser().getObjectId(), giftPage, 1, new LeanCloudApi.OnGetOtherUserGiftListDataListener() {
            @Override
            public void onSuccess(List<WishGift> wishGift) {
                refreshLayout.getLayout().finishLoadMore();
                if (wishGift.size() > 0) {
                    wishGifts.addAll(wishGift);
                    wishGiftAdapter.notifyDataSetChanged();
                }
                if (giftPage > 0 && wishGift.size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                } else if (giftPage > 0 && wishGift.size() != 0) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(AVException e) {
                --giftPage;
                ToastUtil.show(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Puts all four tab texts back to 14 sp. The click case then enlarges the chosen tab to 16 sp
     * and shows its indicator.
     */
    private void resetTabColors() {
        dynamicTabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
        dynamicCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
        giftTabText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
        giftCountText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dynamic_count_text_121));
        dynamicTabText.setTextSize(14);
        dynamicCountText.setTextSize(14);
        giftTabText.setTextSize(14);
        giftCountText.setTextSize(14);
    }

    /**
     * Dismisses the avatar popup if one has been created. It is called from the Tencent callbacks
     * below and from onResume.
     */
    private void dismissSharePopup() {
        if (avatarPopup != null) {
            avatarPopup.dismiss();
            avatarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    windowParams.alpha = 1f;
                    activityWindow.setAttributes(windowParams);
                }
            });
        }
    }

    /**
     * Tencent IUiListener callbacks: completion, error and cancel all close the popup the same
     * way.
     */
    @Override
    public void onComplete(Object o) {
        dismissSharePopup();
    }

    @Override
    public void onError(UiError uiError) {
        dismissSharePopup();
    }

    @Override
    public void onCancel() {
        dismissSharePopup();
    }

    /**
     * Each return to the screen reloads the header: shop data for shop accounts, otherwise
     * user-center data, plus page 0 of wish gifts again when that tab is open. Moments are not
     * reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        dismissSharePopup();
        if (AVUser.getCurrentUser() != null) {
            if (AVUser.getCurrentUser().get("shop") != null) {
                loadShopData();
            } else {
                LeanCloudApi.getMyUserCenterData(this);

                if (currentTab.equals("gift")) {
                    giftPage = 0;
                    wishGifts.clear();
                    LeanCloudApi.getOtherUserGiftList(AVUser.getCurrentUser().getObjectId(), giftPage, 1, this);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the decor-view listener added in setupViews so it stops touching this fragment's
        // views once they are gone.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        ButterKnife.reset(this);
    }

    /**
     * Fills the personal header and keeps the result in userCenterData for the click cases that
     * need the user id or description. The shop logo, rank and VIP rank badges are shown only when
     * their URL is non-empty; otherwise they are hidden.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(MyUserCenterData myUserCenterData) {
        JsonUtil.printJson(myUserCenterData);
        this.userCenterData = myUserCenterData;
        userInfoLayout.setVisibility(View.VISIBLE);
        loginPromptLayout.setVisibility(View.GONE);
        expText.setText(String.valueOf(userCenterData.getMyUserCenter().getExp()));
        nicknameTopText.setText(userCenterData.getMyUserCenter().getNickname());
        followerText.setText(String.valueOf(userCenterData.getMyUserCenter().getNumberOfFollower()));
        followingText.setText(String.valueOf(userCenterData.getMyUserCenter().getNumberOfFollowing()));
        mengbiText.setText("星球币:" + ValueFormatUtil.formatDecimal(userCenterData.getMyUserCenter().getMengbi()));
        pointText.setText("钻石:" + ValueFormatUtil.formatDecimal(userCenterData.getMyUserCenter().getPoint()));
        // Counts are wrapped in brackets; for example, 4 unachieved gifts shows "(4)".
        giftCountText.setText(String.valueOf("(" + userCenterData.getMyUserCenter().getNumberOfUnachievedGift() + ")"));
        dynamicCountText.setText(String.valueOf("(" + userCenterData.getMyUserCenter().getNumberOfUgc() + ")"));
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.new_user_center_activity_18)
                .error(R.mipmap.new_user_center_activity_18);
        Glide.with(getActivity()).load(userCenterData.getMyUserCenter().getBackground()).apply(options).into(backgroundImage);
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.new_user_center_activity_113)
                .error(R.mipmap.new_user_center_activity_113);
        Glide.with(getActivity()).load(userCenterData.getMyUserCenter().getAvatar()).apply(options1).into(avatarImage);

        if (userCenterData.getMyUserCenter().getShopLogo().getImage() != null && !userCenterData.getMyUserCenter().getShopLogo().getImage().equals("")) {
            shopLogoImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(userCenterData.getMyUserCenter().getShopLogo().getImage()).apply(options).into(shopLogoImage);
        } else {
            shopLogoImage.setVisibility(View.GONE);
        }
        if (userCenterData.getMyUserCenter().getRank() != null && !userCenterData.getMyUserCenter().getRank().equals("")) {
            rankImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(userCenterData.getMyUserCenter().getRank()).apply(options).into(rankImage);
        } else {
            rankImage.setVisibility(View.GONE);
        }
        if (userCenterData.getMyUserCenter().getVipRank() != null && !userCenterData.getMyUserCenter().getVipRank().equals("")) {
            vipRankImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(userCenterData.getMyUserCenter().getVipRank()).apply(options).into(vipRankImage);
        } else {
            vipRankImage.setVisibility(View.GONE);
        }
        if (userCenterData.getMyUserCenter().getDescription() != null && !userCenterData.getMyUserCenter().getDescription().equals("")) {
            descriptionText.setText(userCenterData.getMyUserCenter().getDescription());
        } else {
            descriptionText.setText("设置你的个性签名");
        }
        orderCountText.setText("订单" + "(" + String.valueOf(
                userCenterData.getMyUserCenter().getNumberOfUnfinishedOrder() + ")"));

        nicknameText.setText(userCenterData.getMyUserCenter().getNickname());
        // The birthday is stored in seconds, with 0 leading to the placeholders. It is multiplied
        // by 1000 for milliseconds before formatting; for example, 800000000 becomes 800000000000.
        // The long literal keeps the product from overflowing.
        if (userCenterData.getMyUserCenter().getBirthday() != 0) {
            showZodiac(SimpleDateUtil.formatDate(userCenterData.getMyUserCenter().getBirthday() * 1000L));
        } else {
            ageLayout.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            birthdayText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
            constellationText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));

            ageText.setText("年龄");
            birthdayText.setText("生日");
            constellationText.setText("星座");
            constellationText.setTextColor(getResources().getColor(R.color.constellation_text_170));
            zodiacImage.setImageResource(R.mipmap.zodiac_image_1a5);
        }
    }

    /**
     * Expects a string that splits on "-" into year, month and day. For a month part of "03" and a
     * day of "25", row 2 of both arrays is used and the cutoff is 21. Since 25 >= 21, the second
     * name of that row is shown.
     */
    @SuppressLint("SetTextI18n")
    private void showZodiac(String birthday) {
        String[] date = birthday.split("-");
        int day = zodiacDays[Integer.parseInt(date[1]) - 1];
        String[] name = zodiacRanges[Integer.parseInt(date[1]) - 1];
        if (Integer.parseInt(date[2]) >= day) {
            constellationText.setText(name[1]);
        } else {
            constellationText.setText(name[0]);
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        ageLayout.setBackground(getResources().getDrawable(R.drawable.age_layout_190));
        birthdayText.setBackground(getResources().getDrawable(R.drawable.age_layout_191));
        constellationText.setBackground(getResources().getDrawable(R.drawable.constellation_text_192));

        // Age is the current year minus the birth year, less one if the birthday has not come yet
        // this year. Example: a March birthday, a birth year 30 years back, checked in February
        // gives 29, because month 2 comes before month 3.
        int age = year - Integer.parseInt(date[0]);
        Calendar today = Calendar.getInstance();
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < Integer.parseInt(date[1]) || (thisMonth == Integer.parseInt(date[1])
                && today.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(date[2]))) {
            age--;
        }
        ageText.setText(String.valueOf(age));
        birthdayText.setText(date[1] + "-" + date[2]);
        constellationText.setTextColor(getResources().getColor(R.color.constellation_text_16f));
        zodiacImage.setImageResource(R.mipmap.sex_image_1a4);
    }

    /**
     * Error callback used by the user-center request registered with this fragment; it shows the
     * localized message.
     */
    @Override
    public void onError(AVException e) {
        ToastUtil.show(e.getLocalizedMessage());
    }

    /**
     * No-argument success callback. It reloads the header for the current account type, shop data
     * or user-center data, so any change shows up.
     */
    @Override
    public void onSuccess() {
        if (AVUser.getCurrentUser() != null) {
            if (AVUser.getCurrentUser().get("shop") != null) {
                loadShopData();
            } else {
                LeanCloudApi.getMyUserCenterData(this);
            }
        }
    }

    /**
     * Bottom sheet for changing the background image. Taking a photo needs camera and
     * storage-write permission; choosing from the album needs storage-read permission. Missing
     * permissions are requested with codes 4 and 5 and handled in onRequestPermissionsResult. The
     * popup is kept in avatarPopup so those callbacks can dismiss it.
     */
    private void showAvatarPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_4, null);
        TextView take_photo = (TextView) view.findViewById(R.id.take_photo);
        TextView select_from_album = (TextView) view.findViewById(R.id.select_from_album);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        avatarPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        avatarPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        avatarPopup.setAnimationStyle(R.style.comment_son_activity_animation_style_199);
        avatarPopup.showAtLocation(backgroundImage, Gravity.BOTTOM, 0, 0);

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    avatarPopup.dismiss();
                } else {
                    requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
                }
            }
        });

        select_from_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                } else {
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                    openAlbumIntent.setType("image/*");
                    // Request code 2 marks an album pick in onActivityResult.
                    startActivityForResult(openAlbumIntent, 2);
                    avatarPopup.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarPopup.dismiss();
            }
        });
    }

    /**
     * Starts the camera with a new file as its output. cameraFile is kept in a field because
     * onActivityResult case 1 reads it after the camera returns. Nothing is started if no file
     * could be made.
     */
    private void openCamera() {
        Intent takePhoto = new Intent();
        takePhoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = createImageFile();
        if (cameraFile == null) {
            return;
        }
        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(takePhoto, 1);
    }

    /**
     * The path is the external storage root plus "IMG_", a 14-digit yyyyMMddHHmmss timestamp and
     * ".jpg". Only the File object is created here; the camera app writes the content. Returns
     * null, after a toast, when storage is not mounted.
     */
    private File createImageFile() {
        File image = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            String imageFileName = Environment.getExternalStorageDirectory() + "/IMG_" + timeStamp + ".jpg";
            image = new File(imageFileName);
        } else {
            Toast.makeText(getActivity(), "SD卡异常！！！", Toast.LENGTH_LONG).show();
        }
        return image;
    }

    /**
     * Turns a picked image Uri into one for cropping. A file Uri, or one with no scheme, passes
     * through unchanged. For any other scheme, the MediaStore DATA column is queried: a found path
     * gives a file Uri, a missing column or value keeps the original Uri, and no row at all gives
     * null.
     */
    private Uri toFileUri(Uri uri) {
        Uri outputUri = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null && !ContentResolver.SCHEME_FILE.equals(scheme)) {
                String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    // Without a DATA path the content Uri itself goes to the crop screen.
                    uri = imagePath == null ? uri : Uri.fromFile(new File(imagePath));
                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    uri = null;
                }
            }
            outputUri = uri;
        }
        return outputUri;
    }

    /**
     * Crops to a 3:2 ratio, with the result at most the screen width by 220 dp. The output goes to
     * one fixed file in the cache directory that each crop replaces. The result returns to this
     * fragment with request code 3.
     */
    private void cropPhoto(Uri imgUri) {
        if (imgUri != null) {
            double width = getActivity().getResources().getDisplayMetrics().widthPixels;

            final int dimensionPixelSize = DensityUtil.dip2px(getActivity(), 220);

            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.setActiveWidgetColor(getActivity().getResources().getColor(R.color.options_102));
            UCrop.of(imgUri, Uri.fromFile(new File(getActivity().getCacheDir(), "SampleCropImage.png")))
                    .withAspectRatio(3, 2)
                    .withMaxResultSize((int) width, dimensionPixelSize)
                    .withOptions(options)
                    .start(getActivity(), FragmentMy.this, 3);

        } else {
            ToastUtil.show("不能得到选中的图片");
        }
    }

    /**
     * Request codes 1 (camera) and 2 (album) both lead to cropPhoto; code 3 is the crop result,
     * which gets uploaded. Any result other than RESULT_OK shows the no-picture toast. A crop
     * error additionally shows its own message from handleCropError.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri fromUri = Uri.fromFile(cameraFile);
                    cropPhoto(fromUri);
                    break;
                case 2:
                    cropSourceUri = data.getData();
                    cropPhoto(toFileUri(cropSourceUri));
                    break;
                case 3:
                    Uri resultUri = UCrop.getOutput(data);
                    // Upload chain: save the cropped file as "userBg.png", then send its URL to
                    // changeBackgroundImage, then load it into the shop or personal background
                    // depending on whether the user has a "shop" field.
                    String filePath = PathUtil.getPath(getActivity(), resultUri);
                    try {
                        AVFile file = AVFile.withAbsoluteLocalPath("userBg.png", filePath);
                        file.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e != null) {
                                    ToastUtil.show(e.getLocalizedMessage());
                                    return;
                                }
                                String bgUrl = file.getUrl();
                                LeanCloudApi.changeBackgroundImage(bgUrl, new LeanCloudApi.OnchangeBackGroundListener() {
                                    @Override
                                    public void onSuccess(boolean result) {
                                        RequestOptions options = new RequestOptions().error(R.mipmap.fragment_my_13)
                                                .placeholder(R.mipmap.fragment_my_13);
                                        if (AVUser.getCurrentUser().get("shop") != null) {
                                            Glide.with(getActivity()).load(bgUrl).apply(options).into(shopBackgroundImage);
                                        } else {
                                            Glide.with(getActivity()).load(bgUrl).apply(options).into(backgroundImage);
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        // Code 600 shows the raw server message; any other code
                                        // shows the localized one.
                                        if (e.getCode() == 600) {
                                            ToastUtil.show(e.getMessage());
                                        } else {
                                            ToastUtil.show(e.getLocalizedMessage());
                                        }

                                    }
                                });
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            ToastUtil.show("未选择图片！");
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.show(cropError.getMessage());
        } else {
            ToastUtil.show("未知错误");
        }
    }

    /**
     * Code 4 needs both the camera and storage results granted, and code 5 needs only
     * storage-read. On success the same action as the direct path runs and the popup closes.
     * Otherwise a toast names the missing permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    avatarPopup.dismiss();
                } else {
                    ToastUtil.show("未授予相机或访问存储空间权限！");
                }
                break;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                    openAlbumIntent.setType("image/*");
                    startActivityForResult(openAlbumIntent, 2);
                    avatarPopup.dismiss();
                } else {
                    ToastUtil.show("未授予访问存储空间权限！");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreateView is unregistered here, when the fragment itself
        // is destroyed rather than its view.
        ButterKnife.reset(this);
        Objects.requireNonNull(this).getActivity().unregisterReceiver(loginReceiver);
    }

    /**
     * Sends the typed count for the moment and gift chosen in onGiftClick, so rewardMoment and
     * selectedGift must already be set. The cost is price times count, written to the field
     * matching the gift's pay type, "point" or "mengbi". For example, a price of 5 and a count of
     * 20 gives 100.
     */
    private void sendGift() {
        // The length filter allows at most 5 characters, so the largest count is 99999, which fits
        // an int.
        int giftCount = Integer.parseInt(giftCountEdit.getText().toString().trim());
        String userId = rewardMoment.getUgcUser().getId();
        String ugcId = rewardMoment.getId();
        String giftId = selectedGift.getId();
        SendGift sendGift = new SendGift();
        MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), giftCount, selectedGift.getName());
        sendGift.setGift(myGift);
        sendGift.setId(giftId == null ? "" : giftId);
        sendGift.setUgcId(ugcId == null ? "" : ugcId);
        sendGift.setUserId(userId == null ? "" : userId);
        String type = selectedGift.getPayType();
        if (type.equals("point")) {
            sendGift.setPointOfGift(selectedGift.getPrice() * giftCount);
        } else if (type.equals("mengbi")) {
            sendGift.setValueOfGift(selectedGift.getPrice() * giftCount);
        }

        // On every outcome the keyboard and input row close, the field is cleared and the confirm
        // button is re-enabled. On success, the moment row's gift total grows by price times
        // count. Code 444 opens the recharge popup, 580 opens the task screen, and 600 shows the
        // server message.
        LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
            @Override
            public void onSuccess(boolean result) {
                KeyboardUtil.hideKeyboard(giftCountEdit);
                giftInputLayout.setVisibility(View.GONE);
                if (result) {
                    momentAdapter.addGiftValue(selectedMomentPosition, selectedGift.getPrice() * giftCount);
                    ToastUtil.showText("赠送成功");
                } else {
                    ToastUtil.showText("赠送失败");
                }
                giftCountEdit.setText("");
                sendGiftButton.setClickable(true);
            }

            @Override
            public void onError(AVException e) {
                KeyboardUtil.hideKeyboard(giftCountEdit);
                giftInputLayout.setVisibility(View.GONE);
                giftCountEdit.setText("");
                sendGiftButton.setClickable(true);
                if (e.getCode() == 444) {
                    showRechargeDialog();
                } else if (e.getCode() == 580) {
                    MyTaskActivity.start(getActivity());
                } else if (e.getCode() == 600) {
                    ToastUtil.showText(e.getMessage());
                } else {
                    ToastUtil.showText("赠送失败");
                }
            }
        });
    }

    @Override
    public void onAvatarClick(UgcUser ugcUser) {

    }

    @Override
    public void onNicknameClick(UgcUser ugcUser) {

    }

    @Override
    public void onFollowClick(TextView clickedButton, int position, boolean isFollowing) {

    }

    /**
     * Opens the reward popup for one moment. The tapped icon is disabled until the popup closes,
     * so repeated taps do not stack popups. Logged-out users go to login instead, with the
     * receiver action that later triggers loadUserData.
     */
    @Override
    public void onGiftClick(ImageView clickedButton, int momentPosition, Moment moment) {
        if (clickedButton.isClickable()) {
            clickedButton.setClickable(false);
            rewardMoment = moment;
            selectedMomentPosition = momentPosition;
            if (AVUser.getCurrentUser() == null) {
                clickedButton.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_center_activity_2, null);
                final TextView recharge = (TextView) view.findViewById(R.id.recharge);
                final RecyclerView giftRecycler = (RecyclerView) view.findViewById(R.id.mRewardGiftListRv);
                final TextView point = (TextView) view.findViewById(R.id.point);
                final TextView mengbi = (TextView) view.findViewById(R.id.mengbi);
                final TextView countOneText = (TextView) view.findViewById(R.id.option1);
                final TextView countTwentyText = (TextView) view.findViewById(R.id.option2);
                final TextView countSixtySixText = (TextView) view.findViewById(R.id.option3);
                final TextView countNinetyNineText = (TextView) view.findViewById(R.id.option4);
                final TextView inputEntryText = (TextView) view.findViewById(R.id.option5);
                final Button rewardSendButton = (Button) view.findViewById(R.id.gift_bl);


                // Shows the last known balance at once; the gift list request below replaces it
                // with current values.
                point.setText(String.valueOf(userAccount.getPoint()));
                mengbi.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                countOneText.setBackground(Objects.requireNonNull(this).getResources().getDrawable(R.drawable.following_fragment_a3));
                final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                window.setOutsideTouchable(true);
                window.setFocusable(true);
                window.setAnimationStyle(R.style.new_user_center_activity_animation_style_19b);
                window.showAtLocation(clickedButton, Gravity.BOTTOM, 0, 0);

                // The activity is dimmed to 40% while the popup is open. The dismiss listener
                // restores full opacity, re-enables the icon, resets the count to 1 and clears the
                // adapter selection.
                final Window activityWindow = Objects.requireNonNull(this).getActivity().getWindow();
                final WindowManager.LayoutParams params = activityWindow.getAttributes();
                params.alpha = 0.4f;
                activityWindow.setAttributes(params);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1f;
                        activityWindow.setAttributes(params);
                        clickedButton.setClickable(true);
                        rewardCount = 1;
                        if (rewardGiftAdapter != null) {
                            rewardGiftAdapter.selectPosition(-1);
                            selectedGiftPosition = -1;
                        }
                    }
                });
                countOneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Preset counts: each button stores its count, moves the highlight
                        // drawable to itself and clears the other four backgrounds.
                        rewardCount = 1;
                        countOneText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        countTwentyText.setBackground(null);
                        countSixtySixText.setBackground(null);
                        countNinetyNineText.setBackground(null);
                        inputEntryText.setBackground(null);
                    }
                });
                countTwentyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardCount = 20;
                        countOneText.setBackground(null);
                        countTwentyText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        countSixtySixText.setBackground(null);
                        countNinetyNineText.setBackground(null);
                        inputEntryText.setBackground(null);
                    }
                });
                countSixtySixText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardCount = 66;
                        countOneText.setBackground(null);
                        countTwentyText.setBackground(null);
                        countSixtySixText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        countNinetyNineText.setBackground(null);
                        inputEntryText.setBackground(null);
                    }
                });
                countNinetyNineText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardCount = 99;
                        countOneText.setBackground(null);
                        countTwentyText.setBackground(null);
                        countSixtySixText.setBackground(null);
                        countNinetyNineText.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.following_fragment_a3));
                        inputEntryText.setBackground(null);
                    }
                });
                inputEntryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom-count path closes the popup and shows the inline input.
                        // Closing sets selectedGiftPosition back to -1 but leaves selectedGift,
                        // which sendGift then uses with the typed count.
                        if (selectedGiftPosition == -1 || selectedGift == null) {
                            ToastUtil.showText("请先选择赠送礼物！");
                        } else {
                            window.dismiss();
                            giftInputLayout.setVisibility(View.VISIBLE);
                            giftCountEdit.setFocusable(true);
                            giftCountEdit.setFocusableInTouchMode(true);
                            giftCountEdit.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) giftCountEdit.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                // Raises the soft keyboard after focus. The global layout listener
                                // then watches its height and hides the input when it closes.
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                });
                rewardGiftAdapter = new RewardGiftAdapter(getActivity(), giftList);
                // Gifts are laid out four per row.
                giftRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                giftRecycler.setAdapter(rewardGiftAdapter);
                // Selections are copied into fields because the send handler and the custom-count
                // path read them.
                rewardGiftAdapter.setOnItemSelectedListener(new RewardGiftAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Gift gift) {
                        selectedGiftPosition = position;
                        selectedGift = gift;
                    }
                });

                recharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                        RechargeCenterActivity.start(getActivity());
                    }
                });

                if (rewardSendButton.isClickable()) {
                    rewardSendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends with the preset rewardCount, and the button is disabled while
                            // the request runs. The cost is price times count; for example, a gift
                            // priced 10 sent 66 times gives 660 on the field for its pay type. On
                            // success the moment's total grows and the popup closes. On error the
                            // popup closes too, and the same error codes as in sendGift apply.
                            rewardSendButton.setClickable(false);
                            String userId = rewardMoment.getUgcUser().getId();
                            String ugcId = rewardMoment.getId();
                            if (selectedGiftPosition != -1 && selectedGift != null) {
                                String giftId = selectedGift.getId();
                                SendGift sendGift = new SendGift();
                                MyGift myGift = new MyGift(selectedGift.getUrl(), selectedGift.getPrice(), rewardCount, selectedGift.getName());
                                sendGift.setGift(myGift);
                                sendGift.setId(giftId == null ? "" : giftId);
                                sendGift.setUgcId(ugcId == null ? "" : ugcId);
                                sendGift.setUserId(userId == null ? "" : userId);
                                String type = selectedGift.getPayType();
                                if (type.equals("point")) {
                                    sendGift.setPointOfGift(selectedGift.getPrice() * rewardCount);
                                } else if (type.equals("mengbi")) {
                                    sendGift.setValueOfGift(selectedGift.getPrice() * rewardCount);
                                }
                                LeanCloudApi.giftInRecommendation(sendGift, new LeanCloudApi.OnGiveGiftListener() {
                                    @Override
                                    public void onSuccess(boolean result) {
                                        KeyboardUtil.hideKeyboard(rewardSendButton);
                                        rewardSendButton.setClickable(true);
                                        if (result) {
                                            momentAdapter.addGiftValue(momentPosition, selectedGift.getPrice() * rewardCount);
                                            window.dismiss();
                                            ToastUtil.showText("赠送成功");
                                        } else {
                                            ToastUtil.showText("赠送失败");
                                        }
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        KeyboardUtil.hideKeyboard(rewardSendButton);
                                        rewardSendButton.setClickable(true);
                                        window.dismiss();
                                        if (e.getCode() == 444) {
                                            showRechargeDialog();
                                        } else if (e.getCode() == 580) {
                                            MyTaskActivity.start(getActivity());
                                        } else if (e.getCode() == 600) {
                                            ToastUtil.showText(e.getMessage());
                                        } else {
                                            ToastUtil.showText("赠送失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showText("请选择赠送礼物！");
                                rewardSendButton.setClickable(true);
                            }
                        }
                    });
                }
                // Fetched each time the popup opens. The shared giftList is refilled in place so
                // rewardGiftAdapter sees the new items, and the balance texts are updated from the
                // returned account.
                LeanCloudApi.getRewardGiftListData(new LeanCloudApi.OnGetRewardGiftListListener() {
                    @Override
                    public void onSuccess(Reward reward) {
                        giftList.clear();
                        giftList.addAll(reward.getGiftList());
                        userAccount = reward.getUserAccount();
                        point.setText(String.valueOf(userAccount.getPoint()));
                        mengbi.setText(ValueFormatUtil.formatDecimal(userAccount.getMengbi()));
                        rewardGiftAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        if (e.getCode() == 600) {
                            ToastUtil.showText(e.getMessage());
                        } else {
                            ToastUtil.showText("获取礼物列表数据失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * Recharge prompt shown 50 px above the center of the window. Outside touches are turned off
     * and the window alpha is set to full. Its buttons either just close it or close it and open
     * the recharge center.
     */
    @SuppressLint("InflateParams")
    private void showRechargeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_user_center_activity_3, null);
        Button cancel = (Button) view.findViewById(R.id.cancelButton);
        Button recharge = (Button) view.findViewById(R.id.rechargeButton);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.showAtLocation(giftInputLayout, Gravity.CENTER, 0, -50);

        Window activityWindow = Objects.requireNonNull(this).getActivity().getWindow();
        WindowManager.LayoutParams params = activityWindow.getAttributes();
        params.alpha = 1f;
        activityWindow.setAttributes(params);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                RechargeCenterActivity.start(getActivity());
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activityWindow.setAttributes(params);
            }
        });

    }

    /**
     * Toggles a like. The icon is disabled until the request returns, and isLiked picks -1
     * (unlike) or 1 (like). With 10 likes, unliking shows 9 and liking shows 11, and momentAdapter
     * stores the new state for that row. The moment is looked up in moments by position, so the
     * position must index that list.
     */
    @Override
    public void onLikeClick(ImageView clickedButton, TextView likeCount, int position, int currentLikeCount, boolean isLiked) {
        if (clickedButton.isClickable()) {
            clickedButton.setClickable(false);
            if (AVUser.getCurrentUser() == null) {
                clickedButton.setClickable(true);
                LoginNewActivity.startWithReceiver(getActivity(), "receiver_discover_fragment", "type_of_discover_fragment");
            } else {
                Moment moment = moments.get(position);
                String ugcId = moment.getId();
                String userId = moment.getUgcUser().getId();
                if (isLiked) {
                    LeanCloudApi.likeUgc(ugcId, userId, -1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean result) {
                            clickedButton.setClickable(true);
                            if (result) {
                                clickedButton.setBackground(Objects.requireNonNull(getActivity()).getResources()
                                        .getDrawable(R.mipmap.good_view_a0));
                                likeCount.setText(ValueFormatUtil.formatCount(currentLikeCount - 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.good_view_a0));
                                goodView.show(clickedButton);
                                momentAdapter.updateLiked(position, false, currentLikeCount - 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            clickedButton.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showText(e.getMessage());
                            }
                        }
                    });
                } else {
                    LeanCloudApi.likeUgc(ugcId, userId, 1, new LeanCloudApi.OnLikeUgcListener() {
                        @Override
                        public void onSuccess(boolean result) {
                            clickedButton.setClickable(true);
                            if (result) {
                                clickedButton.setBackground(Objects.requireNonNull(getActivity()).getResources()
                                        .getDrawable(R.mipmap.good_view_121));
                                likeCount.setText(ValueFormatUtil.formatCount(currentLikeCount + 1));
                                goodView.setImage(getActivity().getResources().getDrawable(R.mipmap.good_view_121));
                                goodView.show(clickedButton);
                                momentAdapter.updateLiked(position, true, currentLikeCount + 1);
                            }
                        }

                        @Override
                        public void onError(AVException e) {
                            clickedButton.setClickable(true);
                            if (e.getCode() == 600) {
                                ToastUtil.showText(e.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the share popup with the author's nickname, avatar and comment text, plus a share link
     * built from the moment id. The icon stays disabled, and the activity stays dimmed to 40%,
     * until the popup is dismissed.
     */
    @Override
    public void onShareIconClick(ImageView clickedButton, Moment moment) {
        if (clickedButton.isClickable()) {
            clickedButton.setClickable(false);
            UgcUser ugcUser = moment.getUgcUser();
            final String nickname = ugcUser.getNickname();
            final String avatar = ugcUser.getAvatar();
            final String description = ugcUser.getCommentContent();
            String share_url = "https://share.example/Admin/Share/Ugc/" + moment.getId();
            ShareMomentPopupWindow window = new ShareMomentPopupWindow(getActivity(), description, nickname, avatar, share_url, moment);
            window.showAtLocation(giftInputLayout, Gravity.BOTTOM, 0, 0);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.4f;
            getActivity().getWindow().setAttributes(params);

            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                    clickedButton.setClickable(true);
                }
            });
        }
    }

    /**
     * Comments open the moment detail screen for that moment id, with the true flag passed along.
     */
    @Override
    public void onCommentClick(int momentPosition, Moment moment) {
        MomentDetailActivity.start(getActivity(), moment.getId(), true);
    }

    /**
     * Asks for confirmation before deleting. Confirm deletes the moment at that position and then
     * calls loadUserData, which restarts every list from page 0. The cancel and close views only
     * dismiss the dialog.
     */
    @Override
    public void onDeleteClick(int position) {
        deleteDialog = new SonCommentDialog.Builder(getActivity())
                .setCancelable(false)
                .setContentLayout(R.layout.fragment_my)
                .setTheme(R.style.fragment_my_19e)
                .setViewClickListener(R.id.fragment_my_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        LeanCloudApi.deleteMyUgc(moments.get(position).getId(), new LeanCloudApi.OnDeleteMyUgcDataListener() {
                            @Override
                            public void onSuccess(boolean result) {
                                loadUserData();
                                ToastUtil.show("删除成功");
                            }

                            @Override
                            public void onError(AVException e) {
                                ToastUtil.show(e.getLocalizedMessage());
                            }
                        });
                    }
                })
                .setViewClickListener(R.id.fragment_my_view_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                }).setViewClickListener(R.id.closeView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .build();
        deleteDialog.show();
    }

    @Override
    public void onShareClick(LinearLayout clickedButton, int position, Moment moment) {

    }
}
