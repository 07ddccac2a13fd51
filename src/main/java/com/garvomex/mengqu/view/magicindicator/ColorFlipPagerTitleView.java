/*
 * Pager title that keeps the parent's text-size scaling but switches colour in one step once the
 * move passes halfway, instead of blending.
 */
package com.garvomex.mengqu.view.magicindicator;

import android.content.Context;

/**
 * Title whose colour flips halfway through the pager's move.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The leaving tab keeps selectedColor below 0.5 and turns normalColor from 0.5 on;
        // leavePercent 0.4 still shows selectedColor.
        setTextColor(leavePercent >= 0.5f ? normalColor : selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The entering tab mirrors this, so at 0.5 both titles swap colour together.
        setTextColor(enterPercent >= 0.5f ? selectedColor : normalColor);
    }
}
