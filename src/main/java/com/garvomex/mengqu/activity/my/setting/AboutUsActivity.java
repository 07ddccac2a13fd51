/*
 * Shows the about page: the installed version name, a manual update check and the privacy
 * statement. onCreate binds the views through ButterKnife, then colours the layout, makes the
 * status bar translucent and fills in the version. A tap on check-update reads the installed
 * versionCode and hands it to LeanCloudApi. It blocks further checks with canCheckUpdate until
 * onSuccess or onError answers. onSuccess compares the codes and picks the normal or the forced
 * update dialog, or shows a toast when nothing is newer. onResume and onPause report page start
 * and end to MobclickAgent under pageName.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.help.HelpInfoActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.Version;
import com.garvomex.mengqu.utils.DownloadApk;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 关于我们
 */

public class AboutUsActivity extends AppCompatActivity implements LeanCloudApi.OnGetVersionUpdateInfoListener {

    /**
     * The runtime class name is the analytics page label, so a subclass would report under its own
     * name.
     */
    private final String pageName = this.getClass().getName();
    /**
     * These fields are package-private so the view injector in the same package can assign them in
     * inject.
     */
    ImageView ivAboutUsBack;
    TextView tvAppVersionName;
    TextView tvCheckUpdate;
    TextView tvPrivacyStatement;
    LinearLayout llAboutUsLayout;
    /**
     * The installed code is saved by checkVersionUpdate and compared in onSuccess; it stays 0
     * until a check has run.
     */
    private int versionCode;
    /**
     * Guards against overlapping checks: it is cleared when a check starts and set again by both
     * callbacks and by the dialog buttons.
     */
    private boolean canCheckUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        AppApplication.getInstance().addActivity(this);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout. It must also precede initStatusBar, which uses llAboutUsLayout and
        // tvAppVersionName.
        ButterKnife.inject(this);
        initStatusBar();
    }

    @SuppressLint("")
    private void initStatusBar() {
        llAboutUsLayout.setBackgroundResource(R.drawable.bg_setting_information);
        // 透明状态栏
        Window window = getWindow();
        // With a translucent status bar the window content extends under it, so a transparent view
        // of the bar's height is laid over the top of the decor view.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = new View(window.getContext());
        int statusBarHeight = getStatusBarHeight(window.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        layoutParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
        decorView.addView(statusBarView);
        // 获取版本号
        String versionName = this.getVersionName(this);
        // getVersionName returns null when the package lookup fails; the label then keeps the text
        // from its layout.
        if (versionName != null) {
            tvAppVersionName.setText("" + versionName);
        }
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, so the height falls back
        // to 0 and the added view takes no space.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAboutUsBack:
                this.finish();
                break;
            case R.id.tvCheckUpdate:
                // Example: two taps in a row start one check, because the second tap sees
                // canCheckUpdate false and is ignored until a callback resets it.
                if (canCheckUpdate) {
                    this.checkVersionUpdate();
                    canCheckUpdate = false;
                }
                break;
            case R.id.tvPrivacyStatement:
                // Opens the privacy statement page inside HelpInfoActivity.
                HelpInfoActivity.start(this, "", "https://pages.example/Admin/WebPageConfigure/0006/");
                break;
        }
    }

    /**
     * 检测版本更新信息
     */
    private void checkVersionUpdate() {
        try {
            // Any exception from the code lookup or the API call is only printed to the log
            // output.
            versionCode = this.getVersionCode(this.getApplicationContext());
            Log.d(pageName, "checkVersionUpdate: 当前版本号" + versionCode);
            // Passing this makes the activity the listener whose onSuccess or onError receives the
            // result.
            LeanCloudApi.checkVersionUpdate(versionCode, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Version version) {
        Log.d(pageName, "onGetVersionUpdateInfo: 检查版本更新成功" + version.toString());
        int newVersionCode = version.getNewVersionCode();
        String newVersionName = version.getNewVersionName();
        String newVersionMessage = version.getNewVersionMessage();
        version.getNewVersionDate();
        boolean isForbiddenUpdate = version.isForbiddenUpdate();
        // Example: installed code 12 and server code 13 opens a dialog, while a server code of 12
        // or lower shows the already-latest toast. isForbiddenUpdate then chooses between the
        // dismissible dialog and the update-or-quit dialog.
        if (newVersionCode > versionCode) {
            if (isForbiddenUpdate) {
                this.showForbiddenUpdateDialog(newVersionCode, newVersionName, newVersionMessage);
            } else {
                this.showUpdateDialog(newVersionCode, newVersionName, newVersionMessage);
            }
        } else {
            ToastUtil.show("当前已是最新版本");
        }
        // Re-enables the check button whichever branch ran above.
        canCheckUpdate = true;
    }

    @Override
    public void onError(String errorMessage) {
        Log.d(pageName, "onGetVersionUpdateInfo: 检查版本更新失败" + errorMessage);
        ToastUtil.show("检查版本更新失败");
        // A failed check also frees the button, so the user can retry.
        canCheckUpdate = true;
    }

    /**
     * 检测到新版本弹出对话框下载新版本
     */
    private void showUpdateDialog(int newVersionCode, String newVersionName, String newVersionMessage) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("" + newVersionName);
        builder.setMessage(newVersionMessage);
        // 更新
        builder.setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the user to the app market page for this package rather than downloading
                // in place. Both buttons of this dialog dismiss it and re-enable checks.
                DownloadApk.openAppMarket(AboutUsActivity.this, "com.garvomex.mengqu");
                dialog.dismiss();
                canCheckUpdate = true;
            }
        });
        // 取消
        builder.setNegativeButton("", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                canCheckUpdate = true;
            }
        });
        builder.create().show();
    }

    /**
     * 强制更新对话框
     */
    private void showForbiddenUpdateDialog(int newVersionCode, String newVersionName, String newVersionMessage) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("" + newVersionName);
        builder.setMessage(newVersionMessage);
        // 更新
        builder.setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.setCancelable(true);
                DownloadApk.openAppMarket(AboutUsActivity.this, "com.garvomex.mengqu");
            }
        });
        // 退出
        builder.setNegativeButton("", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                canCheckUpdate = true;
                dialog.dismiss();
                // Declining a forced update closes the whole app through the application
                // singleton, not just this page.
                AppApplication.getInstance().exitApp();
            }
        });
        builder.create().show();
    }

    /**
     * 获取应用的Code
     */
    public static int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails, which makes any positive server code count as newer
        // in onSuccess.
        int versionCode = 0;
        try {
            versionCode = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用的Name
     */
    private String getVersionName(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        // Null is returned when the lookup fails, and initStatusBar checks for it before setting
        // the label.
        String versionName = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
