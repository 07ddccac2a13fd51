/*
 * Shows the coupon screen: a title bar, a button leading to the coupon center, and three tabs
 * paged by a ViewPager. onCreate sets the layout, registers the activity with the application
 * container, injects the views and then calls initViews, which styles the title bar and builds the
 * pager. Clicks forwarded by the generated injector reach onViewClicked, which closes the screen
 * or opens the instructions or center activity. onResume and onPause report page start and end to
 * the analytics agent in matching pairs.
 */
package com.garvomex.mengqu.activity.my.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.coupon.CouponPagerAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.my.coupon.CouponUnusedFragment;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：优惠券
 */
public class CouponActivity extends AppCompatActivity {

    /**
     * The view fields are package-private because the generated injector in this package assigns
     * them directly. They stay null until ButterKnife.inject runs in onCreate, and they become
     * null again after reset.
     */
    ImageView titleBarBack;

    TextView titleBarTitle;

    RelativeLayout titleBarLayout;

    ImageView rightImage;

    LinearLayout couponLayout;

    Button gotoCenterButton;

    TabLayout tabLayout;

    ViewPager viewPager;

    /**
     * The fully qualified class name serves as the analytics page key. onResume and onPause both
     * use this same value, so each start is paired with its end.
     */
    private final String pageName = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because the injector looks up required views
        // inside it.
        setContentView(R.layout.activity_coupon);

        //将当前activity置于容器中
        AppApplication.getInstance().addActivity(this);

        //绑定View
        ButterKnife.inject(this);

        //初始化相关视图
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, titleBarLayout, titleBarBack, titleBarTitle, "优惠券");
        titleBarBack.setBackground(getResources().getDrawable(R.drawable.icon_back));
        rightImage.setBackground(getResources().getDrawable(R.mipmap.icon_dialog));
        gotoCenterButton.setBackgroundColor(Color.WHITE);

        //设置适配器
        List<Fragment> fragments = new ArrayList<>();
        // Each of the three pages gets its own CouponUnusedFragment instance. Three fragments
        // therefore give three pages and, after setupWithViewPager, three tabs.
        for (int i = 0; i<3; i++){
            fragments.add(new CouponUnusedFragment());
        }
        CouponPagerAdapter adapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.backgroung));
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_press));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_press));
        // Runs after setAdapter, so the tabs are created from the adapter's pages. MODE_FIXED then
        // spreads those three tabs across the bar instead of scrolling them.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Always opens on the first tab.
        viewPager.setCurrentItem(0);
    }

    /**
     * Receives clicks from the three views the injector wired. Any other id falls through the
     * switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right:
                CouponInstructionsActivity.start(this);
                break;
            case R.id.coupon_goto_center:
                CouponCenterActivity.start(this);
                break;
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This runs only when Util.isOnMainThread() is true and the activity is being destroyed without
        // finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.get(this).clearMemory();
        }
    }
}
