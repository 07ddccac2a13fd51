/*
 * Screen listing more products under a header. onCreate binds the title views, colours the status
 * bar, reads the header name from the intent, shows it as the title and puts a MoreProductFragment
 * into the frame container. Saved fragment state is dropped before super.onCreate, so after
 * recreation only the newly created fragment exists. Resume and pause feed Umeng analytics, and
 * destruction without a finish clears Glide's memory cache.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.home.MoreProductFragment;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class MoreProductActivity extends AppCompatActivity {

    /**
     * Taken from the runtime class and used as the analytics page name in both onResume and
     * onPause.
     */
    private final String className = getClass().getName();

    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    /**
     * From the header_name extra; it is null when the extra is absent and is handed unchanged to
     * the title bar.
     */
    private String headerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the support library's saved fragment bundle before super.onCreate stops the old
        // fragment from being restored next to the new one.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_product);
        // The views have to be bound before setupTitleBar passes them to TitleBarUtil.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        setupStatusBar();
        readIntentExtras();
        setupTitleBar();
        addMoreProductFragment();
    }

    private void addMoreProductFragment() {
        MoreProductFragment moreProductFragment = new MoreProductFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace clears anything already in frame_more_product before the new fragment is
        // attached; the commit takes effect on a later main-thread pass.
        fragmentTransaction.replace(R.id.frame_more_product, moreProductFragment);
        fragmentTransaction.commit();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        headerName = intent.getStringExtra("header_name");
    }

    private void setupTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, headerName);
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        // Drops the translucent status flag and lets the window paint the bar itself, so the
        // colour set below shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public void onBackClicked() {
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
        // Glide requires the main thread here, and the cache is only cleared when the activity is
        // destroyed without finishing, such as on a configuration change.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }

}
