/*
 * Builds a row of title views and an indicator from a CommonNavigatorAdapter, then drives them
 * from the pager events that MagicIndicator forwards. build() runs when the navigator is attached
 * to a MagicIndicator, or when an adapter is set while it already has a parent. It recreates every
 * child, so mode, padding or scroll settings changed later only apply on the next build.
 * onPageScrolled animates the leaving and entering titles and scrolls the row. onPageSelected
 * marks one title selected and the rest deselected, and currentIndex carries that selection across
 * rebuilds.
 */
package com.garvomex.mengqu.view.magicindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles with an indicator under them. In adjust mode the titles share the width;
 * otherwise the row scrolls and keeps the current title at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * Fraction of the visible width where the moving title centre is held; 0.5 keeps it centred.
     */
    private float scrollPivotX = 0.5f;
    private int leftPadding;
    private int rightPadding;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Kept in adapter index order and handed to the indicator, so list index must equal tab
     * position.
     */
    private final List<View> titleViews = new ArrayList<>();
    /**
     * Last selected page, 0 until onPageSelected runs; build() marks this title selected.
     */
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Without a parent the build waits for onAttachToMagicIndicator.
        if (getParent() != null) {
            build();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Where the current title is kept when the row scrolls: 0 left edge, 1 right edge.
     */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    /**
     * Called by MagicIndicator when it takes this navigator.
     */
    void onAttachToMagicIndicator() {
        build();
    }

    private void build() {
        // Clearing first means a rebuild never duplicates titles.
        removeAllViews();
        titleViews.clear();
        // With no adapter the navigator stays empty, and onPageScrolled returns at once because
        // titleViews is empty.
        if (adapter == null) {
            return;
        }
        FrameLayout frame = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        // Titles and indicator share this frame, so title bounds are already in the indicator's
        // coordinates, as IPagerIndicator expects.
        frame.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // This cast requires every title the adapter returns to be a View.
            View view = (View) title;
            // Adjust mode gives each title zero width and weight 1, so they split the width
            // equally. Otherwise each title wraps its text, and the row may exceed the screen and
            // scroll.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(view, lp);
            titleViews.add(view);
            if (i == currentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        indicator = adapter.getIndicator(getContext());
        // An indicator that is not a View still receives events but is not placed in the layout.
        if (indicator instanceof View) {
            frame.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            // Receives the same list object this class keeps, which a later build() clears and
            // refills.
            indicator.onPositionDataProvide(titleViews);
            indicator.onPageSelected(currentIndex);
        }
        // In adjust mode scrollView stays null, which switches off the scrolling in
        // onPageScrolled.
        if (adjustMode) {
            scrollView = null;
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the frame to at least the visible width when the titles are
            // narrower.
            scrollView.setFillViewport(true);
            scrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        // Ignores positions outside the built titles, such as events that arrive before build().
        if (position < 0 || position >= count) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        ((IPagerTitleView) titleViews.get(position)).onLeave(position, count, positionOffset, true);
        // The last tab has no right neighbour, so only onLeave runs for it.
        if (position + 1 < count) {
            ((IPagerTitleView) titleViews.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
        if (scrollView != null) {
            View title = titleViews.get(position);
            // At the last position next is the same title, so x stays at its centre.
            View next = titleViews.get(Math.min(position + 1, count - 1));
            float center = (title.getLeft() + title.getRight()) / 2f;
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            // Interpolates between the two title centres. With centres 100 and 300 at offset 0.25,
            // x is 150; with width 400 and pivot 0.5 the target is 150 - 200 = -50, which
            // HorizontalScrollView clamps to 0.
            float x = center + (nextCenter - center) * positionOffset;
            scrollView.scrollTo((int) (x - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        // Stored so a later build() selects the same title.
        currentIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
