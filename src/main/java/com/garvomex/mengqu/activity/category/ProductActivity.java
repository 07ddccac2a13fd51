/*
 * Shows one product page: an image banner, prices and a discount countdown, the chosen SKU, specs,
 * services, brand, first comment, recommendations and detail images, plus cart, collection and
 * share actions. onCreate binds the views and registers the login/share broadcast receiver.
 * loadProduct then asks LeanCloudApi for the product and, for a signed-in user, the cart; results
 * arrive through the overloaded onSuccess callbacks and one shared onError. onSuccess(Product)
 * stores product and the first skuStyles and selectedSku, which the SKU popup later replaces
 * through onPopWinDismiss. Most click handlers read product, so they assume it has loaded. Share
 * results from WeChat, QQ and Weibo all end in ShareSurprisedUtils.luckyDraw.
 */
package com.garvomex.mengqu.activity.category;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.activity.cart.CartActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.order.SeeEvaluateActivity;
import com.garvomex.mengqu.activity.my.order.ShowPhotoActivity;
import com.garvomex.mengqu.activity.social.moment.NewMomentMyActivity;
import com.garvomex.mengqu.adapter.cart.CartGuessYouLikeAdapter;
import com.garvomex.mengqu.adapter.category.BannerViewPagerAdapter;
import com.garvomex.mengqu.adapter.category.ProductDetailsAdapter;
import com.garvomex.mengqu.adapter.category.ProductServiceAdapter;
import com.garvomex.mengqu.adapter.category.ProductServicePopupWindowAdapter;
import com.garvomex.mengqu.adapter.category.ProductSpecificationAdapter;
import com.garvomex.mengqu.adapter.my.comment.ImageViewRecyclerViewAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.cart.Cart;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.Option;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.Spec;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.model.spu.SpuDetail;
import com.garvomex.mengqu.model.spu.SpuImageDescription;
import com.garvomex.mengqu.model.spu.SpuService;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ShareSurprisedUtils;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.UserDefineScrollView;
import com.garvomex.mengqu.view.popupwindow.CartGetCouponPopupWindow;
import com.garvomex.mengqu.view.popupwindow.MyPopupWindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements several LeanCloudApi callback interfaces whose methods share names, so the argument
 * type selects the handler: onSuccess(Product) for the product, onSuccess(boolean) for collection
 * changes and onSuccess(List<Cart>) for the cart. One onError(String) serves all of them. The
 * activity is also the click listener for the views wired in setClickListeners, the SKU popup's
 * dismiss listener and the Weibo share callback.
 */
