/*
 * Shows the all-subject screen. onCreate binds the views, colours the status bar, reads the
 * subject id and title from the launching intent, labels the title bar with that title and places
 * a fresh AllSubjectFragment in the frame container. The view fields are filled by the injector in
 * the same package, and setupTitleBar needs them, so binding comes first. Resume and pause report
 * page and session events to Umeng analytics. Destruction without a finish clears Glide's memory
 * cache.
 */
package com.garvomex.mengqu.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.home.AllSubjectFragment;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

public class AllSubjectActivity extends AppCompatActivity {

    /**
     * Read from the runtime class, so a subclass reports its own name as the analytics page key.
     */
    private final String className = getClass().getName();

    /**
     * Left package-private so the injector class in this package can assign it.
     */
    ImageView ivTitleBarBack;
    TextView tvTitleBarCenter;
    RelativeLayout rlTitleLayout;
    FrameLayout frameAllSubject;
    /**
     * Both extras are null when the intent lacks them; the title goes unchanged to TitleBarUtil.
     */
    private String subjectId;
    private String subjectTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subject);
        // Views must be bound before setupTitleBar runs, or TitleBarUtil would receive null views.
        ButterKnife.inject(this);
        AppApplication.getInstance().addActivity(this);
        setupStatusBar();
        readIntentExtras();
        setupTitleBar();
        addAllSubjectFragment();
    }

    private void addAllSubjectFragment() {
        AllSubjectFragment allSubjectFragment = new AllSubjectFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in frame_all_subject, so a fragment
        // restored after recreation is swapped out instead of stacking under the new one.
        fragmentTransaction.replace(R.id.frame_all_subject, allSubjectFragment);
        fragmentTransaction.commit();
    }

    private void readIntentExtras() {
        subjectId = getIntent().getStringExtra("subject_id");
        subjectTitle = getIntent().getStringExtra("subject_title");
    }

    private void setupTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, ivTitleBarBack, tvTitleBarCenter, subjectTitle);
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        Window window = getWindow();
        // Turns off the translucent status bar and lets the window paint the bar background
        // itself, so the colour set below is the one shown.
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
        // onPageStart here pairs with onPageEnd in onPause under the same className, so each visit
        // is counted from resume to pause.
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
        // Glide's clearMemory has to be called on the main thread. isFinishing is false when the
        // system destroys the activity without a finish, such as on a configuration change, so
        // only that case clears the cache; a back press does not.
        if (Util.isOnMainThread()) {
            if (!isFinishing()) {
                Glide.get(this).clearMemory();
            }
        }
    }

}
