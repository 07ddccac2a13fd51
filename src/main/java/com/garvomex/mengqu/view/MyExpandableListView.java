/*
 * ExpandableListView that measures itself tall enough for every row, so it can sit inside a
 * scrolling parent and show all rows without scrolling on its own.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在可滚动布局里的ExpandableListView：按全部条目的高度展开，不自己滚动。
 */
public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is far larger than any screen and still fits in the size bits below the two
        // mode bits; with AT_MOST the list measures its rows and takes their total height, up to
        // that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
