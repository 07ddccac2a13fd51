/*
 * Shows a full-screen, swipeable run of three guide pages and, when the user taps the enter image
 * on the last page, moves on to SplashActivity. onCreate inflates each layout in layoutIds into a
 * View and wires the last page's enter image to this activity's click handler. It then hands the
 * list to a GuideViewPagerAdapter on the pager. Leaving the screen, by the enter tap or by
 * onPause, writes true under the "first_open" key through SPUtils and finishes the activity, so
 * the guide is not returned to from the back stack.
 */
package com.garvomex.mengqu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.view.GuideViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener{
    private ViewPager viewPager;
    private final String className = getClass().getName();
    /**
     * Array order sets the page order in the pager. The last entry must be the layout that
     * contains iv_guide_enter, because only that page gets a click listener.
     */
    public static final int[] layoutIds = new int[]{R.layout.layout_guide_page_one, R.layout.layout_guide_page_two,
            R.layout.layout_guide_page_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);
        AppApplication.getInstance().addActivity(this);

        List<View> views = new ArrayList<>();
        for (int i = 0; i < layoutIds.length; i++) {
            View view = LayoutInflater.from(this).inflate(layoutIds[i], null);
            if (i == layoutIds.length - 1) {
                ImageView enter = (ImageView) view.findViewById(R.id.iv_guide_enter);
                enter.setTag("enter");
                enter.setOnClickListener(this);
            }

            views.add(view);
        }

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The enter image is tagged with the string "enter". Any other clicked view is expected to
        // carry an Integer page index in its tag, which is then cast and shown.
        if (v.getTag().equals("enter")) {
            enterApp();
        } else {
            Integer position = (Integer) v.getTag();
            showPage(position);
        }
    }

    private void enterApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);

        SPUtils.putFirstStartUp(this, "first_open", true);
        finish();
    }

    public void showPage(int position) {
        if (position >= 0 && position <= layoutIds.length) {
            viewPager.setCurrentItem(position);
        }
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
        SPUtils.putFirstStartUp(this, "first_open", true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
