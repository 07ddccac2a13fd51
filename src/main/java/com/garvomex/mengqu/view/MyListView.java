/*
 * ListView that measures itself tall enough for every row, so a scrolling parent does the
 * scrolling and the list never needs to.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在可滚动布局里的ListView：按全部条目的高度展开，不自己滚动。
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The huge AT_MOST size replaces the parent's height limit, so ListView measures all rows
        // and takes their summed height rather than clipping to the visible space.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
