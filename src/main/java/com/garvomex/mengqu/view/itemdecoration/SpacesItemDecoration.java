/*
 * Gives every RecyclerView item space pixels on its left, right and bottom, and also on top for
 * the item at layout position 0.
 */
package com.garvomex.mengqu.view.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距：每个条目左、右、下留出space像素，第一个条目上方也留出space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only position 0 gets a top offset; each later item's top gap comes from the bottom
        // offset of the item above.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
