/*
 * Provides a ViewPager whose touch handling catches an IllegalArgumentException from the standard
 * implementation, logs it, and reports the event as unhandled instead of letting it propagate.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // 处理正常的触摸事件
            return super.onTouchEvent(ev);
        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Returning false reports the event as not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Returning false means the pager does not take the gesture away from its children.
        return false;
    }

}
