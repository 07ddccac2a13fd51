/*
 * Rounds the corners of each bitmap Glide passes through it, either all four or one side or corner
 * picked by CornerType. transform paints the source through a BitmapShader onto a pooled bitmap of
 * the same size, and drawCorners sends the drawing to one routine per corner type. Each routine
 * covers everything except the rounded corner squares with plain rectangles, then fills each of
 * those squares with a quarter-circle wedge. The shapes assume the diameter fits within the
 * image's width and height.
 */
package com.garvomex.mengqu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundCornersTransformation implements Transformation<Bitmap> {

    /**
     * Pool the output bitmap comes from and goes back to through BitmapResource.obtain; it is
     * fetched once from the Glide singleton for the given context.
     */
    private BitmapPool mBitmapPool;
    /**
     * Corner radius in the source bitmap's pixel units; also the width of the straight strips each
     * one-sided routine draws next to its arcs.
     */
    private int radius;
    /**
     * Side of the square box each quarter arc is drawn in. With radius 10 it is 20, so the arc
     * centre sits 10 pixels in from both edges of its corner.
     */
    private int diameter;
    /**
     * The initial ALL is replaced by the constructor argument; a null argument would make the enum
     * switch in drawCorners throw.
     */
    private CornerType cornerType = CornerType.ALL;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.cornerType = cornerType;
        this.radius = radius;
        this.diameter = this.radius * 2;
    }

    /**
     * Which corners get rounded: ALL uses one rounded rectangle, each single-corner value rounds
     * one corner, and LEFT, RIGHT, TOP and BOTTOM round the two corners on that side.
     */
    public enum CornerType {
        ALL,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        LEFT,
        RIGHT,
        BOTTOM,
        TOP
    }

    /**
     * The output takes the source's own size, and outWidth and outHeight are not consulted. The
     * shader samples the source at matching coordinates, so each shape shows the source pixels
     * under it. The returned resource owns the new bitmap and gives it back to mBitmapPool when
     * released.
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth = source.getWidth();
        int finalHeight = source.getHeight();
        Bitmap outBitmap = mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawCorners(canvas, paint, finalWidth, finalHeight);
        return BitmapResource.obtain(outBitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    /**
     * Sizes arrive as floats because every routine builds RectF bounds from them and from radius
     * and diameter.
     */
    private void drawCorners(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        switch (cornerType) {
            case LEFT_TOP:
                drawLeftTopCorner(canvas, paint, finalWidth, finalHeight);
                break;
            case LEFT_BOTTOM:
                drawLeftBottomCorner(canvas, paint, finalWidth, finalHeight);
                break;
            case RIGHT_TOP:
                drawRightTopCorner(canvas, paint, finalWidth, finalHeight);
                break;
            case RIGHT_BOTTOM:
                drawRightBottomCorner(canvas, paint, finalWidth, finalHeight);
                break;
            case LEFT:
                drawLeftCorners(canvas, paint, finalWidth, finalHeight);
                break;
            case RIGHT:
                drawRightCorners(canvas, paint, finalWidth, finalHeight);
                break;
            case BOTTOM:
                drawBottomCorners(canvas, paint, finalWidth, finalHeight);
                break;
            case TOP:
                drawTopCorners(canvas, paint, finalWidth, finalHeight);
                break;
            // ALL lands here, and so does any value without its own case: one rounded rectangle
            // with the same radius on both axes.
            default:
                canvas.drawRoundRect(new RectF(0, 0, finalWidth, finalHeight), radius, radius, paint);
                break;
        }
    }

    /**
     * Only the top-left corner is rounded. The shapes are a rectangle right of x = radius, a left
     * strip below y = radius, and a wedge from 180 to 270 degrees, running from left to top
     * because angles grow clockwise from 3 o'clock. With radius 10 on a 100x80 image this draws
     * (10,0,100,80), (0,10,10,80) and a wedge in (0,0,20,20) centred on (10,10).
     */
    private void drawLeftTopCorner(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(radius, 0, finalWidth, finalHeight), paint);
        canvas.drawRect(new RectF(0, radius, radius, finalHeight), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
    }

    /**
     * Bottom-left only: a full-width area above the bottom strip, the bottom strip right of the
     * corner, and a wedge from 90 to 180 degrees (bottom round to left) in the lower-left box.
     */
    private void drawLeftBottomCorner(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(0, 0, finalWidth, finalHeight - radius), paint);
        canvas.drawRect(new RectF(radius, finalHeight - radius, finalWidth, finalHeight), paint);
        canvas.drawArc(new RectF(0, finalHeight - diameter, diameter, finalHeight), 90, 90, true, paint);
    }

    /**
     * Top-right only: the area left of x = width - radius, a strip under the corner, and a wedge
     * from 270 to 360 degrees (top round to right).
     */
    private void drawRightTopCorner(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(0, 0, finalWidth - radius, finalHeight), paint);
        canvas.drawRect(new RectF(finalWidth - radius, radius, finalWidth, finalHeight), paint);
        canvas.drawArc(new RectF(finalWidth - diameter, 0, finalWidth, diameter), 270, 90, true, paint);
    }

    /**
     * Bottom-right only: the area above the bottom strip, the strip left of the corner, and a
     * wedge from 0 to 90 degrees (right round to bottom).
     */
    private void drawRightBottomCorner(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(0, 0, finalWidth, finalHeight - radius), paint);
        canvas.drawRect(new RectF(0, finalHeight - radius, finalWidth - radius, finalHeight), paint);
        canvas.drawArc(new RectF(finalWidth - diameter, finalHeight - diameter, finalWidth, finalHeight), 0, 90, true, paint);
    }

    /**
     * Both left corners. The left strip spans only between them, from radius to height - radius,
     * and both wedges reuse the single-corner boxes and angles. The height must be at least
     * diameter for the two boxes not to overlap.
     */
    private void drawLeftCorners(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(radius, 0, finalWidth, finalHeight), paint);
        canvas.drawRect(new RectF(0, radius, radius, finalHeight - radius), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(0, finalHeight - diameter, diameter, finalHeight), 90, 90, true, paint);
    }

    /**
     * Both right corners, mirroring drawLeftCorners with a right strip and the 270 and 0 degree
     * wedges.
     */
    private void drawRightCorners(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(0, 0, finalWidth - radius, finalHeight), paint);
        canvas.drawRect(new RectF(finalWidth - radius, radius, finalWidth, finalHeight - radius), paint);
        canvas.drawArc(new RectF(finalWidth - diameter, 0, finalWidth, diameter), 270, 90, true, paint);
        canvas.drawArc(new RectF(finalWidth - diameter, finalHeight - diameter, finalWidth, finalHeight), 0, 90, true, paint);
    }

    /**
     * Both top corners: everything below y = radius, a top strip between the corners, then the
     * top-left and top-right wedges. The width must be at least diameter.
     */
    private void drawTopCorners(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(0, radius, finalWidth, finalHeight), paint);
        canvas.drawRect(new RectF(radius, 0, finalWidth - radius, radius), paint);
        canvas.drawArc(new RectF(0, 0, diameter, diameter), 180, 90, true, paint);
        canvas.drawArc(new RectF(finalWidth - diameter, 0, finalWidth, diameter), 270, 90, true, paint);
    }

    /**
     * Both bottom corners: everything above the bottom strip, the strip between the corners, and
     * the 90 and 0 degree wedges.
     */
    private void drawBottomCorners(Canvas canvas, Paint paint, float finalWidth, float finalHeight) {
        canvas.drawRect(new RectF(0, 0, finalWidth, finalHeight - radius), paint);
        canvas.drawRect(new RectF(radius, finalHeight - radius, finalWidth - radius, finalHeight), paint);
        canvas.drawArc(new RectF(0, finalHeight - diameter, diameter, finalHeight), 90, 90, true, paint);
        canvas.drawArc(new RectF(finalWidth - diameter, finalHeight - diameter, finalWidth, finalHeight), 0, 90, true, paint);
    }
}
