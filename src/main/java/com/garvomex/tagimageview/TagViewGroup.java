package com.garvomex.tagimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvomex.tagimageview.views.ITagView;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of tags on an image: a dot at (percentX, percentY) of this view's size, and tags
 * around it joined to the dot by lines. A tag's direction says where it goes: RIGHT_* to the
 * right of the dot, LEFT_* to the left, *_TOP above, *_BOTTOM below, *_CENTER level with it;
 * the SHORT, MIDDLE and LONG tilts stack one, two and three rows away. Taps on the dot or a tag,
 * and a long press on the dot, go to the click listener.
 */
public class TagViewGroup extends ViewGroup {

    private final List<ITagView> tags = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float radius;
    private final float lineLength;
    private final float rowGap;

    private float percentX = 0.5f;
    private float percentY = 0.5f;
    private OnTagGroupClickListener listener;

    public TagViewGroup(Context context) {
        this(context, null);
    }

    public TagViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        lineLength = 24 * density;
        rowGap = 4 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return isOnCircle(e.getX(), e.getY()) || tagIndexAt(e.getX(), e.getY()) >= 0;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener == null) {
                    return false;
                }
                int index = tagIndexAt(e.getX(), e.getY());
                if (index >= 0) {
                    listener.onTagClick(TagViewGroup.this, tags.get(index), index);
                    return true;
                }
                if (isOnCircle(e.getX(), e.getY())) {
                    listener.onCircleClick(TagViewGroup.this);
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null && isOnCircle(e.getX(), e.getY())) {
                    listener.onLongPress(TagViewGroup.this);
                }
            }
        });
    }

    /**
     * Adds a tag; it must be a View.
     */
    public void addTag(ITagView tag) {
        tags.add(tag);
        addView((View) tag);
    }

    /**
     * Where the dot sits, as fractions (0 to 1) of this view's width and height.
     */
    public void setPercent(float percentX, float percentY) {
        this.percentX = percentX;
        this.percentY = percentY;
        requestLayout();
    }

    public void setOnTagGroupClickListener(OnTagGroupClickListener listener) {
        this.listener = listener;
    }

    private float centerX() {
        return getWidth() * percentX;
    }

    private float centerY() {
        return getHeight() * percentY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) * percentX;
        float cy = (b - t) * percentY;
        for (ITagView tag : tags) {
            int w = tag.getMeasuredWidth();
            int h = tag.getMeasuredHeight();
            DIRECTION direction = tag.getDirection();
            int value = direction.getValue();
            int row = rowOffset(value);
            float top = cy - h / 2f + row * (h + rowGap);
            float left;
            if (direction == DIRECTION.CENTER) {
                left = cx - w / 2f;
            } else if (value <= DIRECTION.RIGHT_BOTTOM.getValue()) {
                left = cx + lineLength;
            } else {
                left = cx - lineLength - w;
            }
            tag.layout((int) left, (int) top, (int) left + w, (int) top + h);
        }
    }

    /**
     * Rows above (negative) or below (positive) the dot for a DIRECTION value.
     */
    private static int rowOffset(int value) {
        switch (DIRECTION.valueOf(value)) {
            case RIGHT_TOP_TILT_SHORT:
            case LEFT_TOP_TILT_SHORT:
            case RIGHT_TOP:
            case LEFT_TOP:
                return -1;
            case RIGHT_TOP_TILT_MIDDLE:
            case LEFT_TOP_TILT_MIDDLE:
                return -2;
            case RIGHT_TOP_TILT_LONG:
            case LEFT_TOP_TILT_LONG:
                return -3;
            case RIGHT_BOTTOM_TILT_SHORT:
            case LEFT_BOTTOM_TILT_SHORT:
            case RIGHT_BOTTOM:
            case LEFT_BOTTOM:
                return 1;
            case RIGHT_BOTTOM_TILT_MIDDLE:
            case LEFT_BOTTOM_TILT_MIDDLE:
                return 2;
            case RIGHT_BOTTOM_TILT_LONG:
            case LEFT_BOTTOM_TILT_LONG:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX();
        float cy = centerY();
        for (ITagView tag : tags) {
            if (tag.getDirection() == DIRECTION.CENTER) {
                continue;
            }
            // From the dot out to the tag's near edge, then along its middle
            boolean right = tag.getLeft() >= cx;
            float nearX = right ? tag.getLeft() : tag.getRight();
            float midY = (tag.getTop() + tag.getBottom()) / 2f;
            canvas.drawLine(cx, cy, nearX, midY, paint);
        }
        paint.setAlpha(90);
        canvas.drawCircle(cx, cy, radius * 2, paint);
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    private boolean isOnCircle(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        return dx * dx + dy * dy <= radius * radius * 16;
    }

    private int tagIndexAt(float x, float y) {
        for (int i = 0; i < tags.size(); i++) {
            ITagView tag = tags.get(i);
            if (x >= tag.getLeft() && x <= tag.getRight() && y >= tag.getTop() && y <= tag.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Taps on the dot or a tag, and a long press on the dot.
     */
    public interface OnTagGroupClickListener {
        void onCircleClick(TagViewGroup group);

        void onTagClick(TagViewGroup group, ITagView tag, int index);

        void onLongPress(TagViewGroup group);
    }
}
