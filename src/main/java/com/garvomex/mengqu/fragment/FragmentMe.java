/*
 * Shows the user's account page. On view creation and on each resume it checks connectivity and
 * login state, then either asks LeanCloudApi for user info or shows sign-in labels with the order
 * badges hidden. LeanCloudApi reports back through onSuccess or onError(String), and onSuccess
 * fills in the avatar, nickname, ID and four order-count badges. Every click the view injector
 * wires up arrives at onViewClicked, which starts the matching activity, sends some pages to login
 * first, or requests the call permission before dialing. The share tile opens a bottom popup that
 * dims the activity window. The WeChat, QQ and Weibo clients set up in initShareSdks send the
 * share, and the QQ result callbacks close the popup.
 */
package com.garvomex.mengqu.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.CustomerServiceActivity;
import com.garvomex.mengqu.activity.my.JoinMallActivity;
import com.garvomex.mengqu.activity.my.MyCollectionActivity;
import com.garvomex.mengqu.activity.my.address.AddressListActivity;
import com.garvomex.mengqu.activity.my.aftersale.AfterSaleServiceActivity;
import com.garvomex.mengqu.activity.my.coupon.CouponActivity;
import com.garvomex.mengqu.activity.my.help.HelpCenterActivity;
import com.garvomex.mengqu.activity.my.order.AllOrderActivity;
import com.garvomex.mengqu.activity.my.setting.SettingActivity;
import com.garvomex.mengqu.activity.my.setting.UserInformationActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.user.UserInfo;
import com.garvomex.mengqu.utils.AppUtils;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleImageView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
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

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * Fragment : 我的
 *
 */
public class FragmentMe extends Fragment implements LeanCloudApi.OnGetUserInfo,IUiListener {

    /**
     * Package-private rather than private so FragmentMe$$ViewInjector, in the same package, can
     * assign it. Every view field below follows the same rule and is null before onCreateView and
     * after onDestroyView.
     */
    ImageView settingIcon;                       //设置图标
    LinearLayout userInfoLayout;                     //用户信息部分
    CircleImageView userHeaderImage;           //用户头像
    TextView userNickName;                     //用户昵称
    TextView userId;                              //用户ID
    RelativeLayout myOrderLayout;                     //我的订单
    RelativeLayout orderStatusLayout;               //我的订单状态栏
    LinearLayout orderWaitToPayLayout;           //待付款
    TextView orderPaymentHintNumber;               //待付款的提示数量
    RelativeLayout minePaymentLayout;                   //待付款—无内容时的提示
    LinearLayout orderWaitToDeliverLayout;         //待发货
    TextView orderPackageHintNumber;              //待发货的提示数量
    RelativeLayout minePackageLayout;                  //待发货—无内容时的提示
    LinearLayout orderWaitToReceiveLayout;        //待收货
    TextView orderDeliveryHintNumber;             //待收货的提示数量
    RelativeLayout mineDeliveringLayout;            //待收货—无内容时的提示
    LinearLayout orderWaitToEvaluateLayout;       //评价
    TextView orderEvaluationHintNumber;          //评价的提示数量
    RelativeLayout mineEvaluationLayout;             //评价—无内容时的提示
    LinearLayout myFavoritesLayout;                  //我的收藏
    LinearLayout couponLayout;                         //优惠券
    LinearLayout addressManagementLayout;          //地址管理
    LinearLayout afterSalesServiceLayout;         //售后信息
    LinearLayout helpCenterLayout;                   //帮助中心
    LinearLayout shareAppLayout;                     //分享App
    TextView customerServicePhone;           //客服电话
    FrameLayout rootLayout;                           //最外层布局
    LinearLayout noNetworkLayout;                      //没有网络,重新加载

    TextView qqNumber;                              //qq群
    LinearLayout joinInLayout;                        //加入商城
    LinearLayout customerServiceLayout;              //客服



    /**
     * Replaced on each showShareMenu call and null until the first one; dismissSharePopup relies
     * on that null to do nothing.
     */
    private PopupWindow popupWindow;

