/*
 * Shows the user's orders as five tabs: all, awaiting payment, awaiting shipment, awaiting receipt
 * and awaiting comment. Each tab is a fragment paged in a pager that cannot be swiped. onCreate
 * sets the layout, injects the views and builds the pager, then selects the tab named by a string
 * intent extra. The back icon finishes the screen, and resume and pause report the page to
 * MobclickAgent under the class name.
 */
package com.garvomex.mengqu.activity.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.my.order.AllOrderFragmentAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.my.order.FragmentOrderAll;
import com.garvomex.mengqu.fragment.my.order.FragmentOrderWaitComment;
import com.garvomex.mengqu.fragment.my.order.FragmentOrderWaitGet;
import com.garvomex.mengqu.fragment.my.order.FragmentOrderWaitPay;
import com.garvomex.mengqu.fragment.my.order.FragmentOrderWaitSend;
import com.garvomex.mengqu.utils.TitleBarUtil;
import com.garvomex.mengqu.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends AppCompatActivity {


    ImageView titleBarImageView;
    TextView titleBarCenterText;
    RelativeLayout rlTitleLayout;
    TabLayout allyOrderTabLayout;
    MyViewPager allyOrderViewPager;

    /**
     * Fully qualified class name, computed once at construction; using the same key in onPageStart
     * and onPageEnd lets the two calls match.
     */
    private final String pageName = getClass().getName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_order_activity);
        AppApplication.getInstance().addActivity(this);
        // Must follow setContentView because the injector looks the views up in the content;
        // initViews then relies on the injected fields being non-null.
        ButterKnife.inject(this);
        initViews();

    }

    private void initViews() {
        TitleBarUtil.setTitleBarLayout(this,rlTitleLayout,titleBarImageView,titleBarCenterText,"订单");
        allyOrderTabLayout.setBackgroundColor(getResources().getColor(R.color.container_c6));
        // List order defines page indices 0 to 4, which selectTabFromIntent relies on; the titles
        // below must follow the same order so each tab label fits its fragment.
        List<Fragment> fragments = new ArrayList<>();
        FragmentOrderAll fragmentOrderAll = new FragmentOrderAll();
        FragmentOrderWaitPay fragmentOrderWaitPay = new FragmentOrderWaitPay();
        FragmentOrderWaitSend fragmentOrderWaitSend = new FragmentOrderWaitSend();
        FragmentOrderWaitGet fragmentOrderWaitGet = new FragmentOrderWaitGet();
        FragmentOrderWaitComment fragmentOrderWaitComment = new FragmentOrderWaitComment();
        fragments.add(fragmentOrderAll); //全部
        fragments.add(fragmentOrderWaitPay);//待付款
        fragments.add(fragmentOrderWaitSend);//待发货
        fragments.add(fragmentOrderWaitGet);//待收货
        fragments.add(fragmentOrderWaitComment);//待评价

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        AllOrderFragmentAdapter adapter = new AllOrderFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        allyOrderViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive instead of recreating it on every
        // tab change.
        allyOrderViewPager.setOffscreenPageLimit(1);
        // Builds one tab per adapter page from the page titles and keeps the selected tab and the
        // pager position in sync.
        allyOrderTabLayout.setupWithViewPager(allyOrderViewPager);
        //设置禁止滑动
        allyOrderViewPager.setCanScrollEnable(false);

        selectTabFromIntent();
    }

    /**
     * Maps the intent extra to a page index; for example "3" selects item 3, the awaiting-receipt
     * fragment. A value outside "0" to "4" matches no case and leaves the pager on its first page.
     */
    private void selectTabFromIntent() {
        //根据intent传入的值切换到对应的tab
        String waitWhat = getIntent().getStringExtra("待什么");
        switch (waitWhat){
            case "0":
                //全部页
                allyOrderViewPager.setCurrentItem(0);
                break;
            case "1":
                //待付款
                allyOrderViewPager.setCurrentItem(1);
                break;
            case "2":
                //待发货
                allyOrderViewPager.setCurrentItem(2);
                break;
            case "3":
                //待收货
                allyOrderViewPager.setCurrentItem(3);
                break;
            case "4":
                //待评价
                allyOrderViewPager.setCurrentItem(4);
                break;

        }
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
