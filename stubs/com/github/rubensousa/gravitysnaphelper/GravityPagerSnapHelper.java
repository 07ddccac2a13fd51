package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.PagerSnapHelper;

/**
 * Stand-in for GravitySnapHelper (com.github.rubensousa.gravitysnaphelper), which Maven Central
 * serves only as an AndroidX build. The app uses it to page through full-width images one at a
 * time, which the support library's PagerSnapHelper does; the gravity and the snap-last-item flag
 * change nothing for full-width pages.
 */
public class GravityPagerSnapHelper extends PagerSnapHelper {

    public GravityPagerSnapHelper(int gravity, boolean enableSnapLastItem) {
        super();
    }
}