@SuppressWarnings("deprecation")
public class ProductActivity extends BaseActivity
        implements View.OnClickListener, LeanCloudApi.OnAddSpuToCollectionListener,
        LeanCloudApi.OnDeleteSpuFromCollection, LeanCloudApi.OnGetAllCartList,
        LeanCloudApi.OnGetWholeSpuByIdListener, MyPopupWindow.OnPopWinDismissListener, WbShareCallback {
    /**
     * These fields are package-private because ProductActivity$$ViewInjector writes them directly.
     * Making them private would stop that class from compiling.
     */
    ImageView activityProductImgBack;
    TextView activityProductTextTitle;
    ImageView activityProductImgShare;
    /**
     * All of these are null until ButterKnife.inject in onCreate, so no method that touches them
     * may run before that call.
     */
    UserDefineScrollView scrollView;
    RelativeLayout activityProductRelView;
    ImageView cartProductImgCollect;
    LinearLayout businessLayout;
    ImageView brandImage;
    TextView brandName;
    TextView brandDescription;
    LinearLayout commentLayout;
    TextView productName;
    TextView productDescription;
    TextView productPrice;
    LinearLayout skuSelectLayout;
    TextView skuSelectText;
    LinearLayout couponLayout;
    LinearLayout serviceLayout;
    LinearLayout freightLayout;
    TextView freightPrice;
    RecyclerView specRecycler;
    LinearLayout specSeeAllLayout;
    LinearLayout specCollapseLayout;
    RecyclerView serviceRecycler;
    RecyclerView detailImageRecycler;
    TextView addToCartText;
    TextView offShelfText;
    TextView deleteText;
    ImageView cartImage;
    TextView cartCountText;
    ImageView circleBackImage;
    ImageView circleShareImage;
    TextView pageLeftText;
    TextView pageRightText;
    RelativeLayout productContentLayout;
    LinearLayout skuPriceLayout;
    TextView discountPriceText;
    LinearLayout discountPriceLayout;
    LinearLayout countdownLayout;
    ImageView discountPriceLine;
    TextView countdownHours;
    TextView countdownMinutes;
    TextView countdownSeconds;
    ImageView loadingImage;
    LinearLayout bottomLayout;
    LinearLayout noNetworkLayout;
    LinearLayout selfShopLayout;
    TextView shareSurpriseText;
    RecyclerView guessYouLikeRecycler;
    ImageView toTopImage;
    TextView reloadText;
    TextView saleCountText;
    LinearLayout commentPreviewLayout;
    TextView commentCountText;
    CircleImageView commentAvatar;
    TextView commentNickname;
    TextView commentDate;
    TextView commentContent;
    RecyclerView commentImageRecycler;
    TextView commentStyleText;
    ImageView shopRowImage;

    /**
     * Used both as the log tag and as the page name passed to MobclickAgent in onResume and
     * onPause, so the start and end calls report the same page.
     */
    private final String tag=getClass().getName();
    private ViewPager viewPager;
    /**
     * Holds one ImageView per banner image URL, built in onSuccess(Product) and handed to
     * BannerViewPagerAdapter. Its positions match getImageUrlList().
     */
    private List<ImageView> data;
    private List<SpuService> services;
    private RecyclerView popupServiceRecycler;
    private List<SpuService> popupServices;
    private List<Spec> specs;
    private List<SpuImageDescription> imageDescriptions;
    private List<Option> options = new ArrayList<>();
    private List<SpuBrief> recommendSpuList;
    private Product product;
    /**
     * The scroll offset at which the title bar becomes fully opaque. initTitleAlpha scales every
     * alpha against it and shows toTopButton once the offset reaches it.
     */
    private int scrollThreshold = 550;
    private PopupWindow servicePopupWindow;
    private LinearLayout popupServiceTitleLayout;
    private LinearLayout momentShareLayout;
    private PopupWindow sharePopupWindow;
    private LinearLayout wxFriendLayout;
    private LinearLayout wxMomentLayout;
    private LinearLayout qqLayout;
    private LinearLayout weiboLayout;
    private TextView cancelText;
    private TextView addToCartButtonText;
    private String spuId;
    /**
     * Drawables that initTitleAlpha sets as backgrounds of the title views. The scroll listener
     * changes their alpha on these same instances, so replacing a view's background elsewhere
     * would stop the fade for that view.
     */
    private Drawable titleBarDrawable;
    private Drawable titleBackBackground;
    private Drawable titleShareBackground;
    private Drawable titleDrawable3;
    private Drawable backDrawable;
    private Drawable shareDrawable;
    /**
     * The collection state as last toggled by the user. It is flipped before the request is sent,
     * so until onSuccess(boolean) or onCollectionError runs it can differ from the server.
     */
    private boolean collected;
    private Tencent tencent;
    private IWXAPI wxApi;
    private WbShareHandler weiboShareHandler;
    /**
     * Tells GetBitMapAsyncTask.onPostExecute which channel gets the downloaded image:
     * weixinfriend, weixinquan or weibo. The value is read when the download finishes, not when it
     * starts.
     */
    private String shareTarget;
    private String skuId;
    private AnimationDrawable loadingAnimation;

    /**
     * Receives broadcasts with the action receiver_product_activity. A type of wx is treated as a
     * WeChat share success. Other types name the action to resume after a login started through
     * LoginNewActivity.startWithReceiver, and run only when login_status is login_succeed.
     */
    private BroadcastReceiver productReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(),"receiver_product_activity")){
                // type serves both uses. The wx lucky draw runs without looking at login_status
                // and reads product, so it needs the product to be loaded.
                String type=intent.getStringExtra("type");
                //通知微信分享成功
                if ("wx".equals(type)){
                    //抽奖
                    ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "succeed", product.getSpuDetail().getShopId());
                }
                String loginStatus = intent.getStringExtra("login_status");
                if (loginStatus!=null){
                    if (TextUtils.equals(loginStatus,"login_succeed")){
                        Log.d(tag, "onReceive: 登录成功");
                        // A switch on a null String throws NullPointerException, so a missing type
                        // is mapped to an empty string that falls into default.
                        String currentPopupType=type==null?"":type;
                        switch (currentPopupType){
                            case "product_detail_activity_share":
                                showSharePopup();
                                break;
                            // Repeats the collection toggle from onClick for
                            // cart_product_img_collect, now that a user is signed in.
                            case "collection":
                                collected=!collected;
                                collectionPending=true;
                                if (collected){
                                    LeanCloudApi.addSpuToCollection(spuId,ProductActivity.this);
                                }else {
                                    LeanCloudApi.deleteSpuFromCollection(spuId,ProductActivity.this);
                                }
                                break;
                            case "get_share_prize":
                                //进行抽奖并显示
                                ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "succeed", product.getSpuDetail().getShopId());
                                break;
                            // ivAddCar resumes opening the cart, and addCar resumes opening the
                            // SKU popup.
                            case "ivAddCar":
                                CartActivity.start(ProductActivity.this);
                                break;
                            case "addCar":
                                showSkuPopup();
                                break;
                            default:
                                break;
                        }
                    }else if (TextUtils.equals(loginStatus,"login_failed")){
                        Log.d(tag, "onReceive: 取消登录");
                    }
                }

            }
        }
    };
    /**
     * The first banner URL, set in onSuccess(Product). The Weibo share button checks it for null,
     * so a tap before the product loads starts no download.
     */
    private String firstImageUrl;
    /**
     * Kept so finish and onDestroy can dismiss it. showSkuPopup builds a new MyPopupWindow on
     * every call.
     */
    private MyPopupWindow skuPopupWindow;
    /**
     * Copied from getShopType() in onSuccess(Product). 0 shows the shop arrow, offers coupons when
     * some exist and lets the brand row open BusinessShopActivity. 1 shows selfShopLayout and
     * makes the brand row unclickable on tap.
     */
    private int shopType;
    private String shopId;
    private ImageView addToCartButton;
    private ImageView toTopButton;
    private ListView skuListView;
    /**
     * One SkuStyle per product property, in the order of getPropertyOption(). It is passed to
     * MyPopupWindow and replaced by the list returned in onPopWinDismiss.
     */
    private List<SkuStyle> skuStyles;
    private String selectedStyleText;
    /**
     * The SKU whose prices refreshSkuInfo shows. It must be non-null by the time refreshSkuInfo
     * first runs at the end of onSuccess(Product).
     */
    private Sku selectedSku;
    /**
     * Timers started in onSuccess(Product), kept so a later load or onDestroy can cancel them
     * before they write to the views again.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * True from the moment a collection request is sent until its success or error callback
     * arrives. onCollectionError uses it to undo the toggle only when a collection request
     * actually failed.
     */
    private boolean collectionPending;

    /**
     * 建立本页面
     *
     * @param savedInstanceState 保存的东西
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. setContentView must come before ButterKnife.inject, whose required
        // lookups fail on a missing layout. initTitleBar uses the injected scrollView, and
        // handleIntent sets the spuId that loadProduct sends. bindViews must precede
        // setClickListeners and initTitleAlpha, which use toTopButton and addToCartButton.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        initTitleBar();
        handleIntent(getIntent());
        bindViews();
        setClickListeners();
        loadProduct();
        initTitleAlpha();
        initShare();
    }

    /**
     * Creates the QQ, WeChat and Weibo share clients once per activity. wxApi is registered before
     * any sendReq and weiboShareHandler before any shareMessage; only later taps and results use
     * them.
     */
    private void initShare() {
        tencent=Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write"));
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
    }

    /**
     * 初始化页面标题渐变
     */
    private void initTitleAlpha() {
        // At offset 0 the white bar, the round back and share backgrounds and the title text are
        // fully transparent, while the back and share icons over the banner are opaque. Scrolling
        // crossfades the two sets.
        titleBarDrawable = ContextCompat.getDrawable(this,R.color.white);
        titleBackBackground = ContextCompat.getDrawable(this,R.drawable.circle_shape);
        titleShareBackground = ContextCompat.getDrawable(this,R.mipmap.product_activity_f9);
        titleDrawable3 = ContextCompat.getDrawable(this,R.color.white);
        backDrawable = ContextCompat.getDrawable(this,R.drawable.back_icon);
        shareDrawable = ContextCompat.getDrawable(this,R.drawable.share_icon);
        titleBarDrawable.setAlpha(0);
        titleBackBackground.setAlpha(0);
        titleShareBackground.setAlpha(0);
        titleDrawable3.setAlpha(0);
        backDrawable.setAlpha(255);
        shareDrawable.setAlpha(255);
        activityProductRelView.setBackground(titleBarDrawable);
        activityProductImgBack.setBackground(titleBackBackground);
        activityProductImgShare.setBackground(titleShareBackground);
        activityProductTextTitle.setText("商品详情");
        activityProductTextTitle.setTextColor(Color.argb(0,0,0,0));
        circleBackImage.setBackground(backDrawable);
        circleShareImage.setBackground(shareDrawable);
        scrollView.setOnScrollListener(new UserDefineScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The offset is clamped to 0..scrollThreshold so the alpha formulas below stay
                // within 0..255.
                if (t>scrollThreshold){
                    t=scrollThreshold;
                }else if (t<0){
                    t=0;
                }
                // The math is integer. With scrollThreshold 550 and t 275, 275*255/550 gives 127
                // for the bar, backgrounds and title. 275*-255/550+255 gives -127+255 = 128 for
                // the icons. Because Java truncates toward zero, the two values always add up to
                // 255.
                titleBarDrawable.setAlpha(t*255/scrollThreshold+0);
                titleBackBackground.setAlpha(t*255/scrollThreshold+0);
                titleShareBackground.setAlpha(t*255/scrollThreshold+0);
                activityProductTextTitle.setTextColor(Color.argb(t*255/scrollThreshold+0,0,0,0));
                backDrawable.setAlpha(t*-255/scrollThreshold+255);
                shareDrawable.setAlpha(t*-255/scrollThreshold+255);
                // Because t was clamped, this holds for every offset at or beyond scrollThreshold.
                // toTopButton must already be set by bindViews when the first scroll arrives.
                if (t>=scrollThreshold){
                    toTopButton.setVisibility(View.VISIBLE);
                }else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 初始化页面标题状态
     */
    private void initTitleBar() {
        // Colors the status bar and puts a white background behind the scrolling content before
        // anything loads.
        TitleBarUtil.setStatusBarColor(this);
        scrollView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void handleIntent(Intent intent) {
        // Both extras come from buildIntent. start passes an empty skuId, which onSuccess(Product)
        // treats as no preselected SKU.
        spuId = intent.getStringExtra("spuId");
        skuId=intent.getStringExtra("skuId");
        IntentFilter filter=new IntentFilter();
        filter.addAction("receiver_product_activity");
        // Only senders that hold AppApplication.BROADCAST_PERMISSION can reach productReceiver.
        // The registration made here is undone by unregisterReceiver in onDestroy.
        registerReceiver(productReceiver,filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void bindViews() {
        // The same view as the injected toTopImage. This second reference is the one the scroll
        // listener and setClickListeners use.
        toTopButton = (ImageView) findViewById(R.id.activity_product_toTopImageView);
        // The same view as the injected cartImage. Its clicks reach onClick under
        // R.id.cart_product_img.
        addToCartButton = (ImageView) findViewById(R.id.cart_product_img);
        addToCartButton.setClickable(true);
        // The banner pager is not injected, so it is looked up here. onSuccess(Product) gives it
        // its adapter.
        viewPager = (ViewPager) findViewById(R.id.vp_image);
        addToCartButtonText = (TextView) findViewById(R.id.product_btm_action_addToCart_tv);
        addToCartButtonText.setClickable(true);
        // Nested scrolling is turned off so the outer UserDefineScrollView does the scrolling,
        // which drives the title fade, and this list just lays out all its rows.
        detailImageRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailImageRecycler.setNestedScrollingEnabled(false);
        skuListView = (ListView) findViewById(R.id.add_sku_to_cart_listView);
    }

    private void setClickListeners() {
        // Every listener set here is this activity, so each click reaches onClick and is
        // dispatched by view id. Views handled by onViewClicked are wired in the injector instead.
        activityProductImgBack.setOnClickListener(this);
        activityProductImgShare.setOnClickListener(this);
        circleBackImage.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        addToCartButtonText.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        cartProductImgCollect.setOnClickListener(this);
        toTopButton.setOnClickListener(this);
    }

    private void loadProduct() {
        // While loading, the content, the share icon and the bottom bar are hidden and only the
        // loading animation shows. onSuccess(Product) brings them back.
        if (NetworkUtil.isNetworkAvailable(this)) {
            scrollView.setVisibility(View.GONE);
            circleShareImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.setBackgroundResource(R.drawable.loading_anim);
            loadingAnimation = ((AnimationDrawable) loadingImage.getBackground());
            loadingAnimation.start();
            // As a fallback, the loading animation stops after 10,000 ms even if no callback has
            // arrived. The content stays hidden until onSuccess(Product) runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingImage.setVisibility(View.GONE);
                    loadingAnimation.stop();
                }
            }, 10000);
            // Both branches request the product. Signed-in users also load the cart, so
            // onSuccess(List<Cart>) can fill the count badge.
            if (AVUser.getCurrentUser() != null) {
                LeanCloudApi.getWholeSpuById(spuId, this);
                LeanCloudApi.getAllShoppingCartList( this);
            } else {
                LeanCloudApi.getWholeSpuById(spuId, this);
            }
        } else {
            // When offline, only noNetworkLayout shows. Its reload text calls loadProduct again
            // through onViewClicked.
            scrollView.setVisibility(View.GONE);
            circleShareImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载到商品
     * @param spu 商品实体
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Product spu) {
        JsonUtil.printJson(spu);
        // Glide requests on the application context may be paused. Resuming them here lets the
        // banner, brand and avatar loads below start.
        if (Glide.with(getApplicationContext()).isPaused()) {
            Glide.with(getApplicationContext()).resumeRequests();
        }
        scrollView.setVisibility(View.VISIBLE);
        circleShareImage.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        // loadingAnimation was assigned in the online branch of loadProduct, the only place that
        // requests the product.
        loadingAnimation.stop();
        product = spu;
        shopId=product.getSpuDetail().getShopId();
        // get(0) needs at least one image URL. The QQ and WeChat share code reads the same first
        // image.
        firstImageUrl = spu.getSpuDetail().getImageUrlList().get(0);
        // The server's collection flag seeds collected. updatePageIndicator sets the icon from the
        // same flag.
        collected=spu.getSpuDetail().isCollectionFlag();
        skuStyles=new ArrayList<>();
        // The default selection is the first option of each property. For properties Color [Red,
        // Blue] and Size [S, M] it yields (Color, Red) and (Size, S). A property with no options
        // would throw on get(0).
        for (int i=0;i<product.getSpuDetail().getPropertyOption().size();i++){
            String propertyId=product.getSpuDetail().getPropertyOption().get(i).getPropertyId();
            String optionId=product.getSpuDetail().getPropertyOption().get(i).getPropertyOption().get(0).getOptionId();
            skuStyles.add(new SkuStyle(propertyId,optionId));
        }

        // Each ImageView gets its Glide load before it is attached to the pager. FIT_XY stretches
        // the image to the page size.
        data = new ArrayList<>();
        for (int i = 0; i < product.getSpuDetail().getImageUrlList().size(); i++) {
            ImageView img = new ImageView(this);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image);
            Glide.with(getApplicationContext())
                    .load(product.getSpuDetail().getImageUrlList().get(i))
                    .apply(requestOptions)
                    .into(img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            data.add(img);
        }
        final BannerViewPagerAdapter bannerViewPagerAdapter = new BannerViewPagerAdapter(this, data);
        viewPager.setAdapter(bannerViewPagerAdapter);
        // Tapping a page opens ShowSkuImageActivity with that page's URL. position indexes
        // getImageUrlList() because data was built in the same order.
        bannerViewPagerAdapter.setItemClickListener(new BannerViewPagerAdapter.onViewPagerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShowSkuImageActivity.start(ProductActivity.this,product.getSpuDetail().getImageUrlList().get(position));
            }
        });

        productName.setText(product.getSpuDetail().getName());
        productDescription.setText(product.getSpuDetail().getBriefDescription());
        saleCountText.setText(String.valueOf("付款人数：" + product.getSpuDetail().getSaleCount()));
        services = new ArrayList<>();
        for (SpuService s : product.getServiceList()) {
            services.add(s);
        }
        // Service tags show two per row. Tapping any one of them opens the full service popup
        // rather than details of the tapped tag.
        serviceRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        ProductServiceAdapter spuServiceAdapter = new ProductServiceAdapter(this, services);
        serviceRecycler.setAdapter(spuServiceAdapter);
        spuServiceAdapter.setClickListener(new ProductServiceAdapter.onSerViceAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                showServicePopup();
            }

        });
        // Earlier timers are cancelled first, so a second successful load does not leave old
        // timers writing the countdown.
        cancelCountDownTimers();
        // This loop writes the same price and countdown views once per SKU, so afterwards they
        // reflect the last SKU, and it starts one timer for each discounted SKU, all writing the
        // same three text views. refreshSkuInfo, at the end of this method, then sets prices and
        // visibility for selectedSku.
        for (int i = 0; i < product.getSkuList().size(); i++) {
            if (product.getSkuList().get(i).isDiscountFlag()) {
                countdownLayout.setVisibility(View.VISIBLE);
                discountPriceLayout.setVisibility(View.VISIBLE);
                discountPriceLine.setVisibility(View.VISIBLE);
                discountPriceText.setText(ValueFormatUtil.formatDecimal(product.getSkuList().get(i).getPrice()));
                productPrice.setText(ValueFormatUtil.formatDecimal(product.getSkuList().get(i).getDiscountPrice()));
                // getDiscountEndTime() is in seconds, hence the * 1000L before comparing with the
                // clock in milliseconds. An end time 90 minutes away gives 5,400,000 ms. An end
                // time already passed gives a value of zero or less, and CountDownTimer then calls
                // onFinish at once.
                long deltTime=product.getSkuList().get(i).getDiscountEndTime() * 1000L - System.currentTimeMillis();
                countDownTimers.add(new CountDownTimer(deltTime, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With 3,725,000 ms left there are 3725 s: hours 3725/3600 = 1, minutes
                        // 3725 % 3600 / 60 = 2, seconds 3725 % 3600 % 60 = 5, shown as 01:02:05.
                        // Hours do not wrap at 24, so 50 hours left shows 50.
                        countdownHours.setText(String.format("%02d", millisUntilFinished / 1000 / 60/60));
                        countdownMinutes.setText(String.format("%02d", millisUntilFinished / 1000 % 3600 / 60));
                        countdownSeconds.setText(String.format("%02d", millisUntilFinished / 1000 % 3600 % 60));
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onFinish() {
                        // Once the time is up, all three fields read 00 and stay that way until
                        // another load creates new timers.
                        countdownHours.setText("00");
                        countdownMinutes.setText("00");
                        countdownSeconds.setText("00");
                    }
                }.start());
            } else {
                countdownLayout.setVisibility(View.GONE);
                discountPriceLayout.setVisibility(View.GONE);
                discountPriceLine.setVisibility(View.GONE);
                productPrice.setText(ValueFormatUtil.formatDecimal(product.getSkuList().get(i).getPrice()));
            }

        }
        specs = new ArrayList<>();
        for (Spec spec : product.getSpuDetail().getSpec()) {
            specs.add(spec);
        }
        specRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Up to three specs are shown in full with neither toggle. With five, the list starts with
        // the first three; specSeeAllLayout swaps in all five and specCollapseLayout swaps back.
        // Each swap installs a new adapter.
        if (specs.size() <= 3) {
            specSeeAllLayout.setVisibility(View.GONE);
            specCollapseLayout.setVisibility(View.GONE);
            specRecycler.setAdapter(new ProductSpecificationAdapter(this, specs));
        } else {
            // Declared final so both click listeners below can capture it. It is filled only in
            // this branch, where specs.size() is above three, so get(0..2) cannot go out of range.
            final List<Spec> collapsedSpecList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                collapsedSpecList.add(specs.get(i));
            }
            specSeeAllLayout.setVisibility(View.VISIBLE);
            specCollapseLayout.setVisibility(View.GONE);
            specRecycler.setAdapter(new ProductSpecificationAdapter(this, collapsedSpecList));
            specSeeAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    specSeeAllLayout.setVisibility(View.GONE);
                    specCollapseLayout.setVisibility(View.VISIBLE);
                    specRecycler.setAdapter(new ProductSpecificationAdapter(ProductActivity.this, specs));
                }
            });
            specCollapseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    specSeeAllLayout.setVisibility(View.VISIBLE);
                    specCollapseLayout.setVisibility(View.GONE);
                    specRecycler.setAdapter(new ProductSpecificationAdapter(ProductActivity.this, collapsedSpecList));
                }
            });
        }
        //配置你可能的喜欢
        recommendSpuList = new ArrayList<>();
        // getSpuRecommendList() must be non-null. A tapped item opens another ProductActivity for
        // its spuId.
        recommendSpuList.addAll(product.getSpuRecommendList());
        guessYouLikeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CartGuessYouLikeAdapter youLikeAdapter = new CartGuessYouLikeAdapter(this, recommendSpuList, "product");
        guessYouLikeRecycler.setAdapter(youLikeAdapter);
        youLikeAdapter.setItemClickListener(new CartGuessYouLikeAdapter.onGuessYouLikeItemClick() {
            @Override
            public void onItemClick(int position) {
                // Starts a new ProductActivity for the recommended product through start, so no
                // SKU is preselected there.
                ProductActivity.start(
                        ProductActivity.this,
                        recommendSpuList.get(position).getSpuId());
            }
        });

        imageDescriptions = new ArrayList<>();
        // Each URL is copied together with its height and width, so ProductDetailsAdapter receives
        // all three for every detail image.
        for (int i = 0; i < product.getImageDescriptionList().size(); i++) {
            imageDescriptions.add(new SpuImageDescription(
                    product.getImageDescriptionList().get(i).getImageHeight(),
                    product.getImageDescriptionList().get(i).getImageWidth(),
                    product.getImageDescriptionList().get(i).getImageUrl()));
        }
        detailImageRecycler.setAdapter(new ProductDetailsAdapter(this, imageDescriptions));
        // An empty skuId, or one not found in getSkuList(), falls back to the default skuStyles.
        // MyPopupWindow's static helpers then work out the available options, the label and the
        // matching SKU.
        if (skuId.equals("") || !hasSku(skuId)){
            MyPopupWindow.fillAvailableStyles(product.getSkuList(),product.getSpuDetail(),skuStyles,0,0);
            MyPopupWindow.updateOptionStatus(product.getSkuList(),product.getSpuDetail(),skuStyles);
            selectedStyleText = MyPopupWindow.buildStyleText(product.getSpuDetail(), skuStyles);
            selectedSku = MyPopupWindow.findMatchingSku(product.getSkuList(), skuStyles);
        }else {
            // hasSku has just confirmed a match exists. The loop does not stop early, so the last
            // SKU with this id wins.
            for (int i=0;i<product.getSkuList().size();i++){
                if (skuId.equals(product.getSkuList().get(i).getId())){
                    selectedSku = product.getSkuList().get(i);
                }
            }
            // The label joins option names, each followed by two spaces, so a SKU styled Red and M
            // gives "Red  M  ". Each style is written into skuStyles at the same index i, so the
            // SKU's style list must follow the property order that skuStyles was built from.
            selectedStyleText = "";
            for (int i=0;i<selectedSku.getStyle().size();i++){
                for (int j=0;j<product.getSpuDetail().getPropertyOption().size();j++){
                    for (int k=0;k<product.getSpuDetail().getPropertyOption().get(j).getPropertyOption().size();k++){
                        if (selectedSku.getStyle().get(i).getPropertyId().equals(product.getSpuDetail().getPropertyOption().get(j).getPropertyId())
                                && selectedSku.getStyle().get(i).getOptionId().equals(product.getSpuDetail().getPropertyOption().get(j).getPropertyOption().get(k).getOptionId())){
                            selectedStyleText+=product.getSpuDetail().getPropertyOption().get(j).getPropertyOption().get(k).getOptionName()+"  ";
                            skuStyles.set(i,new SkuStyle(selectedSku.getStyle().get(i).getPropertyId(),selectedSku.getStyle().get(i).getOptionId()));
                        }
                    }
                }
            }
        }

        //品牌图片
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_logo)
                .error(R.drawable.default_logo);
        // The brand logo falls back to default_logo both while loading and on error.
        Glide.with(getApplicationContext())
                .load(spu.getBrand().getBrandImageUrl())
                .apply(requestOptions)
                .into(brandImage);

        // trim requires the brand name and description to be non-null.
        brandName.setText(spu.getBrand().getBrandName().trim());
        brandDescription.setText(spu.getBrand().getBrandDescription().trim());

        //是否是自营
        shopType = spu.getSpuDetail().getShopType();
        // A shopType other than 0 or 1 leaves shopRowImage, selfShopLayout and couponLayout as
        // they were.
        if (shopType == 0) {
            shopRowImage.setVisibility(View.VISIBLE);
            selfShopLayout.setVisibility(View.GONE);
            // Coupons are offered only for shopType 0 and only when the coupon list is non-empty;
            // a null list counts as empty.
            if (product.getCouponCenterList() == null || product.getCouponCenterList().size() == 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
            }
        } else if (shopType == 1) {
            shopRowImage.setVisibility(View.INVISIBLE);
            selfShopLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
        }

        //运费处理
        String freightString= ValueFormatUtil.formatDecimal(spu.getSpuDetail().getFreight());
        // The freight text is the formatted amount with 元 appended.
        freightPrice.setText(freightString+"元");

        //评论数量
        commentCountText.setText("买的人这样说(" + spu.getSpuDetail().getCommentCount() + ")");
        // The first comment's preview is filled only when the count is positive. getComment() is
        // read only in this branch.
        if (spu.getSpuDetail().getCommentCount() > 0) {
            commentPreviewLayout.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image);
            Glide.with(getApplicationContext())
                    .load(spu.getComment().getAvatarImageUrl())
                    .apply(options)
                    .into(commentAvatar);
            commentNickname.setText(spu.getComment().getNickname());
            // formatDate expects the comment's date in seconds.
            commentDate.setText(formatDate(spu.getComment().getDate()));
            commentContent.setText(spu.getComment().getContent());
            // Built like the SKU label, with two spaces after each option name of the comment's
            // style.
            String styleString = "";
            for (int i = 0; i < spu.getComment().getStyle().size(); i++) {
                styleString += spu.getComment().getStyle().get(i).getOptionName() + "  ";
            }
            commentStyleText.setText(styleString);
            // Comment photos are laid out four per row.
            commentImageRecycler.setLayoutManager(new GridLayoutManager(ProductActivity.this, 4));
            ImageViewRecyclerViewAdapter imageViewRecyclerViewAdapter = new ImageViewRecyclerViewAdapter(ProductActivity.this, spu.getComment().getImageUrlList());
            commentImageRecycler.setAdapter(imageViewRecyclerViewAdapter);
            imageViewRecyclerViewAdapter.setPhotoClickListener(new ImageViewRecyclerViewAdapter.onPhotoItemClickListener() {
                @Override
                public void onPhotoItemClick(int position) {
                    ToastUtil.show(""+position);
                    Intent intent = new Intent(ProductActivity.this, ShowPhotoActivity.class);
                    intent.putExtra("photoPosition", position);
                    // The cast requires getImageUrlList() to return an ArrayList.
                    // ShowPhotoActivity receives the whole list and the tapped index.
                    intent.putStringArrayListExtra("urlList", (ArrayList<String>)product.getComment().getImageUrlList());
                    startActivity(intent);
                }
            });
        } else {
            commentPreviewLayout.setVisibility(View.GONE);
        }
        // Runs last so that selectedSku and selectedStyleText, just set above, override the
        // per-SKU prices the loop wrote.
        refreshSkuInfo();
        updatePageIndicator();
    }

    /**
     * A linear search of getSkuList() by id. It needs product to be loaded.
     */
    private boolean hasSku(String id) {
        for (Sku sku : product.getSkuList()) {
            if (id.equals(sku.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels every stored timer and empties the list, so a second call finds nothing to cancel.
     */
    private void cancelCountDownTimers() {
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    /**
     * 加载商品失败
     */
    public void onLoadFailed(String errMsg) {
        // Shows the error and stops the animation. The content stays hidden and noNetworkLayout is
        // not shown.
        ToastUtil.show(errMsg);
        loadingImage.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    /**
     * 更新轮播图页码和收藏状态显示
     */
    private void updatePageIndicator() {
        // Shows 1 and the image count, for example 1 and 5 for five images. onPageSelected turns
        // the zero-based position into a one-based page number.
        pageLeftText.setText("1");
        pageRightText.setText(String.valueOf(product.getSpuDetail().getImageUrlList().size()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageLeftText.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting icon comes from the server flag. Later changes come from
        // onAddCollectionSuccess and onDeleteCollectionSuccess.
        if (product.getSpuDetail().isCollectionFlag()) {
            cartProductImgCollect.setBackgroundResource(R.drawable.is_collect);
        } else {
            cartProductImgCollect.setBackgroundResource(R.drawable.collection_selector);
        }
    }

    private String formatDate(long time) {
        // time is in seconds. 6 * 60 * 60 * 1000 = 21,600,000 ms is subtracted before formatting
        // in the default time zone, so an input of 3600 becomes 3,600,000 − 21,600,000 =
        // −18,000,000 ms. The pattern puts three spaces between the date and the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.CHINA);

        return sdf.format(new Date(time * 1000 - 6 * 60 * 60 * 1000));

    }

    /**
     * 处理各个组件点击事件
     * @param v 点击到view
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The business and comment cases read product, so they assume
        // onSuccess(Product) has run.
        switch (v.getId()) {
            case R.id.activity_product_img_back:
            case R.id.activity_product_circle_img_back:
                ProductActivity.this.finish();
                break;
            case R.id.activity_product_img_share:
                showSharePopup();
                break;
            case R.id.activity_product_toTopImageView:
                // Posting defers fullScroll to a later main-thread message instead of running it
                // inside the click dispatch.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                break;
            case R.id.product_activity_linearLayout_business:
                // shopType 0 opens the shop with its shopId and the Serializable brand. shopType 1
                // only makes the row unclickable, so later taps do nothing.
                if (shopType==0){
                    Intent businessIntent=new Intent(this,BusinessShopActivity.class);
                    businessIntent.putExtra("shopId",product.getSpuDetail().getShopId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("brand", product.getBrand());
                    businessIntent.putExtras(bundle);
                    startActivity(businessIntent);
                }else if (shopType==1){
                    businessLayout.setClickable(false);
                }
                break;
            case R.id.cart_product_img_collect:
                // This is an optimistic toggle: collected and collectionPending are set before the
                // request, the icon changes only in onSuccess(boolean), and onCollectionError
                // reverts collected. Without a user, login starts with type collection so
                // productReceiver repeats this toggle afterwards.
                if (AVUser.getCurrentUser() != null) {
                    collected=!collected;
                    collectionPending=true;
                    if (collected){
                        LeanCloudApi.addSpuToCollection(spuId,this);
                    }else {
                        LeanCloudApi.deleteSpuFromCollection(spuId,this);
                    }
                } else {
                    LoginNewActivity.startWithReceiver(ProductActivity.this,"receiver_product_activity","collection");
                }
                break;
            case R.id.product_activity_linearLayout_pinglun:
                if (product.getSpuDetail().getCommentCount() > 0) {
                    Intent seeEvaluateIntent = new Intent(this, SeeEvaluateActivity.class);
                    seeEvaluateIntent.putExtra("spuId", spuId);
                    seeEvaluateIntent.putExtra("orderOrSpu", "spuComment");
                    startActivity(seeEvaluateIntent);
                } else {
                    ToastUtil.show("现在还没有评论");
                }
                break;
            case R.id.cart_product_img:
                // Both branches open the cart, one with a direct Intent and one through
                // CartActivity.start.
                if (AVUser.getCurrentUser() != null) {
                    Intent intent =new Intent(this,CartActivity.class);
                    startActivity(intent);
                } else {
                    CartActivity.start(this);
                }
                break;
            case R.id.product_btm_action_addToCart_tv:
                // The SKU popup opens whether or not a user is signed in.
                if (AVUser.getCurrentUser() != null) {
                    //如果登录了，添加商品到购物车
                    showSkuPopup();
                } else {
                    //未登录时同样显示sku弹窗
                    showSkuPopup();
                }
                break;

            default:
                break;

        }
    }

    /**
     * 把QQ分享的结果交给Tencent处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-null result data is passed on. Tencent.onActivityResultData reports the QQ
        // share outcome to shareListener.
        if (data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    /**
     * view点击回调
     * @param view 被点击的view
     */
    public void onViewClicked(View view) {
        // Called from the debounced listeners in ProductActivity$$ViewInjector, not from
        // setClickListeners.
        switch (view.getId()) {
            case R.id.product_activity_linearLayout_YiXuan:
                // Before the product loads, the SKU row does nothing. State "0" opens the popup,
                // while "1" and "-1" only show a toast.
                if (product != null) {
                    switch (product.getSpuDetail().getState()) {
                        case "0":
                            //sku弹窗
                            showSkuPopup();
                            break;
                        case "1":
                            ToastUtil.show("该商品已下架");
                            break;
                        case "-1":
                            ToastUtil.show("该商品已删除");
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.product_activity_linearLayout_getcoupon:
                // A new coupon popup is created on each tap. The window is dimmed to alpha 0.4,
                // and its dismiss listener restores 1.0.
                CartGetCouponPopupWindow getCouponPopupWindow = new CartGetCouponPopupWindow(this);
                getCouponPopupWindow.showAtLocation((View) findViewById(R.id.product_content), Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                getCouponPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params2 = getWindow().getAttributes();
                        params2.alpha = 1.0f;
                        getWindow().setAttributes(params2);
                    }
                });
                break;
            case R.id.product_activity_linearLayout_fuwu:
                showServicePopup();
                break;
            case R.id.product_activity_share_has_surprise:
                showSharePopup();
                break;
            case R.id.tv_reload:
                // Used by the offline reload link; loadProduct checks the network again and shows
                // either the loading state or the offline layout.
                loadProduct();
                break;
            default:
                break;

        }
    }

    //服务说明弹出框
    private void showServicePopup() {
        // Builds a new popup on every call and keeps it in servicePopupWindow so finish and
        // onDestroy can dismiss it.
        View popView = LayoutInflater.from(this).inflate(R.layout.product_sercice_popupwindow_layout, null);
        popupServiceRecycler = (RecyclerView) popView.findViewById(R.id.product_activity_service_pop_TheService_recycleview);
        popupServiceTitleLayout = (LinearLayout) popView.findViewById(R.id.product_activity_service_pop_TheService_title_linearLayout);
        servicePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 0xb0000000 is translucent black. Setting a background together with setOutsideTouchable
        // lets a tap outside close the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        servicePopupWindow.setBackgroundDrawable(dw);
        servicePopupWindow.setOutsideTouchable(true);
        servicePopupWindow.setFocusable(true);
        servicePopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // activityProductImgShare only supplies the window to attach to. Gravity.BOTTOM places the
        // popup at the bottom of the screen.
        servicePopupWindow.showAtLocation(activityProductImgShare, Gravity.BOTTOM, 0, 0);
        // Dimming the activity window to 0.4 here and restoring 1.0 in onDismiss must stay paired,
        // or the screen stays dim after the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupServices = new ArrayList<>();
        for (int i = 0; i < product.getServiceList().size(); i++) {
            popupServices.add(product.getServiceList().get(i));
        }
        popupServiceTitleLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        popupServiceRecycler.setLayoutManager(new LinearLayoutManager(this));
        popupServiceRecycler.setAdapter(new ProductServicePopupWindowAdapter(this, popupServices));

        servicePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });


    }

    /**
     * 显示sku弹窗
     */
    private void showSkuPopup() {
        // MyPopupWindow gets the current skuStyles and this activity as its
        // OnPopWinDismissListener, so the selection made inside it comes back through
        // onPopWinDismiss.
        skuPopupWindow = new MyPopupWindow(ProductActivity.this, product, product.getSkuList(), product.getSpuDetail(), skuStyles,ProductActivity.this);
        skuPopupWindow.showAtLocation((View) findViewById(R.id.product_content), Gravity.BOTTOM, 0, 0);
        //设置蒙版，背景变灰
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        skuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showSharePopup() {
        // Inflates a fresh share sheet each time and replaces the view fields and
        // sharePopupWindow. The handlers below read product when tapped.
        View popShareView = LayoutInflater.from(this).inflate(R.layout.product_share_popupwindow_layout, null);
        wxFriendLayout = (LinearLayout) popShareView.findViewById(R.id.product_activity_share_wx_friend);
        wxMomentLayout = (LinearLayout) popShareView.findViewById(R.id.product_activity_share_wx_moments);
        qqLayout = (LinearLayout) popShareView.findViewById(R.id.product_activity_share_QQ);
        weiboLayout = (LinearLayout) popShareView.findViewById(R.id.product_activity_share_sina);
        cancelText = (TextView) popShareView.findViewById(R.id.product_activity_textView_cancel);
        momentShareLayout = (LinearLayout) popShareView.findViewById(R.id.product_activity_linearLayout_shareContextual);
        sharePopupWindow = new PopupWindow(popShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        sharePopupWindow.setBackgroundDrawable(dw);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        sharePopupWindow.showAtLocation(activityProductImgShare, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        //点击事件
        wxFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat paths check that the client is installed, record the target and
                // download the first image on a worker thread. The actual share happens in
                // GetBitMapAsyncTask.onPostExecute.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您的设备目前还未安装微信");
                } else {
                    shareTarget="weixinfriend";
                    String firstImageUrl=product.getSpuDetail().getImageUrlList().get(0);
                    new GetBitMapAsyncTask().execute(firstImageUrl);
                    if (sharePopupWindow != null) {
                        sharePopupWindow.dismiss();
                    }
                }
            }
        });
        wxMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您的设备目前还未安装微信");
                } else {
                    shareTarget="weixinquan";
                    String firstImageUrl=product.getSpuDetail().getImageUrlList().get(0);
                    new GetBitMapAsyncTask().execute(firstImageUrl);
                    if (sharePopupWindow != null) {
                        sharePopupWindow.dismiss();
                    }
                }
            }
        });
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ gets the image URL directly in shareToQQ, so no download is needed.
                shareToQQ();
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
            }
        });
        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTarget="weibo";
                // Weibo uses the field set in onSuccess(Product). Without it no download starts,
                // and nothing is shared.
                if (firstImageUrl!=null){
                    new GetBitMapAsyncTask().execute(firstImageUrl);
                }
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        // Closes the sheet, then opens NewMomentMyActivity with all the product's images.
        momentShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopupWindow != null) {
                    sharePopupWindow.dismiss();
                }
                NewMomentMyActivity.startWithImages(ProductActivity.this,product.getSpuDetail().getImageUrlList());
            }
        });


        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }
    /**
     * Opens the page with this SKU preselected when the product contains it; otherwise the default
     * selection is used.
     */
    public static void startWithSku(Context context, String spuId,String skuId) {
        Intent productIntent = buildIntent(context,spuId,skuId);
        context.startActivity(productIntent);
    }
    /**
     * An empty skuId means no preselected SKU.
     */
    public static void start(Context context, String spuId) {
        Intent productIntent = buildIntent(context,spuId,"");
        context.startActivity(productIntent);
    }

    public static Intent buildIntent(Context context, String spuId,String skuId) {
        Intent intent = new Intent(context, ProductActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("spuId", spuId);
        intent.putExtra("skuId",skuId);
        return intent;
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {
        // Shares a link to the product page with its name, brief description and first image URL.
        // The outcome reaches shareListener through onActivityResult.
        SpuDetail spuDetail = product.getSpuDetail();
        if (spuDetail != null) {
            Bundle params = new Bundle();
            params.putString(QQShare.SHARE_TO_QQ_TITLE, spuDetail.getName());
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, spuDetail.getBriefDescription());
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://share.example/Admin/share/spu/android/qq/" + spuDetail.getId());
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, spuDetail.getImageUrlList().get(0));
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            tencent.shareToQQ(this, params, shareListener);
        }
    }


    /**
     * 分享微信
     *
     * @param toFriend true分享给好友，false分享到朋友圈
     * @param bitmap 分享图片
     */
    private void shareToWeixin(boolean toFriend, Bitmap bitmap) {
        // The link ends with the product id. The thumbnail is the downloaded image compressed
        // toward 31 KB by compressJpeg; a null bitmap sends the message without a thumbnail.
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = "https://share.example/Admin/share/spu/android/weixin/" + product.getSpuDetail().getId();
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webPageObject);
        wxMediaMessage.title = product.getSpuDetail().getName();
        wxMediaMessage.description = product.getSpuDetail().getBriefDescription();
        byte[] imageBytes = bitmap == null ? null : compressJpeg(bitmap, 31);
        wxMediaMessage.thumbData = imageBytes;
        // The bitmap is recycled once the bytes are taken, since only thumbData is sent, so it
        // must not be used after this point.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, which tells one
        // request from the next.
        req.transaction = buildTransactionId("webpage");
        req.message = wxMediaMessage;
        // true sends to a single chat (WXSceneSession); false posts to the timeline
        // (WXSceneTimeline).
        if (toFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * 压缩图片到指定大小之内
     *
     * @param bm 原图
     * @param maxLength 最大大小，单位KB
     * @return 压缩后的JPEG数据
     */
    public static byte[] compressJpeg(Bitmap bm, int maxLength) {
        // Encodes at quality 100 first, then keeps re-encoding into the same stream at lower
        // quality while the result, in whole KB, is above maxLength.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int options = 100;
        // The body runs at 100 again first, then at 90, 80 and so on down to 0. Integer division
        // means 32,767 bytes counts as 31 KB and passes a limit of 31. If quality 0 is still too
        // large, options drops to -10, the loop ends, and that last result is returned anyway.
        for (; os.toByteArray().length / 1024 > maxLength && options >= 0; options -= 10) {
            os.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, os);
            int size = os.toByteArray().length / 1024;
        }
        return os.toByteArray();
    }

    /**
     * 建立分享事务Id
     *
     * @param type 事务类型
     * @return 事务Id
     */
    private String buildTransactionId(String type) {
        // A null type gives just the milliseconds; otherwise the type is used as a prefix, as in
        // webpage followed by the time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 从网络下载Bitmap
     *
     * @param url 图片地址
     * @return 下载到的图片，失败时为null
     */
    public Bitmap downloadBitmap(String url) {
        // A blocking network read meant for GetBitMapAsyncTask's worker thread. It returns null
        // for a malformed URL, for an IOException, or for data that BitmapFactory cannot decode.
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = null;

        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs the same loop as compressJpeg with a fixed 100 KB limit, then decodes the JPEG bytes
     * back into a new Bitmap.
     */
    private Bitmap compressBitmap(Bitmap oldBitmap) {
        Bitmap bitmap=oldBitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 压缩后图片大于100kb时继续以更低的质量压缩
        for (int options = 100; baos.toByteArray().length / 1024 > 100 && options >= 0; options -= 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The returned bitmap carries the JPEG quality loss of the last encode. It is a new
        // object, separate from oldBitmap.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * popWinDismiss返回参数
     * @param skuStyles skuStyles
     * @param selectedStyleText 已选择到商品规格
     * @param selectedSku 当前选择到sku
     */
    @Override
    public void onPopWinDismiss(List<SkuStyle> skuStyles, String selectedStyleText, Sku selectedSku) {
        // Adopts the popup's selection as the page state and refreshes the price and label. For a
        // signed-in user it also reloads the cart, so the badge updates through
        // onSuccess(List<Cart>).
        this.skuStyles=skuStyles;
        this.selectedStyleText=selectedStyleText;
        this.selectedSku=selectedSku;
        refreshSkuInfo();
        if (AVUser.getCurrentUser() != null) {
            LeanCloudApi.getAllShoppingCartList(this);
        }
    }

    /**
     * 刷新商品价格、已选规格和底部按钮状态
     */
    private void refreshSkuInfo() {
        // Needs product and a non-null selectedSku. When discounted, the crossed-out line shows
        // the regular price and productPrice the discount price. The countdown digits keep coming
        // from the timers started in onSuccess(Product); this method starts none.
        skuSelectText.setText(selectedStyleText);
        skuSelectLayout.setClickable(true);
        if (selectedSku.isDiscountFlag()) {
            countdownLayout.setVisibility(View.VISIBLE);
            discountPriceLayout.setVisibility(View.VISIBLE);
            discountPriceLine.setVisibility(View.VISIBLE);
            discountPriceText.setText(String.valueOf(selectedSku.getPrice()));
            productPrice.setText(ValueFormatUtil.formatDecimal(selectedSku.getDiscountPrice()));
        } else {
            countdownLayout.setVisibility(View.GONE);
            discountPriceLayout.setVisibility(View.GONE);
            discountPriceLine.setVisibility(View.GONE);
            productPrice.setText(ValueFormatUtil.formatDecimal(selectedSku.getPrice()));
        }

        // State "0" shows add-to-cart, "1" the off-shelf notice and "-1" the deleted notice. Any
        // other value leaves all three as they were.
        switch (product.getSpuDetail().getState()) {
            case "0":
                //正常
                addToCartText.setVisibility(View.VISIBLE);
                offShelfText.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                break;
            case "1":
                //下架
                addToCartText.setVisibility(View.GONE);
                offShelfText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.GONE);
                break;
            case "-1":
                //删除
                addToCartText.setVisibility(View.GONE);
                offShelfText.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    //微博分享
    private void shareToWeibo(boolean text, boolean image, boolean media, Bitmap defaultShareImage) {
        // Builds the message from up to three parts: fixed text, the image and a web page card.
        // The image is added only when a bitmap was downloaded, after compressBitmap reduces it
        // toward 100 KB. GetBitMapAsyncTask asks for all three parts.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (text) {
            weiboMessage.textObject = getTextObj();
        }
        if (image) {
            if (defaultShareImage != null) {
                Bitmap bitmap = compressBitmap(defaultShareImage);
                weiboMessage.imageObject = getImageObj(bitmap);
            }
        }
        if (media) {
            weiboMessage.mediaObject = getWebpageObj();
        }
        weiboShareHandler.shareMessage(weiboMessage, false);
    }
    /**
     * 把微博分享的结果交给shareHandler处理
     *
     * @param intent intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its result as a new intent. doResultIntent reports it through the
        // onWbShare callbacks below.
        weiboShareHandler.doResultIntent(intent, this);
    }
    /**
     * 微博分享成功
     */
    @Override
    public void onWbShareSuccess() {
        // All three Weibo outcomes call luckyDraw with a status of succeed, cancel or fail and the
        // shopId stored in onSuccess(Product).
        ToastUtil.show("分享成功");
        //抽奖
        ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "succeed", shopId);

    }

    /**
     * 微博分享取消
     */
    @Override
    public void onWbShareCancel() {
        ToastUtil.show("分享取消");
        //抽奖
        ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "cancel", shopId);
    }

    /**
     * 微博分享失败
     */
    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
        //抽奖
        ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "fail", shopId);
    }

    /**
     * 微博分享文字
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = "我在萌趣里发现了的一个不错的商品，赶快来看看吧。";
        return textObject;
    }

    /**
     * 微博分享图片
     *
     * @param bitmap bitmap
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 多媒体网页内容
     */
    private BaseMediaObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // identify is a fresh GUID for each share. The title joins the name and brief description
        // with no separator. The thumbnail is a bundled drawable rather than the product image,
        // and actionUrl ends with the product id.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = product.getSpuDetail().getName() + product.getSpuDetail().getBriefDescription();
        mediaObject.description = "萌趣用着是真的好啊！";
        Bitmap imagePic = BitmapFactory.decodeResource(this.getResources(), R.drawable.set_delaults2);
        mediaObject.setThumbImage(imagePic);
        mediaObject.actionUrl = "https://share.example/Admin/share/spu/android/weibo/" + product.getSpuDetail().getId();
        return mediaObject;
    }
    /**
     * 分享回调，告知结果
     */
    private IUiListener shareListener = new IUiListener() {
        // Receives QQ outcomes from shareToQQ via onActivityResult. Each case mirrors a Weibo
        // callback, showing a toast and calling luckyDraw with the matching status.
        @Override
        public void onComplete(Object o) {
            ToastUtil.show("分享成功");
            //抽奖
            ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "succeed", shopId);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show("分享失败");
            //抽奖
            ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "fail", shopId);
        }

        @Override
        public void onCancel() {
            ToastUtil.show("分享取消");
            //抽奖
            ShareSurprisedUtils.luckyDraw(ProductActivity.this, spuId, "cancel", shopId);
        }

    };

    /**
     * 加载商品、购物车和收藏共用的失败回调：商品还没加载到时按加载失败处理
     */
    @Override
    public void onError(String error) {
        // The product load, cart list and collection requests all share this callback. Before
        // product is set, any error is a load failure. After that, errors go to onCollectionError,
        // which changes state only while a collection request is pending, so a failed cart refresh
        // only reaches JsonUtil.printJson.
        if (product == null) {
            onLoadFailed(error);
        } else {
            onCollectionError(error);
        }
    }

    /**
     * 收藏和取消收藏共用的成功回调，collected是点击时切换后的状态
     */
    @Override
    public void onSuccess(boolean flag) {
        // collected already holds the new state, so it decides between the added and the removed
        // handling.
        collectionPending = false;
        if (collected) {
            onAddCollectionSuccess(flag);
        } else {
            onDeleteCollectionSuccess(flag);
        }
    }

    public void onAddCollectionFail(String error) {

    }

    public void onAddCollectionSuccess(boolean flag) {
        ToastUtil.show("收藏成功");
        // Only a confirmed success changes the icon, so after an error the icon still shows the
        // state from before the tap.
        cartProductImgCollect.setBackgroundResource(R.drawable.is_collect);
    }

    public void onDeleteCollectionFail(String error) {

    }

    public void onDeleteCollectionSuccess(boolean flag) {
        ToastUtil.show("取消收藏");
        cartProductImgCollect.setBackgroundResource(R.drawable.collection_selector);
    }

    public void onCollectionError(String error) {
        JsonUtil.printJson((Object) error);
        // Undoes the optimistic flip: if a tap changed collected from false to true, an error sets
        // it back to false. The icon was never changed, so it still matches.
        if (collectionPending) {
            collectionPending = false;
            collected = !collected;
        }
    }

    @Override
    public void onSuccess(List<Cart> carts) {
        // The badge shows the number of Cart entries in the list, and an empty list hides it.
        if (carts.size() == 0) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(String.valueOf(carts.size()));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetBitMapAsyncTask extends AsyncTask<String,Integer,Bitmap>{
        @Override
        protected Bitmap doInBackground(String... params) {
            Log.e(tag, "doInBackground(Params... params) called");
            String url=params[0];
            return downloadBitmap(url);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e(tag, "onProgressUpdate(Progress... progresses) called");
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.e(tag, "onPostExecute(Result result) called");
            // onPostExecute runs on the main thread, so the share SDK calls happen there. bitmap
            // is null after a failed download; shareToWeixin then sends without a thumbnail and
            // shareToWeibo leaves out the image.
            switch (shareTarget){
                case "weixinquan":
                    shareToWeixin(false,bitmap);
                    break;
                case "weixinfriend":
                    shareToWeixin(true,bitmap);
                    break;
                case "weibo":
                    shareToWeibo(true,true,true,bitmap);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the open to AVAnalytics with the intent that started this activity.
        AVAnalytics.trackAppOpened(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start/end and resume/pause calls must stay paired, using the same tag.
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        // As soon as the activity starts finishing, closes any open popup and drops the
        // references, so no popup stays attached to its window.
        super.finish();
        if (skuPopupWindow!=null&&skuPopupWindow.isShowing()){
            skuPopupWindow.dismiss();
        }
        skuPopupWindow=null;
        if (sharePopupWindow!=null&&sharePopupWindow.isShowing()){
            sharePopupWindow.dismiss();
        }
        sharePopupWindow=null;
        if (servicePopupWindow!=null&&servicePopupWindow.isShowing()){
            servicePopupWindow.dismiss();
        }
        servicePopupWindow=null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the popup cleanup for destruction that does not go through finish. It then
        // cancels the timers, which would otherwise keep writing to this activity's views, and
        // unregisters the receiver registered in handleIntent.
        if (skuPopupWindow!=null&&skuPopupWindow.isShowing()){
            skuPopupWindow.dismiss();
        }
        skuPopupWindow=null;
        if (sharePopupWindow!=null&&sharePopupWindow.isShowing()){
            sharePopupWindow.dismiss();
        }
        sharePopupWindow=null;
        if (servicePopupWindow!=null&&servicePopupWindow.isShowing()){
            servicePopupWindow.dismiss();
        }
        servicePopupWindow=null;
        cancelCountDownTimers();
        unregisterReceiver(productReceiver);
    }
}
