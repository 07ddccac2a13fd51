/*
 * Hosts a SmallSubjectProductFragment in a single container and handles the Weibo share results
 * that come back to this screen. onCreate first drops any saved fragment state. It then sets up
 * the window, adds a fresh fragment, installs the Weibo SDK and registers a WbShareHandler.
 * onNewIntent later hands returned intents to that handler, which answers through the three
 * WbShareCallback methods, each showing a toast. onResume and onPause report the page and session
 * to Umeng analytics under the class name.
 */
package com.garvomex.mengqu.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.home.SmallSubjectProductFragment;
import com.garvomex.mengqu.utils.ToastUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.analytics.MobclickAgent;

/**
 * 小专题内的商品页
 */
public class SmallSubjectProductActivity extends AppCompatActivity implements WbShareCallback {

    /**
     * Created in setupWeiboShare during onCreate, and onNewIntent calls it without a null check,
     * so it has to exist before any share result returns.
     */
    private WbShareHandler shareHandler;

    /**
     * 用户行为统计
     */
    private final String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {//不恢复已保存的 Fragment 状态
            // This must run before super.onCreate, because that is where the support
            // FragmentActivity reads this key to restore fragments. Removing it leaves the
            // fragment added by addFragment as the only one in the container.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_product);

        AppApplication.getInstance().addActivity(this);

        ButterKnife.inject(this);
        setupStatusBar();
        addFragment();
        setupWeiboShare();
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect when system bar backgrounds are drawn and the
        // translucent status flag cleared above is not set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkOrange));
    }

    private void addFragment() {
        SmallSubjectProductFragment smallSubjectProductFragment =
                new SmallSubjectProductFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace, not add, so any fragment already in the container is swapped out rather than
        // stacked under the new one.
        fragmentTransaction.replace(R.id.fl_subject_product_container, smallSubjectProductFragment);
        fragmentTransaction.commit();
    }

    /**
     * 设置微博分享功能
     */
    private void setupWeiboShare() {
        // Installs the SDK with an app key, a redirect URL and a comma-separated scope list before
        // the share handler below is built and registered.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Share results arrive as a new intent to this existing instance. doResultIntent reads it
        // and calls back onWbShareSuccess, onWbShareCancel or onWbShareFail on this activity.
        shareHandler.doResultIntent(intent, this);
    }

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
        // onPageStart here and onPageEnd in onPause are matched by the same className string, so
        // the two must stay identical.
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
    }
}
