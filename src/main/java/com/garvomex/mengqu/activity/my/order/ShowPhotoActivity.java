/*
 * Full-screen pager showing a list of photos passed in the intent. It opens at a given index and
 * shows a one-based "current/total" counter. The intent extras are read before the adapter is
 * built, because reading them replaces urlList. The left counter follows page changes and the
 * right total stays fixed.
 */
package com.garvomex.mengqu.activity.my.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.view.adapter.showPhotoViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoActivity extends AppCompatActivity {
    private final String pageName = getClass().getName();

    ViewPager showPhotoViewPager;
    ImageView showViewPagerPhotoIvBack;
    TextView showViewPagerPhotoTextLeft;
    TextView showViewPagerPhotoTextRight;
    RelativeLayout showViewPagerPhotoRelativeLayout;

    private showPhotoViewPagerAdapter pagerAdapter;

    /**
     * Replaced by the intent's list in initIntentData, so the initial empty list is never shown.
     */
    private List<String> urlList = new ArrayList<>();
    private int currentPosition;
    private int photoCount;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);

        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);

        // Sets a black status bar.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBlack), true);

        initIntentData();

        // The adapter is given the list read from the intent.
        pagerAdapter = new showPhotoViewPagerAdapter(this, urlList);

        showPhotoViewPager.setAdapter(pagerAdapter);
        //设置显示的页面
        showPhotoViewPager.setCurrentItem(currentPosition);

        // Positions are zero-based, so index 2 of five photos shows "3" next to "/5".
        showViewPagerPhotoTextLeft.setText(String.valueOf(currentPosition + 1));

        showViewPagerPhotoTextRight.setText("/" + String.valueOf(photoCount));

        //返回
        showViewPagerPhotoIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the current number changes while swiping; the total was set once in
                // onCreate.
                showViewPagerPhotoTextLeft.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // The "urlList" extra is required: without it urlList is null and the size() call below
        // throws.
        urlList = intent.getStringArrayListExtra("urlList");
        // Defaults to the first photo when "photoPosition" is absent.
        currentPosition = intent.getIntExtra("photoPosition", 0);
        photoCount = urlList.size();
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
}
