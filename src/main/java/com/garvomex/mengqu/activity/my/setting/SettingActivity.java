/*
 * Settings screen. onCreate binds the views, sets up Weibo sharing and the title, and labels the
 * log-out text by whether an AVUser is logged in. It also registers a receiver that relabels that
 * text after a login attempt, and shows the cache size. onViewClicked dispatches each row click by
 * view id. Rows that need a user start LoginNewActivity instead when nobody is logged in. Share
 * results come back through onActivityResult to the Tencent callbacks or through onNewIntent to
 * the Weibo callbacks, and each ends in a toast.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.help.HelpCenterActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.DataManagerUtil;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的页面：设置界面
 */

public class SettingActivity extends AppCompatActivity implements WbShareCallback, IUiListener {

    // 控件由 SettingActivity$$ViewInjector 绑定
    ImageView backButton;
    RelativeLayout titleLayout;
    TextView titleText;
    LinearLayout messageLayout;
    LinearLayout accountSettingLayout;
    LinearLayout clearCacheLayout;
    LinearLayout aboutUsLayout;
    TextView logOutText;
    TextView cacheSizeText;
    LinearLayout helpCenterLayout;
    LinearLayout shareAppLayout;

    /**
     * Created in setupViews during onCreate, and read in onNewIntent to pass Weibo share results
     * to this activity.
     */
    private WbShareHandler shareHandler;
    private final String pageName = getClass().getName();
    private MySharePopupWindow sharePopupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        setupViews();
        registerLoginStatusReceiver();
        updateCacheSize();

    }

    /**
     * Reacts only to the action "receiver_setting_activity", the same string passed to
     * LoginNewActivity.startWithReceiver below. An extra of "login_succeed" sets the label to log
     * out; any other value, or a missing extra, sets it to log in.
     */
    private BroadcastReceiver loginStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String loginStatus = intent.getStringExtra("login_status");
            if (TextUtils.equals(action,"receiver_setting_activity")) {
                if (TextUtils.equals(loginStatus,"login_succeed")) {
                    logOutText.setText("退出登录");
                } else {
                    logOutText.setText("登录");
                }
            }
        }
    };

    private void registerLoginStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_setting_activity");
        // Registering with AppApplication.BROADCAST_PERMISSION means only senders that hold that
        // permission can reach the receiver.
        registerReceiver(loginStatusReceiver,filter, AppApplication.BROADCAST_PERMISSION, null);
    }

    private void setupViews() {

        //分享功能
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(this,authInfo);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        TitleBarUtil.setTitleBarLayout(this,titleLayout,backButton,titleText,"设置");

        // The label shows the user found at creation time. After that it changes only through the
        // receiver, or when the screen is created again.
        AVUser user = AVUser.getCurrentUser();
        if(user == null) {
            logOutText.setText("登录");
        }else {
            logOutText.setText("退出登录");
        }
    }

    //缓存大小信息显示
    private void updateCacheSize(){

        // Any exception while measuring the cache is printed, and the text keeps whatever it
        // showed before.
        try {
            String totalCacheSize = DataManagerUtil.getTotalCacheSize(this);
            cacheSizeText.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.messageLayout:
                // With no logged-in user, LoginNewActivity is started with this screen's receiver
                // action and a type string instead of opening UserInformationActivity. The
                // message, notify and log-out rows all make this same check.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(this,"receiver_setting_activity","type_of_setting_activity");
                } else {
                    Intent intent = new Intent(SettingActivity.this, UserInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.opinionBackLayout:
                //清除缓存功能
                DataManagerUtil.clearCache(AppApplication.getInstance());
                ToastUtil.showToast("缓存已清除");
                updateCacheSize();
                break;
            case R.id.aboutUsLayout:
                Intent intent2 = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent2);
                break;
            case R.id.logOutText:
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(this,"receiver_setting_activity","type_of_setting_activity");
                } else {
                    // Logging out also signs off the analytics profile, asks AppApplication to
                    // finish all its activities, and starts MainActivity again.
                    AVUser.logOut();
                    AVUser.getCurrentUser();
                    MobclickAgent.onProfileSignOff();
                    ToastUtil.showToast("用户已注销");
                    AppApplication.getInstance().finishAllActivities();
                    MainActivity.start(this,0);
                }
                break;
            case R.id.newMessageNotifyLayout:
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.startWithReceiver(this,"receiver_setting_activity","type_of_setting_activity");
                } else {
                    Intent intent3 = new Intent(SettingActivity.this, AccountSettingActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.helpCenterLayout:
                Intent intent4 = new Intent(SettingActivity.this, HelpCenterActivity.class);
                startActivity(intent4);
                break;
            case R.id.shareAppLayout:

                    // A new popup is built on each tap, carrying the app title, a description, an
                    // image address and a link to share. It is shown at the bottom of the window,
                    // anchored on the share row.
                    sharePopupWindow = new MySharePopupWindow(SettingActivity.this,"萌趣App：精选 萌货趣品",
                            "一个精选萌货趣品的电商平台","https://file.example/3bffe7967d4b9ea870f6.png","https://www.pgyer.com/YOUR_APP_SHORTCUT",1);
                    sharePopupWindow.showAtLocation(shareAppLayout, Gravity.BOTTOM,0,0);
                    // 设置背景颜色变暗
                    WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                    // The window is dimmed to 40% opacity while the popup is open, and the dismiss
                    // listener sets the alpha back to 1 when it closes.
                    lp2.alpha = 0.4f;
                    getWindow().setAttributes(lp2);
                    sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // 设置背景颜色变亮
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are forwarded. Tencent.onActivityResultData passes them to
        // this activity as the IUiListener, which ends in onComplete, onError or onCancel.
        if (data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    /********************** 以下是腾讯的回调 ******************************/

    @Override
    public void onComplete(Object o) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("分享取消");
    }

    /********************** 以下是新浪的回调 ******************************/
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results arrive as a new intent. doResultIntent turns each one into a call to
        // onWbShareSuccess, onWbShareCancel or onWbShareFail on this activity.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each period in which the page is
        // visible, reported under the runtime class name.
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
        // Matches the registration in onCreate. Without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(loginStatusReceiver);
    }

}
