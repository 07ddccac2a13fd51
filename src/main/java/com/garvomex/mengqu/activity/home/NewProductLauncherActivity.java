/*
 * New-product launch screen. onCreate reads the header name, banner image and launch code from the
 * intent, titles the bar with the name, sets up Weibo sharing and hosts a
 * NewProductLauncherFragment. Tapping the right icon opens a share popup that uses the banner as
 * its image and a share address ending in the launch code, and the window dims while the popup is
 * open. Weibo results arrive through onNewIntent and end in a toast. Sharing is ready as soon as
 * onCreate ends, with no wait for data.
 */
package com.garvomex.mengqu.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.home.NewProductLauncherFragment;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.analytics.MobclickAgent;

public class NewProductLauncherActivity extends AppCompatActivity implements WbShareCallback {

    private final String className = getClass().getName();

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    ImageView ivTitleBarRight;
    RelativeLayout rlTitleLayout;
    /**
     * All three come from intent extras and are null when absent; launcherCode is concatenated
     * into the share address, so a missing code yields an address ending in the text "null".
     */
    private String headerName, headerBanner, launcherCode;
    private WbShareHandler weiboShareHandler;
    /**
     * A new popup is created on every share tap and replaces the previous one.
     */
    private MySharePopupWindow sharePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragment state is removed before super.onCreate restores it, so after
        // recreation the old fragment does not come back alongside the new one.
        if (savedInstanceState != null) { //  移除掉保存的Fragment的状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_launcher);
        // Views must be bound before setupTitleAndShare uses the title views and the right icon.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        setupStatusBar();
        readIntentExtras();
        setupTitleAndShare();
        addLauncherFragment();
    }

    private void addLauncherFragment() {
        NewProductLauncherFragment productLauncherFragment = new NewProductLauncherFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses frame_more_product as its container; replace removes any fragment already in it.
        fragmentTransaction.replace(R.id.frame_more_product, productLauncherFragment);
        fragmentTransaction.commit();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        headerName = intent.getStringExtra("new_launcher_header_name");
        headerBanner = intent.getStringExtra("new_launcher_header_banner");
        launcherCode = intent.getStringExtra("new_launcher_header_code");
    }

    /**
     * Must run after readIntentExtras, since the title uses headerName and the click handler reads
     * headerBanner and launcherCode.
     */
    private void setupTitleAndShare() {
        // 设置标题栏
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, headerName);
        //  分享
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        // The SDK install just above has to come before this handler is created and registered.
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        ivTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and description are fixed strings; only the image and the address
                // change, coming from headerBanner and launcherCode. With a launcherCode of A1,
                // the address is the fixed prefix followed by A1.
                sharePopupWindow = new MySharePopupWindow(NewProductLauncherActivity.this,
                        "这是标题",
                        "这是描述",
                        headerBanner,
                        "https://share.example/Admin/Share/" + launcherCode,
                        1);
                sharePopupWindow.showAtLocation(ivTitleBarRight, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Dims the activity window to 40% opacity while the popup is visible; the dismiss
                // listener restores full opacity.
                attributes.alpha = 0.4f;
                getWindow().setAttributes(attributes);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().setAttributes(attributes);
                    }
                });

            }
        });
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // weiboShareHandler is assigned in onCreate, so it is already set when a share result
        // returns here and is dispatched to one of the three callbacks below.
        weiboShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same className as onPause, so each Umeng page visit opens here and closes
        // there.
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
        // clearMemory has to run on the main thread, and here it runs only when the activity is
        // destroyed without finishing, as on a rotation.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }

}
