/*
 * Follows raw touches before ScrollView sees them and, once the scroll has hit an edge, moves the
 * single child by translationY instead of scrolling. A pull starts on a move toward the reached
 * edge, runs while the finger stays past the start point, and ends either by dragging back, which
 * resumes normal scrolling, or by lifting, which animates the child back to zero.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有回弹效果的ScrollView：在顶部继续下拉或在底部继续上拉时内容跟随手指移动一半的距离，
 * 松手后弹回原位。
 */
public class ReboundScrollView extends ScrollView {

    private static final float DRAG_FACTOR = 0.5f;
    private static final long REBOUND_DURATION = 300;

    private View content;
    private float lastY;
    private float startY;
    private boolean pulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is moved; a view with no children leaves content null and
            // behaves as a plain ScrollView.
            content = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!pulling) {
                    boolean down = y > lastY;
                    // canScrollVertically(-1) false means the view is at the top,
                    // canScrollVertically(1) false means at the bottom; y equal to lastY starts
                    // nothing. startY is where the pull begins, so the offset is measured from the
                    // edge, not from the down event.
                    if ((down && !canScrollVertically(-1)) || (!down && y < lastY && !canScrollVertically(1))) {
                        pulling = true;
                        startY = y;
                    }
                } else {
                    // Example: the finger 80 px below startY gives an offset of 40 px; 80 px above
                    // gives -40 px.
                    float offset = (y - startY) * DRAG_FACTOR;
                    // Dragged back past the edge: the content scrolls normally again.
                    if ((content.getTranslationY() > 0 && offset <= 0) || (content.getTranslationY() < 0 && offset >= 0)) {
                        // Resetting to zero and clearing pulling lets this same move fall through
                        // to ScrollView so scrolling resumes.
                        content.setTranslationY(0);
                        pulling = false;
                    } else {
                        content.setTranslationY(offset);
                        lastY = y;
                        // Returning true without calling super keeps ScrollView from scrolling
                        // while the child is displaced.
                        return true;
                    }
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // The snap back runs over 300 ms; the up or cancel event still goes to
                    // ScrollView below.
                    content.animate().translationY(0).setDuration(REBOUND_DURATION).start();
                    pulling = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
