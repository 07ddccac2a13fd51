/*
 * Builds a rank page: a vertical list of top rank entries, and below it a pager of per-type rank
 * pages with a tab strip of titles and a line indicator. onCreateView first creates the list
 * adapter over rankDataList. It then builds one page per title in the string array and a navigator
 * whose titles and indicator follow the pager. Last, it starts the homepage request with this
 * fragment as the listener. The result replaces rankDataList in place. Page start and end are
 * reported to Umeng analytics under the class name in onResume and onPause.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.home.HomeViewPagerAdapter;
import com.garvomex.mengqu.adapter.popularlist.FragmentPopularListAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.fragment.social.popularlist.FragmentPopularTag;
import com.garvomex.mengqu.model.rank.RankData;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ToastUtil;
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

/**
 * The "流行榜" page of FragmentSocial. The rank homepage (getRankTopData) fills the list at the
 * top through FragmentPopularListAdapter; below it every rank type has its own FragmentPopularTag
 * page, and tab i shows rank type i, which FragmentPopularTag sends as the kind of its queries.
 */
public class FragmentPopularList extends Fragment implements LeanCloudApi.OnGetRankTopDataDataListener {

    /**
     * The simple class name is the Umeng page name, so the start and end calls match.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Shared with rankAdapter; onSuccess refills it in place so the adapter keeps reading the same
     * list.
     */
    private List<RankData> rankDataList = new ArrayList<>();

    private FragmentPopularListAdapter rankAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_popular_list, container, false);

        RecyclerView rankRecyclerView = rootView.findViewById(R.id.popular_list_top_rv);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new FragmentPopularListAdapter(getContext(), rankDataList);
        rankRecyclerView.setAdapter(rankAdapter);

        // One page per rank type, in type order, so the title index is the rank type.
        final List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.popular_list_rank_titles));
        List<Fragment> fragmentList = new ArrayList<>();
        // For example, three titles make pages for rank types 0, 1 and 2.
        for (int rankType = 0; rankType < titleList.size(); rankType++) {
            fragmentList.add(FragmentPopularTag.newInstance(rankType));
        }
        final ViewPager viewPager = rootView.findViewById(R.id.popular_list_view_pager);
        // Given the same title list as the navigator, so the page count and title count match.
        viewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(titleList.get(index));
                titleView.setNormalTextSize(14.0F);
                titleView.setSelectedTextSize(16.0F);
                titleView.setNormalColor(getResources().getColor(R.color.colorTabNormal));
                // Normal and selected colours are the same, so the selected title stands out only
                // by its size, 16 against 14.
                titleView.setSelectedColor(getResources().getColor(R.color.colorTabNormal));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title pages to that rank type.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Height, width and corner radius are given in dp and converted to pixels for the
                // screen density. At density 2 the line is 6 px high and 40 px wide.
                indicator.setLineHeight(DensityUtil.dip2px(context, 3.0F));
                indicator.setLineWidth(DensityUtil.dip2px(context, 20.0F));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 3.0F));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorProgress));
                return indicator;
            }
        });
        MagicIndicator magicIndicator = rootView.findViewById(R.id.popular_list_magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The request starts only after rankAdapter exists, because onSuccess notifies it.
        LeanCloudApi.getRankTopData(this);
        return rootView;
    }

    @Override
    public void onSuccess(List<RankData> data) {
        rankDataList.clear();
        rankDataList.addAll(data);
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(AVException e) {
        // Only errors with code 600 are shown to the user. Any other failure leaves the list as it
        // was, which is empty on first load.
        if (e.getCode() == 600) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so Umeng measures how long the page is visible.
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }
}
