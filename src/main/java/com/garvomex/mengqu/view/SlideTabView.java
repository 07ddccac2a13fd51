/*
 * Horizontally scrollable tab bar kept in step with a ViewPager. setupWithViewPager builds one
 * TextView per title inside a horizontal container, links tab clicks to setCurrentItem, and
 * registers a page listener. Every change goes through select, which recolours the tabs, stores
 * selectedIndex, centres the chosen tab after layout and invalidates so onDraw paints the
 * underline beneath it.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;

import java.util.List;

/**
 * 可横向滑动的标签栏：每个标题一个标签，点击标签切换ViewPager的页面，翻页时选中对应标签并滚动到可见，
 * 选中标签下方画一条指示线。
 */
public class SlideTabView extends HorizontalScrollView {

    /**
     * The only direct child of this scroll view; tabs are added to it, so their left and right
     * edges are in scrolled content coordinates.
     */
    private final LinearLayout tabContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    /**
     * Read by onDraw; an index with no matching tab draws no indicator.
     */
    private int selectedIndex;

    public SlideTabView(Context context) {
        this(context, null);
    }

    public SlideTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fills the bar's width with the container even when the tabs are narrower than the view.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.views_slide_tab_selected));
        // 2 dp converted to pixels for the current screen density; on a density-2 screen the line
        // is 4 px tall.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Makes sure onDraw is called, since the indicator is painted there and not by a child.
        setWillNotDraw(false);
    }

    /**
     * 按标题建立标签并与viewPager联动
     */
    public void setupWithViewPager(List<String> titles, final ViewPager viewPager) {
        // Calling this again replaces all tabs with the new titles.
        tabContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is a per-iteration copy, so each tab jumps to its own page.
                    viewPager.setCurrentItem(index);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Matches the tabs to whatever page the pager already shows, before any page change fires.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selectedIndex = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            // Every tab is recoloured on each call, so the previously chosen one returns to the
            // normal colour.
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.views_slide_tab_selected : R.color.views_slide_tab_normal));
        }
        // getChildAt returns null for an out-of-range position, which skips the scroll.
        final View selected = tabContainer.getChildAt(position);
        if (selected != null) {
            // Posted so the scroll is worked out after the tabs have been laid out and their
            // positions are known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: for left 300, tab width 100 and bar width 400 the target is
                    // 300 - 150 = 150; a negative target, such as for the first tab, is held at 0
                    // by the scroll range.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
        // Triggers onDraw so the underline moves to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabContainer.getChildAt(selectedIndex);
        if (selected != null) {
            // The underline is inset by the tab padding on both sides so it spans the text rather
            // than the whole tab, and sits at the bar's bottom edge.
            canvas.drawRect(selected.getLeft() + tabPadding, getHeight() - indicatorHeight,
                    selected.getRight() - tabPadding, getHeight(), indicatorPaint);
        }
    }
}
