/*
 * Shows the top-level sale categories as a vertical column of tabs beside a vertical pager.
 * onCreateView binds the views, then requests the list from LeanCloudApi when the network is
 * available, and otherwise shows a retry layout. On success the list is cached as JSON under
 * "cate_second", copied into categories, and used to build the tabs and the pager adapter; an
 * empty list or a failure shows the empty layout. Tab clicks move the pager, and page changes
 * re-highlight the matching tab and scroll to it, with currentIndex holding the selected position
 * between calls.
 */
package com.garvomex.mengqu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.home.SearchActivity;
import com.garvomex.mengqu.adapter.category.FragmentCateTypePagerAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;
import com.garvomex.mengqu.utils.JsonUtil;
import com.garvomex.mengqu.utils.NetworkUtil;
import com.garvomex.mengqu.utils.SPUtils;
import com.garvomex.mengqu.view.ClearEditText;
import com.garvomex.mengqu.view.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as its own click listener for the search box and both retry buttons, and as the callback
 * for the first-level category request.
 */
public class FragmentCate extends Fragment implements View.OnClickListener, LeanCloudApi.OnGetFirstSaleCategoryListListener {
    private View rootView;
    private LayoutInflater inflater;
    private VerticalViewPager viewPager;
    private ScrollView scrollView;
    /**
     * buildTabs rebuilds these with one slot per category, and highlightTab and scrollToTab index
     * them by pager position.
     */
    private View[] tabViews;
    private TextView[] tabTitles;
    private LinearLayout layoutHeader;
    private LinearLayout layoutList;
    private LinearLayout layoutNoNetwork;
    private LinearLayout layoutEmpty;
    /**
     * The page name sent to MobclickAgent is the fully qualified class name, unlike the simple
     * name that CateTypeFragment uses.
     */
    public final String pageName = getClass().getName();

    /**
     * The position of the highlighted tab; onPageSelected compares against it so it does not
     * restyle a tab that is already selected.
     */
    private int currentIndex = 0;

