/*
 * Draws a rounded bar along the bottom edge under the current title, placed from the title bounds
 * the navigator supplies. onPageScrolled stores position and offset and requests a redraw.
 * getLineRect then blends the current title's edges toward the next title's: the left edge through
 * startInterpolator and the right edge through endInterpolator, so different curves make the bar
 * stretch and shrink as it moves. The mode decides which edges a title gives: its full bounds, its
 * measured text width, or lineWidth centred on it.
 */
package com.garvomex.mengqu.view.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the current tab. While the pager scrolls, its left end moves by the
 * start interpolator and its right end by the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** As wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * Compared against the MODE_ constants; any value other than MODE_EXACTLY or MODE_WRAP_CONTENT
     * uses the full title bounds in edges().
     */
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults of 3dp height and 10dp width, converted with the screen density.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Applied only when no scroll offset is pending, so a selection arriving mid-move does not
        // make the bar jump; during a move onPageScrolled sets the position.
        if (positionOffset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // The list is kept, not copied, so the navigator's later refills show up here.
        this.titleViews = titleViews;
        invalidate();
    }

    /**
     * The line's current bounds, or null when there is no title to stand under.
     */
    RectF getLineRect() {
        if (titleViews.isEmpty()) {
            return null;
        }
        // Clamps a position past the last title. Next equals current on the last tab: with 3
        // titles and position 2, both are 2 and the bar stays put at any offset.
        int current = Math.min(position, titleViews.size() - 1);
        int next = Math.min(current + 1, titleViews.size() - 1);
        float[] from = edges(titleViews.get(current));
        float[] to = edges(titleViews.get(next));
        // With from-edges 0..100, to-edges 120..220 and offset 0.5 under linear interpolators,
        // left is 60 and right 160.
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
        // The bar occupies the bottom lineHeight pixels of this view.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        return lineRect;
    }

    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        float center = (left + right) / 2f;
        if (mode == MODE_EXACTLY) {
            left = center - lineWidth / 2f;
            right = center + lineWidth / 2f;
        } else if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            left = center - textWidth / 2f;
            right = center + textWidth / 2f;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getLineRect();
        if (rect == null) {
            return;
        }
        // Black when no colours are set. Otherwise colours cycle by position, so 2 colours at
        // position 3 pick index 1, and the colour changes in one step when position changes.
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Takes effect on the next draw; no redraw is requested here, and the same holds for lineWidth
     * and roundRadius.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null resets to linear, so getLineRect always has an interpolator.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * One colour per tab, repeating when there are fewer colours than tabs.
     */
    public void setColors(Integer... colors) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.colors = Arrays.asList(colors);
    }
}
