/*
 * Checks that a MagicIndicator bound to a three-page ViewPager keeps its tab colours and line in
 * step with the pager. The pager adapter and the navigator adapter each report three items. The
 * navigator builds the title views and the line indicator through its adapter, and the test keeps
 * them in fields to inspect later. After the views are laid out, the test jumps the pager to page
 * 2 and checks the title colours and the line's centre.
 */
package com.garvomex.mengqu.view.magicindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorTest {

    /**
     * Titles are added as the navigator asks for them. The test reads index 0 and index 2 as tabs
     * 0 and 2, so it relies on them being added in tab order.
     */
    private final List<SimplePagerTitleView> titles = new ArrayList<>();
    /**
     * Set when the navigator asks its adapter for the indicator. It stays null until the indicator
     * has been attached.
     */
    private LinePagerIndicator line;

    @Test
    public void indicatorFollowsThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pages are bare Views. instantiateItem returns the very view it added, so the
        // identity check in isViewFromObject matches it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new ColorFlipPagerTitleView(context);
                title.setText("tab" + index);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.RED);
                titles.add(title);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                line = new LinePagerIndicator(context);
                // The line has a fixed 20-pixel width. The test checks only where its centre
                // lands.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineWidth(20);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed pixel sizes give the tabs real left and right edges once layout has run.
        root.addView(indicator, new LinearLayout.LayoutParams(300, 50));
        root.addView(pager, new LinearLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        // Runs the layout passes and posted work before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        // The pager starts on page 0, so tab 0 must already show the selected colour.
        assertEquals(Color.RED, titles.get(0).getCurrentTextColor());
        // Passing false makes the pager jump straight to page 2 instead of scrolling smoothly.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.GRAY, titles.get(0).getCurrentTextColor());
        assertEquals(Color.RED, titles.get(2).getCurrentTextColor());
        View selected = titles.get(2);
        // The line must centre on tab 2 within half a pixel. For example, if tab 2 spans 200 to
        // 300, its centre is 250, so centreX must fall between 249.5 and 250.5.
        assertEquals((selected.getLeft() + selected.getRight()) / 2f, line.getLineRect().centerX(), 0.5f);
    }
}
