/*
 * Pages are laid out side by side by ViewPager as usual, then the page transformer moves each one
 * from its horizontal slot to a vertical one. Touch coordinates are rescaled and swapped before
 * ViewPager sees them, so a vertical drag reads as a horizontal swipe.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的ViewPager：页面纵向排列，上下滑动切换。
 * The pages are drawn moved from the horizontal slot into a vertical one, and touch events are
 * handed to ViewPager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true draws pages in reverse order so the page coming in from below is drawn over the
        // current one.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels ViewPager's own horizontal offset: a page at position 1 would sit one
                // width to the right, so it is pulled back by that width.
                page.setTranslationX(page.getWidth() * -position);
                // Places the page one height per position below or above, e.g. position 1 is moved
                // down by the full page height.
                page.setTranslationY(position * page.getHeight());
            }
        });
        // Over-scroll glow would follow ViewPager's horizontal edges, not the vertical ones the
        // user sees.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The y coordinate is scaled into the width range and used as x: on a 1080 by 1920 view, a
        // touch at (100, 1920) becomes about (1080, 178).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        // Changes the event in place and returns it; applying the swap twice gives back the
        // original coordinates.
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapped back so children that get this event after the intercept check see the real
        // coordinates.
        swapXY(ev);
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not swapped back; ViewPager has handled the event.
        return super.onTouchEvent(swapXY(ev));
    }
}
