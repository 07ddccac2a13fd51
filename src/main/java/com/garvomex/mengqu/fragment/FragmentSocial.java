/*
 * Shows the social tab: a white title bar with a four-title indicator above a pager of four child
 * fragments, plus task and search icons. onCreateView inflates the layout, injects the views
 * through the generated injector, and then initViews builds the navigator and the pager.
 * ViewPagerHelper then ties the indicator to the pager so that swipes and title taps stay in step.
 * The pager is kept in a static field so selectPage can switch pages from outside, and
 * onDestroyView clears that field only if it still points at this fragment's pager. onResume and
 * onPause report page start and end to analytics.
 */
package com.garvomex.mengqu.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.MyTaskActivity;
import com.garvomex.mengqu.activity.social.search.SearchAllFieldActivity;
import com.garvomex.mengqu.adapter.home.HomeViewPagerAdapter;
import com.garvomex.mengqu.fragment.social.moment.CircleFragment;
import com.garvomex.mengqu.fragment.social.moment.FollowingFragment;
import com.garvomex.mengqu.fragment.social.moment.FragmentPopularList;
import com.garvomex.mengqu.fragment.social.moment.SquareFragment;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.view.NoScrollViewPager;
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

public class FragmentSocial extends Fragment {

    ImageView ivUserTask;
    ImageView ivSocialSearch;
    MagicIndicator magicIndicator;
    LinearLayout llTitleLayout;

    /**
     * Analytics page name; onResume and onPause send the same value so each start is matched by an
     * end.
     */
    private final String tag = getClass().getSimpleName();

    private View rootView;

    /**
     * Title order must match the order of fragmentList in initViews, because tab index i selects
     * pager page i.
     */
    private static final String[] titles = {"广场", "关注", "圈子", "流行榜"};

    private List<String> titleList = Arrays.asList(titles);

    /**
     * Static so selectPage can work without an instance. It holds the pager from the most recent
     * view creation, and it is null until the first one and after that view is destroyed.
     */
    private static NoScrollViewPager selectedPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social, container, false);
        // Must run before initViews, which uses the injected llTitleLayout and magicIndicator.
        ButterKnife.inject(this, rootView);
        initViews();

        return rootView;
    }

    private void initViews() {

        llTitleLayout.setBackgroundColor(Color.WHITE);

        // Set before the title click listeners exist; those listeners read this static at click
        // time, so they act on whichever pager was created last.
        selectedPager = rootView.findViewById(R.id.view_pager);

        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65F);
        commonNavigator.setAdjustMode(true);
        // requireNonNull throws if the fragment has no context; the next line calls getContext
        // again without a check.
        commonNavigator.setLeftPadding(DensityUtil.dip2px(Objects.requireNonNull(getContext()), 10.0F));
        commonNavigator.setRightPadding(DensityUtil.dip2px(getContext(), 10.0F));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalTextSize(14.0F);
                simplePagerTitleView.setSelectedTextSize(18.0F);
                simplePagerTitleView.setPadding(DensityUtil.dip2px(context, 0.0F), 0, DensityUtil.dip2px(context, 0.0F), 0);
                // Normal and selected colors come from the same resource, so only the text size,
                // 14 versus 18, is set to differ here.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorTabNormal));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorTabNormal));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 3.0F));
                indicator.setLineWidth(DensityUtil.dip2px(context, 25.0F));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 3.0F));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorProgress));
                return indicator;
            }
        });

        // Added in the same order as titles: Square, Following, Circle, PopularList map to indices
        // 0 to 3.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SquareFragment());
        fragmentList.add(new FollowingFragment());
        fragmentList.add(new CircleFragment());
        fragmentList.add(new FragmentPopularList());

        HomeViewPagerAdapter mAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        // The limit equals the page count, 4, so no page is ever more than the limit away from the
        // current one.
        selectedPager.setOffscreenPageLimit(titleList.size());
        selectedPager.setAdapter(mAdapter);
        selectedPager.setDisableScroll(false);

        magicIndicator.setNavigator(commonNavigator);
        // Called after the navigator and the pager adapter are both set, so the indicator is bound
        // to a pager that already has pages.
        ViewPagerHelper.bind(magicIndicator, selectedPager);
    }

    /**
     * Acts on whichever pager was created last. It throws NullPointerException if no view has been
     * created yet or that view was destroyed, and page is passed on unchecked.
     */
    public static void selectPage(int page) {
        selectedPager.setCurrentItem(page);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    /**
     * Shared handler for both icons, told apart by view id. The task icon opens the task screen
     * only when AVUser has a current user and opens the login screen otherwise.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserTask:
                if (AVUser.getCurrentUser() != null) {
                    MyTaskActivity.start(getActivity());
                } else {
                    LoginNewActivity.start(getContext());
                }
                break;
            case R.id.ivSocialSearch:
                SearchAllFieldActivity.start(getContext());
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Compares by identity, so if a newer FragmentSocial has since replaced the static pager,
        // destroying this older view leaves the newer pager in place.
        if (rootView != null && selectedPager == rootView.findViewById(R.id.view_pager)) {
            selectedPager = null;
        }
        // Runs after the pager check, so injected fields are nulled only once this view is
        // finished with.
        ButterKnife.reset(this);
    }

}
