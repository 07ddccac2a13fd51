/*
 * Flash-sale screen that hosts a FlashSaleFragment and fills in its own title bar and share button
 * only once the fragment reports a loaded discount through onDiscountLoaded. That callback stores
 * the discount, titles the bar with its name, installs the Weibo SDK, creates the share handler
 * and makes the right icon open a share popup built from the discount's name, description and
 * image. Weibo share results come back through onNewIntent to that handler, which calls one of the
 * three toast callbacks. The other lifecycle hooks report analytics and clear Glide's memory
 * cache.
 */
package com.garvomex.mengqu.activity.home;

import android.content.Context;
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

import com.avos.avoscloud.AVAnalytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.home.FlashSaleFragment;
import com.garvomex.mengqu.model.home.DiscountRecommend;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.popupwindow.MySharePopupWindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.analytics.MobclickAgent;

public class FlashSaleActivity extends AppCompatActivity implements FlashSaleFragment.FragmentListener, WbShareCallback {

    private final String className = getClass().getName();

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    ImageView ivTitleBarRight;
    RelativeLayout rlTitleLayout;
    /**
     * Null until onDiscountLoaded runs; the share click handler reads it, and that handler is
     * attached in the same call, so a tap always finds a discount.
     */
    private DiscountRecommend discount;
    /**
     * Assigned only in onDiscountLoaded, and onNewIntent uses it, so a share result depends on the
     * discount having loaded first.
     */
    private WbShareHandler weiboShareHandler;
    /**
     * A new popup is built on each share tap, replacing the previous one.
     */
    private MySharePopupWindow sharePopupWindow;

    /**
     * Packs the given id under the key discount_id and starts this screen; the activity itself
     * does not read that extra.
     */
    public static void start(Context context, String discountId) {
        Intent intent = new Intent(context, FlashSaleActivity.class);
        intent.putExtra("discount_id", discountId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragment state must be removed before super.onCreate restores it. Otherwise
        // the old FlashSaleFragment would come back, and because addFlashSaleFragment uses add, it
        // would sit under the new one with both live.
        if (savedInstanceState != null) { //  移除掉保存的Fragment的状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale);
        AppApplication.getInstance().addActivity(this);
        // Binding has to finish before the fragment can call onDiscountLoaded, which uses the
        // title views and the right icon.
        ButterKnife.inject(this);
        setupStatusBar();
        addFlashSaleFragment();
    }

    private void addFlashSaleFragment() {
        FlashSaleFragment frag = new FlashSaleFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add, not replace: keeping a single fragment relies on onCreate having dropped the
        // restored fragment state.
        fragmentTransaction.add(R.id.frame_flash_sale, frag);
        fragmentTransaction.commit();
    }

    public void onBackClicked() {
        finish();
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        // Clears the translucent status flag and lets the window draw the bar background, so the
        // colorPrimary colour set below is the one shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes a returning Weibo share result to the handler, which dispatches to
        // onWbShareSuccess, onWbShareCancel or onWbShareFail.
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
    public void onDiscountLoaded(DiscountRecommend discount) {
        this.discount = discount;
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, this.discount.getName());
        // The AuthInfo carries the app key, the redirect address and the comma-separated
        // permission scopes. Installing must come before the share handler is created and
        // registered below.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
//        分享功能
        ivTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built from whatever discount is held at tap time, so its name,
                // description and share image always match the last load.
                sharePopupWindow = new MySharePopupWindow(FlashSaleActivity.this,
                        discount.getName(),
                        discount.getDescription(),
                        discount.getShareImageUrl(),
                        "https://share.example/Admin/share/spu/android/weixin/discount",
                        1);
                // Anchors the popup to the bottom of the window that holds the icon, with no
                // offset.
                sharePopupWindow.showAtLocation(ivTitleBarRight, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Dims the whole activity window to 40% opacity while the popup is shown; the
                // dismiss listener below restores 1.0, and without it the screen would stay dim.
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

    @Override
    protected void onStart() {
        // Calls the base start first, then reports an app-open event with this screen's intent on
        // every start, including a return from the background.
        super.onStart();
        // 统计应用启动数据
        AVAnalytics.trackAppOpened(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same className, so Umeng measures each visit from resume
        // to pause.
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
        // clearMemory has to run on the main thread, and runs only when the system destroys the
        // screen without a finish, such as on a rotation, not on a normal close.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }

}
