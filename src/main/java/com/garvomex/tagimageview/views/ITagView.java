/*
 * Methods a tag view exposes for positioning. The layout and measurement signatures match
 * android.view.View's, plus spu id and DIRECTION.
 */
package com.garvomex.tagimageview.views;

import com.garvomex.tagimageview.DIRECTION;

/**
 * 标签的view
 */
public interface ITagView {
    public void layout(int l, int t, int r, int b);

    public int getMeasuredWidth();

    public int getMeasuredHeight();

    public int getLeft();

    public int getRight();

    public int getTop();

    public int getBottom();

    public String getSpuId();

    public DIRECTION getDirection();


}
