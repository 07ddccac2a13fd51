/*
 * ViewPager whose swipe paging can be switched off at run time. While canScroll is false, touches
 * never reach ViewPager's own handling, so pages change only through code.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭左右滑动的ViewPager：关闭后只能通过setCurrentItem切换页面。
 */
public class MyViewPager extends ViewPager {

    private boolean canScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollEnable(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off the && short-circuits: ViewPager never sees the event, so it
        // neither steals touches from child views nor starts a drag.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here lets an unhandled touch fall through to the parent instead of
        // moving the pager.
        return canScroll && super.onTouchEvent(ev);
    }
}