    /**
     * The share clients are built in initShareSdks during onCreateView, and the popup's click
     * handlers assume that setup has already run.
     */
    private IWXAPI wxApi;
    private Tencent tencent;
    private WbShareHandler weiboShareHandler;
    /**
     * The activity window and its attributes are captured in showShareMenu so the dismiss listener
     * can set alpha back to 1.0 on the same window.
     */
    private Window window;
    private WindowManager.LayoutParams windowParams;

    /**
     * The fully qualified class name, passed to both MobclickAgent.onPageStart and onPageEnd so
     * the two calls pair up.
     */
    private final String pageName =this.getClass().getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_me,container,false);
        // Binding must come first: the three calls below read the injected fields and would
        // otherwise hit null views.
        ButterKnife.inject(this, view);
        applyThemeColors();
        refreshUserState();
        initShareSdks();
        return view;
    }

    /**
     * Picks one of three states. Offline shows only the reload layout; online with a logged-in
     * AVUser starts an asynchronous user-info fetch; online without a user shows sign-in labels.
     * It runs from onCreateView, onResume and the reload tap, so each branch sets visibility
     * explicitly rather than relying on the earlier state.
     */
    private void refreshUserState(){
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity.
        if(NetworkUtil.isNetworkConnected(Objects.requireNonNull(getActivity()))){
            noNetworkLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
            // With a user, the avatar opens the profile page and the info row stops reacting to
            // taps; onSuccess or onError fills in the result later.
            if(AVUser.getCurrentUser()!=null){
                userHeaderImage.setClickable(true);
                userInfoLayout.setClickable(false);
                //此处获取用户信息
                LeanCloudApi.getUserInfo(this);
            }else{
                // The labels and the default avatar overwrite whatever an earlier logged-in pass
                // may have written.
                userNickName.setText("登录");
                userId.setText("注册");
                userHeaderImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_head_image_default));
                // Badges are hidden because there are no order counts without a user.
                orderPaymentHintNumber.setVisibility(View.GONE);
                orderPackageHintNumber.setVisibility(View.GONE);
                orderDeliveryHintNumber.setVisibility(View.GONE);
                orderEvaluationHintNumber.setVisibility(View.GONE);
                userHeaderImage.setClickable(false);
                // A new listener is set on every logged-out pass and replaces the previous one;
                // the logged-in branch only turns clicking off and leaves the listener in place.
                userInfoLayout.setClickable(true);
                userInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),LoginNewActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
            }
        }else {
            // Offline hides the whole page; tapping the reload layout runs refreshUserState again
            // through onViewClicked.
            noNetworkLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }


    }

    /**
     * 修改layout中的颜色主题
     */
    private void applyThemeColors() {
        // The default avatar is shown immediately so the circle is not empty while user info
        // loads.
        userHeaderImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_head_image_default));
        // Only the first getActivity call here goes through requireNonNull; the later calls in
        // this method assume the same attached activity.
        orderStatusLayout.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.white));
        myFavoritesLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        couponLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        addressManagementLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        afterSalesServiceLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        helpCenterLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        shareAppLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * 初始化第三方SDK
     */
    private void initShareSdks() {
        // The third argument asks the WeChat SDK to check the app signature; registerApp is given
        // the same app ID passed to createWXAPI.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Built from the application context rather than the activity; shareToQQ passes the
        // activity separately when it shares.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", Objects.requireNonNull(getActivity()).getApplicationContext());

        // AuthInfo carries the app key, redirect URL and permission scope list. WbSdk.install runs
        // before the share handler is created and registered.
        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(getActivity(), authInfo);
        weiboShareHandler = new WbShareHandler(getActivity());
        weiboShareHandler.registerApp();

    }

    /**
     * A single entry point for every click listener the view injector installs; it switches on the
     * tapped view's ID. It reads the current AVUser once per click, so login is checked at tap
     * time rather than taken from the last refresh.
     */
    public void onViewClicked(View view) {
        AVUser user = AVUser.getCurrentUser();

        switch (view.getId()) {
            case R.id.ll_no_network_layout:
                // Reload retries the connectivity check; if the device is still offline, the same
                // layout stays visible.
                refreshUserState();
                break;
            case R.id.tv_qq_number:
                // Without QQ installed, the chat intent is not sent and a toast is shown instead;
                // the group number comes from a string resource.
                if(AppUtils.isQqInstalled(Objects.requireNonNull(getActivity()))){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + getActivity().getString(R.string.project_qq_number) + "&version=1"));
                    startActivity(intent);
                }else {
                    ToastUtil.show("您的设备还未安装QQ");
                }
                break;
            case R.id.civ_user_header_image:
                //此处跳转到个人信息的页面
                startActivity(new Intent(getActivity(), UserInformationActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // All five order entries start AllOrderActivity and differ only in the "待什么" extra:
            // "0" for the whole-order row, then "1" to "4" for pay, deliver, receive and evaluate.
            case R.id.ll_order_wait_to_pay:
                //待付款
                Intent intent11=new Intent(getActivity(), AllOrderActivity.class);
                intent11.putExtra("待什么","1");
                startActivity(intent11);
                break;
            case R.id.ll_order_wait_to_deliver:
                //待发货
                Intent intent12=new Intent(getActivity(), AllOrderActivity.class);
                intent12.putExtra("待什么","2");
                startActivity(intent12);
                break;
            case R.id.ll_order_wait_to_receive:
                //待收货
                Intent intent13=new Intent(getActivity(), AllOrderActivity.class);
                intent13.putExtra("待什么","3");
                startActivity(intent13);
                break;
            case R.id.ll_order_wait_to_evaluate:
                //待评价
                Intent intent14=new Intent(getActivity(), AllOrderActivity.class);
                intent14.putExtra("待什么","4");
                startActivity(intent14);
                break;
            case R.id.rl_my_order:
                //全部订单
                Intent intent15=new Intent(getActivity(), AllOrderActivity.class);
                intent15.putExtra("待什么","0");
                startActivity(intent15);
                break;
            case R.id.ll_my_favorites:
                // Favorites, coupons and addresses need a logged-in user, and a null AVUser sends
                // the user to LoginNewActivity instead. The order entries, after-sales and help
                // pages open without this check.
                if (user == null){
                    LoginNewActivity.start(getActivity());
                }else {
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }
                break;
            case R.id.ll_coupon:
                if (user == null) {
                    LoginNewActivity.start(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }
                break;
            case R.id.ll_address_management:
                if (user == null) {
                    LoginNewActivity.start(getActivity());
                } else {
                    Intent intent1=new Intent(getActivity(), AddressListActivity.class);
                    // AddressListActivity receives whereGo as "1" on this path.
                    intent1.putExtra("whereGo","1");
                    startActivity(intent1);
                }
                break;
            case R.id.ll_after_sales_service:
                startActivity(new Intent(getActivity(), AfterSaleServiceActivity.class));
                break;
            case R.id.ll_help_center:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.ll_share_app:
                showShareMenu();
                break;
            case R.id.tv_customer_service_phone:
                //拨打客服电话
                if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                        // The fragment's own requestPermissions is used, so the result is
                        // delivered to this fragment's onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10001);//自定义的code
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10001);
                    }
                }else {
                    callPhone(getResources().getString(R.string.customer_service_phone_number));
                }
                break;
            case R.id.ll_join_in:
                //加入商城
                JoinMallActivity.start(getActivity());
                break;
            case R.id.ll_customer_service:
                //客服
                CustomerServiceActivity.start(getActivity());
                break;
        }
    }

    //拨打电话
    private void callPhone(String callPhone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still presses call.
        // For example, "123" becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Receives the result of the request made in onViewClicked, so 10001 here must match that
     * request code. grantResults is empty when the request is interrupted, so the length is
     * checked before reading index 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(getResources().getString(R.string.customer_service_phone_number));
                } else {
                    ToastUtil.show("未授予拨打电话权限！");
                }
                break;
            default:
                break;
        }

    }

    /**
     * The LeanCloudApi.OnGetUserInfo failure path shows the message as a toast and leaves the page
     * as it was. It overloads the QQ onError(UiError) below, and the parameter type decides which
     * one runs.
     */
    @Override
    public void onError(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * The LeanCloudApi.OnGetUserInfo success path, reached after refreshUserState starts a fetch
     * for a logged-in user.
     */
    @Override
    public void onSuccess(UserInfo userInfo) {


        // The callback can arrive after the fragment has left its activity or after its view was
        // destroyed. In that case nothing is updated, since Glide.with needs the activity.
        if(getActivity()!=null && userHeaderImage!=null){
            //获取用户信息时确保activity无null
            Glide.with(getActivity()).load(userInfo.getUser().getAvatarUrl()).into(userHeaderImage);
            userNickName.setText(userInfo.getUser().getNickname());
            userId.setText(String.valueOf(userInfo.getUser().getUniqueId()));

            // All four counts follow one rule: zero hides the badge, and any other value shows it
            // with the count, so 3 unpaid orders show "3". Both visibility states are set on every
            // call, because a badge shown earlier must be hidden again when its count drops to
            // zero.
            if(userInfo.getOrderWaitPayCount()==0){
                orderPaymentHintNumber.setVisibility(View.GONE);
            }else {
                orderPaymentHintNumber.setVisibility(View.VISIBLE);
                orderPaymentHintNumber.setText(String.valueOf(userInfo.getOrderWaitPayCount()));
            }

            if(userInfo.getOrderWaitSendCount()==0){
                orderPackageHintNumber.setVisibility(View.GONE);
            }else {
                orderPackageHintNumber.setVisibility(View.VISIBLE);
                orderPackageHintNumber.setText(String.valueOf(userInfo.getOrderWaitSendCount()));
            }

            if(userInfo.getOrderWaitReceiveCount()==0){
                orderDeliveryHintNumber.setVisibility(View.GONE);
            }else {
                orderDeliveryHintNumber.setVisibility(View.VISIBLE);
                orderDeliveryHintNumber.setText(String.valueOf(userInfo.getOrderWaitReceiveCount()));
            }

            if(userInfo.getOrderWaitEvaluateCount()==0){
                orderEvaluationHintNumber.setVisibility(View.GONE);
            }else {
                orderEvaluationHintNumber.setVisibility(View.VISIBLE);
                orderEvaluationHintNumber.setText(String.valueOf(userInfo.getOrderWaitEvaluateCount()));
            }
        }

    }



    /**
     * Builds a fresh popup from pop_share_view on every call and dims the activity while it shows.
     * Each share button checks its own preconditions and hands off to the matching share method.
     * The popup closes from cancel, an outside touch, a QQ result callback or onResume.
     */
    public void showShareMenu() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share_view, null);
        LinearLayout sendToWeChat = (LinearLayout) rootView.findViewById(R.id.ll_send_to_wechat);
        LinearLayout sendToWeChatFriends = (LinearLayout) rootView.findViewById(R.id.ll_send_to_wechat_friends);
        LinearLayout sendToQQ = (LinearLayout) rootView.findViewById(R.id.ll_send_to_qq);
        LinearLayout sendToWeibo = (LinearLayout) rootView.findViewById(R.id.ll_send_to_weibo);
        TextView cancelShare = (TextView) rootView.findViewById(R.id.tv_cancel_share);

        // The last argument makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a tap outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // shareAppLayout supplies only the window to attach to; Gravity.BOTTOM with zero offsets
        // puts the popup at the bottom edge.
        popupWindow.showAtLocation(shareAppLayout, Gravity.BOTTOM, 0, 0);

        //设置屏幕透明度
        window = Objects.requireNonNull(getActivity()).getWindow();
        windowParams = window.getAttributes();
        windowParams.alpha = 0.4f;
        window.setAttributes(windowParams);

        sendToWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both WeChat buttons first ask the SDK whether WeChat is installed; true then
                // shares to a chat session and false to the timeline.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您的设备目前还未安装微信");
                } else {
                    shareWebPageToWeChat(true);
                }
            }
        });

        sendToWeChatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您的设备目前还未安装微信");
                } else {
                    shareWebPageToWeChat(false);
                }
            }
        });

        sendToQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ();
            }
        });

        sendToWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo shares both the text and the image.
                shareToWeibo(true, true);
            }
        });

        cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener below, which restores the window alpha.
                popupWindow.dismiss();
            }
        });

        // Any dismissal runs this listener, so the activity window returns to full opacity however
        // the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1.0f;
                window.setAttributes(windowParams);
            }
        });

    }

    //关闭分享弹窗，并恢复透明度
    private void dismissSharePopup() {
        // popupWindow is null until showShareMenu first runs, so a resume before any share does
        // nothing here.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    windowParams.alpha = 1.0f;
                    window.setAttributes(windowParams);
                }
            });
        }
    }

    /**
     * 微信分享
     */
    private void shareWebPageToWeChat(boolean shareToSession){
        // Shares a web page link with a title and the app icon as thumbnail; shareToSession picks
        // the chat scene when true and the timeline scene when false.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://download.example/app";                              // 分享链接
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "萌趣App下载链接";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.share_icon);
        // maxKb 32 sets the limit at 32 × 1024 = 32768 bytes, though compressBitmap may still
        // return more if even its lowest quality is too large.
        msg.thumbData =  compressBitmap(thumb, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webPage" followed by the current milliseconds, so each request gets its own
        // identifier.
        req.transaction = buildTransaction("webPage");
        req.message = msg;
        if (shareToSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * Encodes as PNG first. While the output is longer than maxKb kilobytes,
     * it re-encodes as JPEG at quality 100, 90 and so on down to 20. The last output is returned
     * either way, so the result can still exceed the limit.
     */
    public static byte[] compressBitmap(Bitmap image, int maxKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The PNG encoding is tried first and is returned as is if it already fits the limit.
        image.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;
        // Worked example with maxKb 32: a 50000-byte PNG exceeds 32768, so it is re-encoded as
        // JPEG at quality 100, then at 90 if still too large, and so on. After the pass at 20,
        // quality becomes 10 and the loop stops whatever the size.
        while (output.toByteArray().length > maxKb * 1024 && quality != 10) {
            // reset empties the stream so it holds only the latest encoding instead of appending
            // to the previous one.
            output.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        return output.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond digits; otherwise the type is prefixed to them.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ分享
     */
    private void shareToQQ() {
        // Sets up a default-type QQ share with a title, summary, app name and target URL.
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("title", "萌趣App：精选 萌货趣品");
        params.putString("summary", "一个精选萌货趣品的电商平台");
        params.putString("appName", "萌趣App");
        params.putString("targetUrl", "https://download.example/app");
        // This fragment is passed as the IUiListener, so onComplete, onError(UiError) or onCancel
        // below reports the result.
        tencent.shareToQQ(getActivity(), params, this);
    }

    /**
     * Each QQ result shows a toast and then closes the share popup, whose dismiss listener
     * restores the window alpha.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtil.show("QQ分享成功");
        dismissSharePopup();
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.show("QQ分享失败");
        dismissSharePopup();
    }

    @Override
    public void onCancel() {
        ToastUtil.show("QQ分享取消");
        dismissSharePopup();
    }

    /**
     * 微博分享
     */
    private void shareToWeibo(boolean isText, boolean isImage) {
        // The text and image objects are attached only when their flag is true; the only caller
        // passes true for both.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (isText) {
            weiboMessage.textObject = buildWeiboTextObject();
        }
        if (isImage) {
            weiboMessage.imageObject = buildWeiboImageObject();
        }
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    private TextObject buildWeiboTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = ("萌趣App下载链接" + "\n" + "https://download.example/app");
        return textObject;
    }


    private ImageObject buildWeiboImageObject() {
        ImageObject imageObject = new ImageObject();
        // The cast requires share_icon to load as a BitmapDrawable; any other drawable type would
        // throw ClassCastException here.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.share_icon);
        Bitmap bitmap = drawable.getBitmap();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * Resume starts the analytics page, closes any share popup still open and re-checks network
     * and login, so a sign-in done in another screen shows here on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        dismissSharePopup();
        refreshUserState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same pageName.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through FragmentMe$$ViewInjector.reset, so callbacks that
        // arrive after this point find null views.
        ButterKnife.reset(this);
    }
}
