package com.garvomex.mengqu.view.magicindicator;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected tab; it follows the pager's scroll.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The title views, in tab order; their bounds share the indicator's coordinates.
     */
    void onPositionDataProvide(List<View> titleViews);
}
