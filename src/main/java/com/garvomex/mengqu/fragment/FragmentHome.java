/*
 * Home screen fragment with a search box, two icon buttons and a pager of two tabs, a mall page
 * and an IP page. onCreateView inflates the layout and lets ButterKnife fill the view fields.
 * initMagicIndicator then builds the tab strip and the pager adapter from the same titles list, so
 * tab i always shows page i. Taps on the icons and the search box reach onViewClicked and open
 * other activities, and tapping a tab switches the pager's page. onResume and onPause report page
 * start and end to the Umeng analytics agent.
 */
package com.garvomex.mengqu.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.adapter.home.HomeViewPagerAdapter;
import com.garvomex.mengqu.fragment.home.HomeIPFragment;
import com.garvomex.mengqu.fragment.home.HomeMallFragment;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.magicindicator.ColorFlipPagerTitleView;
import com.garvomex.mengqu.view.magicindicator.CommonNavigator;
import com.garvomex.mengqu.view.magicindicator.CommonNavigatorAdapter;
import com.garvomex.mengqu.view.magicindicator.IPagerIndicator;
import com.garvomex.mengqu.view.magicindicator.IPagerTitleView;
import com.garvomex.mengqu.view.magicindicator.LinePagerIndicator;
import com.garvomex.mengqu.view.magicindicator.MagicIndicator;
import com.garvomex.mengqu.view.magicindicator.SimplePagerTitleView;
import com.garvomex.mengqu.view.magicindicator.ViewPagerHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 首页
 *
 */
public class FragmentHome extends Fragment {

    /**
     * The simple class name is the page key passed to MobclickAgent in both onResume() and
     * onPause(), so renaming this class changes the reported page name.
     */
    private final String pageName = this.getClass().getSimpleName();

    /**
     * FragmentHome$$ViewInjector fills these during onCreateView and sets them back to null in
     * onDestroyView, so they are valid only while the view exists.
     */
    ImageView taskIcon;
    ClearEditText searchInput;
    ImageView msgIcon;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    LinearLayout titleLayout;

    /**
     * The order matters. Index 0 is shown by HomeMallFragment and index 1 by HomeIPFragment,
     * matching the order in which they are added to the fragment list below.
     */
    private static final String[] TITLES = new String[]{"商城", "IP"};
    private List<String> titles = Arrays.asList(TITLES);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // This must run before initMagicIndicator, which dereferences the injected fields straight
        // away.
        ButterKnife.inject(this, rootView);
        initMagicIndicator();
        return rootView;
    }

    private void initMagicIndicator() {
        searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.search_input_f4), null, null, null);
        titleLayout.setBackgroundColor(Color.WHITE);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        // requireNonNull throws if the fragment has no context yet. The call on the next line
        // relies on that same check. Both paddings are 120dp converted to pixels.
        commonNavigator.setLeftPadding(DensityUtil.dip2px(Objects.requireNonNull(getContext()), 120.0f));
        commonNavigator.setRightPadding(DensityUtil.dip2px(getContext(), 120.0f));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the two fixed titles this returns 2. A null list would give an empty strip
                // instead of an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab's text grows from size 14 to 18 when it is selected, and its colour
                // switches between the two title colour resources.
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(titles.get(index));
                colorFlipPagerTitleView.setNormalTextSize(14.0f);
                colorFlipPagerTitleView.setSelectedTextSize(18.0f);
                colorFlipPagerTitleView.setNormalColor(FragmentHome.this.getResources().getColor(R.color.color_flip_pager_title_view_14e));
                colorFlipPagerTitleView.setSelectedColor(FragmentHome.this.getResources().getColor(R.color.color_flip_pager_title_view_14c));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each tab sets the pager to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 3.0f));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20.0f));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 3.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(FragmentHome.this.getResources().getColor(R.color.indicator_14d));
                return indicator;
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        HomeMallFragment homeMallFragment = new HomeMallFragment();
        fragments.add(homeMallFragment);
        HomeIPFragment homeIPFragment = new HomeIPFragment();
        fragments.add(homeIPFragment);
        // The child fragment manager ties the two pages to this fragment rather than to the
        // hosting activity.
        HomeViewPagerAdapter viewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        this.magicIndicator.setNavigator(commonNavigator);
        // This links the indicator to the pager so swiping moves the indicator. Together with the
        // tab click listener, it keeps tabs and pages in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void onViewClicked(View view) {
        // Any id other than these three falls through and does nothing.
        switch (view.getId()) {
            case R.id.taskIcon:
                MyTaskActivity.start(getActivity());
                break;
            case R.id.searchInput:
                SearchActivity.start(MainActivity.getInstance(), "");
                break;
            case R.id.msgIcon:
                MainActivity.start(getActivity(), 2);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injector's reset runs here, so the field references are dropped when the view goes
        // away. They are filled again on the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        // onPageStart here pairs with onPageEnd in onPause under the same pageName, so the agent
        // can match each start with its end.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        // This closes the page session opened in onResume.
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(pageName);
    }
}
