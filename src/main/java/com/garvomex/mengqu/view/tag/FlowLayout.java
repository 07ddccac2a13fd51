/*
 * Lays children out in wrapping lines: rows along the width when orientation is 0, columns along
 * the height otherwise. A child starts a new line when it would pass the available length or when
 * it asks for one. onMeasure does all the placement and stores each child's top-left corner in its
 * FlowLayout.LayoutParams; onLayout only applies the stored corners, so a measure pass must come
 * before each layout. Each gap comes from the child's own layout attribute when set, otherwise
 * from the container's attribute. Optional debug drawing marks those gaps.
 */
package com.garvomex.mengqu.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvomex.mengqu.R;

public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels to the right of a child, used when the child sets none: between children in
     * row flow, between columns in column flow.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * 0 flows children in rows; any other value flows them in columns.
     */
    private int orientation = 0;
    private boolean debugDraw = false;

    public FlowLayout(Context context) {
        super(context);
        readStyledAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyledAttributes(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return convertLayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available lengths inside the padding. Only the one on the flow axis, with its mode,
        // decides wrapping.
        final int sizeWidth =
                MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        final int sizeHeight =
                MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        final int elementSize = (orientation == 0) ? sizeWidth : sizeHeight;
        final int mode = (orientation == 0) ? modeWidth : modeHeight;

        // State carried from child to child. lineExtent is the current line's cross-axis size
        // including the gap to the next line, and columnSize is the same without that gap.
        // mainPosition is the flow-axis cursor after the last child and its trailing gap, and
        // coordinatePosition is the cross-axis offset of the current line.
        int lineExtent = 0;
        int columnSize = 0;
        int mainPosition = 0;
        int coordinatePosition = 0;
        int maxMainPosition = 0;

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children take no space and keep whatever position they were given before.
            if (child.getVisibility() == GONE) continue;

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is measured against this view's own specs less padding, so a match_parent
            // child gets the full inner size.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));

            int hSpacing = getHorizontalSpacing(lp);
            int vSpacing = getVerticalSpacing(lp);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childExtentInMainAxis = 0;
            int childExtentInCoodinateAxis = 0;
            int lineCoordinateSize = 0;
            int lineMainSize = 0;

            // Maps width and height onto the flow and cross axes. The horizontal gap runs along
            // the line in row flow and between lines in column flow; the vertical gap does the
            // reverse.
            if (orientation == 0) {
                childExtentInMainAxis = childWidth;
                childExtentInCoodinateAxis = childHeight;
                lineCoordinateSize = hSpacing;
                lineMainSize = vSpacing;
            } else {
                childExtentInMainAxis = childHeight;
                childExtentInCoodinateAxis = childWidth;
                lineCoordinateSize = vSpacing;
                lineMainSize = hSpacing;
            }

            // line length up to and including this child, without trailing spacing
            int tmpPosition = mainPosition + childExtentInMainAxis;
            // The trailing gap moves the cursor but is not part of tmpPosition, so a child that
            // ends exactly at the edge still fits even if its gap would not.
            mainPosition = tmpPosition + lineCoordinateSize;

            // Wrapping by size happens only when the flow axis is bounded; under UNSPECIFIED all
            // children stay on one line unless one sets newLine. Example: rows 100 px wide, gaps
            // 10 and 5, three 40x20 children. The first two end at 40 and 90 and fit; the third
            // would end at 140, so it moves to cross offset 25 and ends at 40.
            if (lp.newLine
                    || (mode != MeasureSpec.UNSPECIFIED
                    && tmpPosition > elementSize)) {
                // On a new line the previous line's extent is added to the offset and the line
                // state restarts from this child. For the first child lineExtent is still 0, so
                // even an oversized first child stays at offset 0.
                columnSize = childExtentInCoodinateAxis;
                mainPosition = childExtentInMainAxis + lineCoordinateSize;
                coordinatePosition += lineExtent;
                tmpPosition = childExtentInMainAxis;

                lineExtent = childExtentInCoodinateAxis + lineMainSize;

            } else {
                lineExtent = Math.max(lineExtent, childExtentInCoodinateAxis + lineMainSize);
                columnSize = Math.max(columnSize, childExtentInCoodinateAxis);

            }

            int x, y;

            if (orientation == 0) {
                // The flow-axis start is the child's end minus its length; in the example the
                // second child ends at 90, so it starts at left padding plus 50.
                x = getPaddingLeft() + tmpPosition - childExtentInMainAxis;
                y = getPaddingTop() + coordinatePosition;
            } else {
                x = getPaddingLeft() + coordinatePosition;
                y = getPaddingTop() + tmpPosition - childExtentInMainAxis;
            }

            lp.setPosition(x, y);

            // Line ends are taken without the trailing gap, so the longest line in the example
            // measures 90, not 100.
            maxMainPosition = Math.max(maxMainPosition, tmpPosition);
        }

        final int totalRequiredWidth, totalRequiredHeight;

        // The last line adds only columnSize, with no gap after it: the example needs 90 by 25 +
        // 20 = 45, plus padding. In column flow the two totals hold the flow-axis and cross-axis
        // sizes and are swapped when set below.
        if (orientation == 0) {
            totalRequiredWidth = getPaddingLeft() + getPaddingRight() + maxMainPosition;
            totalRequiredHeight = coordinatePosition + columnSize + getPaddingBottom() + getPaddingTop();
        } else {
            totalRequiredWidth = getPaddingBottom() + getPaddingTop() + maxMainPosition;
            totalRequiredHeight = coordinatePosition + columnSize + getPaddingLeft() + getPaddingRight();
        }

        if (orientation == 0) {
            // resolveSize keeps the required size under UNSPECIFIED, caps it at the given size
            // under AT_MOST and uses the given size under EXACTLY.
            setMeasuredDimension(resolveSize(totalRequiredWidth, widthMeasureSpec),
                    resolveSize(totalRequiredHeight, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(totalRequiredHeight, widthMeasureSpec),
                    resolveSize(totalRequiredWidth, heightMeasureSpec));
        }
    }


    /**
     * A child value of NO_SPACING means unset and falls back to the container's spacing; any other
     * value, 0 included, overrides it.
     */
    private int getVerticalSpacing(LayoutParams lp) {
        return lp.hasVerticalSpacing() ? lp.verticalSpacing : verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams lp) {
        return lp.hasHorizontalSpacing() ? lp.horizontalSpacing : horizontalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the posX and posY stored by the latest onMeasure. These already include padding and
        // are relative to this view, which is what layout expects.
        final int count = getChildCount();

        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.layout(
                    params.posX,
                    params.posY,
                    params.posX + child.getMeasuredWidth(),
                    params.posY + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so the debug lines land on top of it.
        boolean more = super.drawChild(canvas, child, drawingTime);
        drawDebugLines(canvas, child);
        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other types makes ViewGroup convert them through generateLayoutParams(p), so
        // children added with other params still get this class, which the casts in measuring,
        // layout and debug drawing expect.
        return p instanceof LayoutParams;
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Copies only width and height; the converted params have no spacing and no newLine.
     */
    protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Marks a spacing as unset; it is also the default when the attribute is absent.
         */
        private static int NO_SPACING = -1;

        private int horizontalSpacing = NO_SPACING;
        private int verticalSpacing = NO_SPACING;
        private boolean newLine = false;
        /**
         * Top-left corner in this layout's coordinates, written by onMeasure and read by onLayout.
         */
        private int posX;
        private int posY;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            readStyledAttributes(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != NO_SPACING;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != NO_SPACING;
        }

        public void setPosition(int posX, int posY) {
            this.posX = posX;
            this.posY = posY;
        }

        /**
         * Absent spacing attributes stay NO_SPACING, and an absent newLine stays false.
         */
        private void readStyledAttributes(Context context, AttributeSet attrs) {
            // The array is recycled even if a read throws.
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            try {
                horizontalSpacing = styledAttrs.getDimensionPixelSize(
                        R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, NO_SPACING);
                verticalSpacing = styledAttrs.getDimensionPixelSize(
                        R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, NO_SPACING);
                newLine = styledAttrs.getBoolean(
                        R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                styledAttrs.recycle();
            }
        }

    }

    /**
     * Reads the container-wide gaps, the flow direction and the debug flag; attrs is null when the
     * code-only constructor is used.
     */
    private void readStyledAttributes(Context context, AttributeSet attrs) {
        // Every value defaults to 0 or false.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            horizontalSpacing =
                    attributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
            verticalSpacing =
                    attributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
            orientation =
                    attributes.getInteger(R.styleable.FlowLayout_orientation, 0);
            debugDraw = attributes.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * When debugDraw is set, draws an arrow across each child's right gap and bottom gap: yellow
     * when the child's own value is positive, otherwise green when the container's value is
     * positive. A child that forces a new line also gets a short red tick at its leading edge.
     */
    private void drawDebugLines(Canvas canvas, View child) {

        if (debugDraw) {

            Paint debugPaint = createPaint(Color.YELLOW);
            Paint debugPaint2 = createPaint(Color.GREEN);
            Paint debugPaintNewLine = createPaint(Color.RED);
            Paint paintToUse;

            float midVertical,
                    midHorizontal;
            LayoutParams lp =
                    (LayoutParams) child.getLayoutParams();

            // The green container arrow is drawn whenever the child's own horizontal value is not
            // positive and the container's is.
            if (lp.horizontalSpacing > 0) {

                paintToUse = debugPaint;

                float x = child.getRight();
                float y = child.getTop();

                midVertical = y + child.getHeight() / 2f;

                canvas.drawLine(x, midVertical, x + lp.horizontalSpacing, midVertical, paintToUse);

                // Two 4 px strokes that meet at the gap's far end form the arrowhead.
                canvas.drawLine(x + lp.horizontalSpacing - 4,
                        midVertical - 4, x + lp.horizontalSpacing, midVertical, paintToUse);
                canvas.drawLine(x + lp.horizontalSpacing - 4,
                        midVertical + 4, x + lp.horizontalSpacing, midVertical, paintToUse);

            } else if (horizontalSpacing > 0) {

                paintToUse = debugPaint2;

                float x = child.getRight();
                float y = child.getTop();

                midVertical = y + child.getHeight() / 2f;

                canvas.drawLine(x, midVertical, x + horizontalSpacing, midVertical, paintToUse);

                canvas.drawLine(x + horizontalSpacing - 4,
                        midVertical - 4, x + horizontalSpacing, midVertical, paintToUse);
                canvas.drawLine(x + horizontalSpacing - 4,
                        midVertical + 4, x + horizontalSpacing, midVertical, paintToUse);

            }

            if (lp.verticalSpacing > 0) {

                paintToUse = debugPaint;

                float x = child.getLeft();
                float y = child.getBottom();

                midHorizontal = x + child.getWidth() / 2f;

                canvas.drawLine(midHorizontal, y, midHorizontal, y + lp.verticalSpacing, paintToUse);

                canvas.drawLine(midHorizontal - 4,
                        y + lp.verticalSpacing - 4, midHorizontal, y + lp.verticalSpacing, paintToUse);
                canvas.drawLine(midHorizontal + 4,
                        y + lp.verticalSpacing - 4, midHorizontal, y + lp.verticalSpacing, paintToUse);

            } else if (verticalSpacing > 0) {

                paintToUse = debugPaint2;

                float x = child.getLeft();
                float y = child.getBottom();

                midHorizontal = x + child.getWidth() / 2f;

                canvas.drawLine(midHorizontal, y, midHorizontal, y + verticalSpacing, paintToUse);

                canvas.drawLine(midHorizontal - 4,
                        y + verticalSpacing - 4, midHorizontal, y + verticalSpacing, paintToUse);
                canvas.drawLine(midHorizontal + 4,
                        y + verticalSpacing - 4, midHorizontal, y + verticalSpacing, paintToUse);
            }

            if (lp.newLine) {

                // The tick crosses the edge where the new line starts: the left edge in row flow,
                // the top edge in column flow.
                if (orientation == 0) {
                    midVertical = child.getTop() + child.getHeight() / 2f;
                    canvas.drawLine(child.getLeft(), midVertical - 6,
                            child.getLeft(), midVertical + 6, debugPaintNewLine);
                } else {
                    midHorizontal = child.getLeft() + child.getWidth() / 2f;
                    canvas.drawLine(midHorizontal - 6, child.getTop(),
                            midHorizontal + 6, child.getTop(), debugPaintNewLine);
                }
            }
        }

    }

    /**
     * New paints are made on every debug draw call; each draws 2 px anti-aliased strokes in the
     * given colour.
     */
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0f);
        return paint;
    }
}
