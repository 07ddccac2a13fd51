/*
 * ViewPager with swiping off from the start; setDisableScroll(false) hands touch events back to
 * ViewPager so swipe paging works again.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 默认不能左右滑动的ViewPager；setDisableScroll(false)后恢复滑动。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, so a pager inflated from a layout cannot be swiped until code turns swiping
     * back on.
     */
    private boolean disableScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the short-circuit keeps ViewPager from intercepting, so child views
        // still receive every touch.
        return !disableScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disableScroll && super.onTouchEvent(ev);
    }
}
