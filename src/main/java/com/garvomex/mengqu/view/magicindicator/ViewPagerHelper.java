/*
 * Forwards each ViewPager page-change callback to the MagicIndicator unchanged, so the indicator
 * moves with every swipe and page selection.
 */
package com.garvomex.mengqu.view.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Connects a MagicIndicator to a ViewPager.
 */
public class ViewPagerHelper {

    /**
     * From now on the indicator follows the pager's scroll and page changes.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // addOnPageChangeListener adds to the pager's listeners rather than replacing them.
        // Calling bind twice on one pager forwards every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
