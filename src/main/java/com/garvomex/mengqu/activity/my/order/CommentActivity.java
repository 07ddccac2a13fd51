/*
 * Shows the comments screen as two tabs, all comments and comments with images, each a fragment in
 * a view pager. onCreate sets the layout, injects the views and builds the pager. The back icon
 * finishes the screen, and resume and pause report the page to MobclickAgent under the class name.
 */
package com.garvomex.mengqu.activity.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.order.AllOrderFragmentAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.my.order.comment.FragmentAllComments;
import com.garvomex.mengqu.fragment.my.order.comment.FragmentCommentsWithImage;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends AppCompatActivity {

    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    TabLayout pingjiaTabLayout;
    ViewPager pingjiaViewPager;
    private final String pageName = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        AppApplication.getInstance().addActivity(this);
        // Runs after setContentView so the injector can find the views that initViews needs.
        ButterKnife.inject(this);
        initViews();

    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this, rlTitleLayout, titleBarImageView, titleBarCenterText, "查看评价");

        // Fragment order sets page indices 0 and 1 and must match the order of the titles list
        // below.
        List<Fragment> fragments = new ArrayList<>();
        FragmentAllComments fragmentAllComments = new FragmentAllComments();
        FragmentCommentsWithImage fragmentCommentsWithImage = new FragmentCommentsWithImage();
        fragments.add(fragmentAllComments);
        fragments.add(fragmentCommentsWithImage);

        List<String> titles = new ArrayList<>();
        // The counts in these labels are fixed text, not computed from the comment data.
        titles.add("全部(18)");
        titles.add("有图(2)");


        // Reuses the order screen's adapter, which takes a fragment list and a matching title
        // list.
        AllOrderFragmentAdapter adapter = new AllOrderFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        pingjiaViewPager.setAdapter(adapter);
        // Creates one tab per page from the adapter's titles and keeps tab and pager selection in
        // sync.
        pingjiaTabLayout.setupWithViewPager(pingjiaViewPager);
    }

    public void onBackClick() {
        finish();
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
