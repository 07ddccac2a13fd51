/*
 * Shows one first-level sale category as swipeable tabs, one tab and one CateProductFragment for
 * each of its second-level categories. start builds an intent carrying the category and the tab to
 * open. onCreate reads both back in parseIntent, then initViews builds the fragments, the pager
 * and the tab strip in matching order and selects that tab. The toggle button flips a static
 * list/grid flag shared by all CateProductFragment instances and has each fragment redraw.
 */
package com.garvomex.mengqu.activity.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.adapter.category.SlideTabFragmentPagerAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.category.CateProductFragment;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.model.category.SaleCategorySecond;
import com.garvomex.mengqu.utils.OSUtils;
import com.garvomex.mengqu.view.SlideTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CateActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The field is cleared in onDestroy only when it still points at this activity, so a newer
     * instance is not wiped when an older one is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    private static CateActivity instance;

    private ImageView toggleImage;

    private ViewPager viewPager;

    private final String pageName = getClass().getName();
    private SaleCategoryFirst saleCategoryFirst;
    /**
     * Holds the tab to open first and defaults to the first one.
     */
    private int childTypeIndex = 0;
    private List<String> tabTitles;
    /**
     * Each fragment here is a CateProductFragment, and toggleLayout depends on that when it casts
     * them.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate);
        AppApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        instance = this;
        initStatusBar();
        parseIntent();
        initViews();
    }

    /**
     * Both branches paint the status bar WhiteSmoke; they differ only in how the color is
     * resolved.
     */
    private void initStatusBar() {
        OSUtils.ROM_TYPE type = OSUtils.getRomType();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || type.equals(OSUtils.ROM_TYPE.MIUI)
                || type.equals(OSUtils.ROM_TYPE.FLYME)) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.WhiteSmoke));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.WhiteSmoke));
        }
    }

    /**
     * When the intent has no extras, saleCategoryFirst and tabTitles stay null and initViews then
     * throws. The intent must therefore come from start or createIntent.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            saleCategoryFirst = (SaleCategoryFirst)bundle.getSerializable("saleCategoryFirst");
            childTypeIndex = intent.getIntExtra("childTypeIndex", 0);
            // 一级分类下各二级分类的名称作为tab标题
            tabTitles = new ArrayList<>();
            // Titles follow the order of the second-level list, which is also the order of the
            // fragments built in initViews, so tab i matches page i.
            for(SaleCategorySecond saleCategorySecond : saleCategoryFirst.getSaleCategorySecondList()) {
                tabTitles.add(saleCategorySecond.getName());
            }
        }
    }

    private void initViews(){
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.rl_product_back_btn);
        backBtn.setClickable(true);
        backBtn.setOnClickListener(this);
        RelativeLayout titleBarBackLayout = (RelativeLayout) findViewById(R.id.cate_back_rl);
        titleBarBackLayout.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
        ImageView titleBarBackImage = (ImageView) findViewById(R.id.title_bar_back_image);
        titleBarBackImage.setBackground(getResources().getDrawable(R.drawable.arrow_left_black));

        RelativeLayout toggleBtn = (RelativeLayout) findViewById(R.id.rl_product_toggle_btn);
        toggleBtn.setClickable(true);
        toggleBtn.setOnClickListener(this);
        toggleImage = (ImageView) findViewById(R.id.product_toggle_image);

        TextView titleTV = (TextView) findViewById(R.id.product_title_tv);
        titleTV.setClickable(true);
        titleTV.setOnClickListener(this);
        titleTV.setText(saleCategoryFirst.getName());

        SlideTabView slideTabView = (SlideTabView) findViewById(R.id.slide_tab_view);
        slideTabView.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
        viewPager = (ViewPager) findViewById(R.id.cate_vp);

        // Builds one fragment per second-level category. An empty list gives a pager with no pages
        // and a tab strip with no tabs.
        fragments = new ArrayList<>();
        for(int i = 0; i < saleCategoryFirst.getSaleCategorySecondList().size(); i ++) {
            fragments.add(new CateProductFragment());
        }

        SlideTabFragmentPagerAdapter adapter = new SlideTabFragmentPagerAdapter(getSupportFragmentManager(),
                saleCategoryFirst, fragments);
        viewPager.setAdapter(adapter);

        // This runs after setAdapter, so the strip can attach to a pager that already has pages.
        // tabTitles has as many entries as there are fragments.
        slideTabView.setupWithViewPager(tabTitles, viewPager);

        // ViewPager clamps the index to the valid range. For example, index 5 with three tabs
        // opens the third tab.
        viewPager.setCurrentItem(childTypeIndex);
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_product_back_btn:
                finish();
                break;
            case R.id.rl_product_toggle_btn:
                toggleLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 切换所有CateProductFragment的列表布局，并更新切换按钮的图标。
     */
    private void toggleLayout() {
        // isListMode is static, so the mode is shared by every CateProductFragment and outlives
        // this activity.
        CateProductFragment.isListMode = !CateProductFragment.isListMode;
        // 当前显示的fragment先重画
        ((CateProductFragment)fragments.get(viewPager.getCurrentItem())).refreshList();
        // Every fragment redraws, the current one included a second time, so pages not yet on
        // screen already use the new mode when swiped to.
        for (Fragment fragment : fragments) {
            ((CateProductFragment)fragment).refreshList();
        }
        // The icon follows the flag: list mode shows the horizontal icon, otherwise the vertical
        // one shows.
        if (CateProductFragment.isListMode) {
            toggleImage.setImageResource(R.drawable.horizontal);
        }
        else {
            toggleImage.setImageResource(R.drawable.vertical);
        }
    }

    /**
     * Callers pass the first-level category and the index of the second-level tab to open.
     */
    public static void start(Activity context, SaleCategoryFirst saleCategoryFirst, int typeIndex) {
        context.startActivity(createIntent(context, saleCategoryFirst, typeIndex));
    }

    /**
     * The key strings here must match the ones parseIntent reads.
     */
    private static Intent createIntent(Context context, SaleCategoryFirst saleCategoryFirst, int typeIndex) {
        Intent intent = new Intent(context, CateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("saleCategoryFirst", saleCategoryFirst);
        // The index is a plain extra, while the category goes in through the bundle. putExtras
        // merges that bundle into the same extras, so parseIntent finds both keys there.
        intent.putExtra("childTypeIndex", typeIndex);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //display页面时调用
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //不在页面时调用
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if no newer CateActivity has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
