/*
 * Image view that clips its drawing to a rounded rectangle whose corner radius is roundPx pixels,
 * 10 by default, rebuilding the clip path on each draw from the current size.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角矩形图片：按 roundPx 像素的圆角裁剪图片。
 */
public class XCRoundRectImageView extends AppCompatImageView {

    /**
     * Reused across draws so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int roundPx = 10;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置圆角半径（px）
     */
    public void setRoundPx(int roundPx) {
        this.roundPx = roundPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        // roundPx is used for both the x and y radius, so corners are circular arcs.
        clipPath.addRoundRect(bounds, roundPx, roundPx, Path.Direction.CW);
        // save and restore keep the clip to this image's drawing and off anything drawn later on
        // the canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