    /**
     * Only onGetFirstSaleCategoryListSuccess fills this list, and its size sets the number of tabs
     * and titles.
     */
    private List<SaleCategoryFirst> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cate, container, false);
        initViews();
        // Views must be bound first, because loadCategories toggles the layouts that initViews
        // looks up.
        loadCategories();
        return rootView;
    }

    private void initViews() {
        layoutHeader = rootView.findViewById(R.id.layout_home_header);
        layoutList = rootView.findViewById(R.id.layout_cate);
        layoutNoNetwork = rootView.findViewById(R.id.layout_cate_nonetwork);
        TextView btnNetwork = rootView.findViewById(R.id.retry_network);
        btnNetwork.setOnClickListener(this);
        layoutEmpty = rootView.findViewById(R.id.layout_cate_empty);
        TextView btnEmpty = rootView.findViewById(R.id.retry_empty);
        btnEmpty.setOnClickListener(this);
        ClearEditText et_search = rootView.findViewById(R.id.et_search);
        // The box is clickable but not focusable, so a tap reaches onClick and opens
        // SearchActivity instead of taking focus for typing.
        et_search.setClickable(true);
        et_search.setOnClickListener(this);
        et_search.setFocusable(false);
        et_search.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_search_list), null, null, null);
        scrollView = rootView.findViewById(R.id.scroll_view);
        scrollView.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorBackgroundCate));
        viewPager = rootView.findViewById(R.id.view_pager);
        // buildTabs later inflates tab items with this field, not with the inflater parameter of
        // onCreateView.
        inflater = LayoutInflater.from(getActivity());
    }

    /**
     * Runs on creation and from both retry buttons. All result layouts are hidden while the
     * request is pending, and the callbacks reveal the right one.
     */
    private void loadCategories() {
        if (NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            layoutList.setVisibility(View.GONE);
            layoutNoNetwork.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            LeanCloudApi.getFirstSaleCategoryList(this);
        } else {
            layoutList.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetFirstSaleCategoryListSuccess(List<SaleCategoryFirst> list) {
        // The callback can arrive after the fragment has left its activity; with no activity there
        // is no context for SPUtils, so the result is dropped.
        if (getActivity() == null) {
            return;
        }
        // The list is cached before the size check, so even an empty result overwrites
        // "cate_second". CateTypeFragment reads this key to find its own category.
        String result = JsonUtil.toJson(list);
        SPUtils.putString(Objects.requireNonNull(getActivity()), "cate_second", result);
        // An empty list shows the empty layout with its retry button, and layoutList stays hidden.
        if (list.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutList.setVisibility(View.VISIBLE);
            // Clearing first makes categories hold only the latest result, not the earlier ones
            // plus the new.
            categories.clear();
            categories.addAll(list);
            showCategories();
        }
    }

    @Override
    public void onGetFirstSaleCategoryListFailed(String msg) {
        // A failed request shows the empty layout rather than the no-network one, so retry_empty
        // is the retry path for server errors.
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void showCategories() {
        // Tabs come before the pager so that tabTitles exists when the page-change listener calls
        // highlightTab.
        buildTabs();
        setupPager();
    }

    private void buildTabs() {
        // Both arrays are sized to the category count; any position at or past that count would
        // fail in scrollToTab.
        tabViews = new View[categories.size()];
        tabTitles = new TextView[categories.size()];
        LinearLayout tabLayout = rootView.findViewById(R.id.layout_tabs);
        for (int i = 0; i < categories.size(); i++) {
            View newTab = inflater.inflate(R.layout.view_tab_item, null);
            // A tab's view id is its category index, which tabClickListener passes straight to
            // setCurrentItem; for example, the third tab has id 2 and selects page 2.
            newTab.setId(i);
            newTab.setOnClickListener(tabClickListener);

            TextView text = newTab.findViewById(R.id.text);
            text.setText(categories.get(i).getName());
            text.setTextSize(14);
            text.setTextColor(ContextCompat.getColor(MainActivity.getInstance(), R.color.colorTextGray));

            tabLayout.addView(newTab);

            tabTitles[i] = text;
            tabViews[i] = newTab;
        }
        // The first tab starts highlighted and currentIndex is set to match, so a later selection
        // of page 0 is not treated as a change.
        highlightTab(0);
        currentIndex = 0;
    }

    private void setupPager() {
        // The adapter is built from the same categories list as the tabs.
        FragmentCateTypePagerAdapter adapter = new FragmentCateTypePagerAdapter(Objects.requireNonNull(getActivity()).g(), categories);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Resets every other title to gray at 14sp with a shrink from 1.2x to 1.0x. The chosen title
     * turns dark at 16sp with a grow from 1.0x to 1.2x, both scaling about the center over 200 ms.
     * setFillAfter keeps the final scale once each animation ends.
     */
    private void highlightTab(int which) {
        ScaleAnimation zoomIn = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(200);
        zoomIn.setRepeatCount(0);
        zoomIn.setFillAfter(true);
        zoomIn.setStartOffset(0);

        ScaleAnimation zoomOut = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOut.setDuration(200);
        zoomOut.setRepeatCount(0);
        zoomOut.setFillAfter(true);
        zoomOut.setStartOffset(0);

        // One zoomIn instance is shared by every unselected title, so they all animate together.
        for (int i = 0; i < categories.size(); i++) {
            if (which != i) {
                tabTitles[i].setBackgroundColor(ContextCompat.getColor(MainActivity.getInstance(), R.color.colorBackgroundCate));
                tabTitles[i].setTextColor(ContextCompat.getColor(MainActivity.getInstance(), R.color.colorTextGray));
                tabTitles[i].setTextSize(14);
                tabTitles[i].setAnimation(zoomIn);
                zoomIn.startNow();
            }
        }
        // A position at or past the category count leaves every tab in the unselected style.
        if (which < categories.size()) {
            tabTitles[which].setBackgroundColor(ContextCompat.getColor(MainActivity.getInstance(), R.color.colorBackgroundCate));
            tabTitles[which].setTextColor(ContextCompat.getColor(MainActivity.getInstance(), R.color.colorTextMainDark));
            tabTitles[which].setTextSize(16);
            tabTitles[which].setAnimation(zoomOut);
            zoomOut.startNow();
        }
    }

    /* 注册点击事件 */
    @Override
    public void onClick(View view) {
        // Both retry buttons rerun loadCategories, which checks the network again before making a
        // new request.
        switch (view.getId()) {
            case R.id.et_search:
                // Search opens with an empty query.
                SearchActivity.start(MainActivity.getInstance(), "");
                break;
            case R.id.retry_empty:
                loadCategories();
                break;
            case R.id.retry_network:
                loadCategories();
                break;
        }
    }

    /* 设置tab点击事件 */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Because the id equals the tab's index, this selects that category's page, and the
            // highlight follows through onPageSelected.
            viewPager.setCurrentItem(view.getId());
        }
    };

    /* 设置页面变化事件 */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int which) {
            if (viewPager.getCurrentItem() != which) {
                viewPager.setCurrentItem(which);
            }
            // Skips restyling and scrolling when the page is already the highlighted one, for
            // example when page 0 is selected right after buildTabs.
            if (currentIndex != which) {
                highlightTab(which);
                scrollToTab(which);
            }
            currentIndex = which;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Scrolls the tab column so the tab's top edge reaches the top of the ScrollView; getTop is
     * measured within the tab's parent layout.
     */
    private void scrollToTab(int which) {
        int offsetY = tabViews[which].getTop();
        scrollView.smoothScrollTo(0, offsetY);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so each period in which the fragment
        // is resumed is reported as one page visit.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
