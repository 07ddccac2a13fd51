/*
 * Decides where the app goes on launch and forwards there, finishing itself each time. onCreate
 * calls routeNext, which sends the user to InviteUserActivity when SPUtils.getAppInvitationCode
 * returns false, and to GuideActivity when the "first_open" flag reads false. Otherwise routeNext
 * asks for READ_PHONE_STATE. Once that request resolves, or straight away if it is already
 * granted, routeByIntent forwards an ACTION_VIEW deep link to MainActivity with a "type" extra and
 * an id. Any other launch opens MainActivity plainly after a one-second delay.
 */
package com.garvomex.mengqu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.avos.avoscloud.AVMixPushManager;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {
    private final String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is brought to the front, this splash instance closes at once, so
        // the running task is shown instead of routing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            AppApplication.getInstance().addActivity(this);
            // routeNext may already have called finish(). setContentView after it still runs,
            // because finish only schedules the close.
            routeNext();
            setContentView(R.layout.activity_splash);
        }
    }

    /**
     * 推送及活动等启动时的路由跳转
     */
    private void routeNext() {
        // 连接华为推送
        if (OSUtils.getRomType().equals(OSUtils.ROM_TYPE.EMUI)) {
            AVMixPushManager.connectHMS(this);
        }

        // GuideActivity writes true under this key when it is left, so false here means the guide
        // has not been left yet.
        boolean isFirstOpen = SPUtils.getFirstStartUp(this, "first_open");

        if (SPUtils.getAppInvitationCode(this, "app_invitation")) {
            if (!isFirstOpen) {
                Intent guide = new Intent(SplashActivity.this, GuideActivity.class);
                startActivity(guide);
                finish();
            } else {
                checkPhonePermission();
            }
        } else {
            Intent intent = new Intent(SplashActivity.this, InviteUserActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void checkPhonePermission() {
        // Routing past this point waits on READ_PHONE_STATE. If it is denied, a toast is
        // shown and routing still goes on.
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                // 此前已拒绝过一次权限申请
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
            }
        } else {
            routeByIntent();
        }
    }

    private void routeByIntent() {
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            // 获取通过外部链接传过来的路由
            Uri uri = getIntent().getData();
            if (uri != null) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("actionView", action);

                boolean containSpuId = String.valueOf(uri).contains("spuId");
                boolean isDiscount = String.valueOf(uri).contains("discount");
                boolean isUgcId = String.valueOf(uri).contains("ugcId");
                boolean focusUserId = String.valueOf(uri).contains("userId");
                if (containSpuId) {
                    // getQueryParameter returns null when the name appears only outside the query
                    // part, and that null is stored as the extra.
                    intent.putExtra("spuId", uri.getQueryParameter("spuId"));
                    intent.putExtra("type", "product");
                } else if (isDiscount) {
                    intent.putExtra("discountId", uri.getQueryParameter("discount"));
                    intent.putExtra("type", "discount");
                } else if (isUgcId) {
                    intent.putExtra("ugcId", uri.getQueryParameter("ugcId"));
                    intent.putExtra("type", "momentDetailActivity");
                } else if (focusUserId) { // 跳转到用户个人中心
                    intent.putExtra("userId", uri.getQueryParameter("userId"));
                    intent.putExtra("type", "userCenterActivity");
                } else {
                    // A URI matching none of the four names is treated as a subject page and reads
                    // recommendationId, which may be null.
                    intent.putExtra("recommendationId", uri.getQueryParameter("recommendationId"));
                    intent.putExtra("type", "subjectProductActivity");
                }

                startActivity(intent);
                finish();

                // Returning here keeps the delayed default launch below from also firing.
                return;
            }
        }

        // A VIEW intent without data, or any other launch, opens MainActivity after 1000 ms. A
        // Handler built with no arguments posts to the looper of the thread that created it, here
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // An empty result array, as when the request is interrupted, counts as denied.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showMessage("当前没有授予读取存储空间的权限，请授予相关权限");
                }
                routeByIntent();
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
