/*
 * Text tag: a single-line white label on a translucent dark rounded background. It holds a
 * DIRECTION that the tag group reads when laying it out, and an spuId string that callers get back
 * through ITagView.
 */
package com.garvomex.tagimageview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.garvomex.tagimageview.DIRECTION;

/**
 * Text tag on a tagged image: white text on a dark rounded label, placed by its direction and
 * linked to a product.
 */
public class TagTextView extends TextView implements ITagView {

    /**
     * CENTER makes the group center the tag on the dot and draw no line to it.
     */
    private DIRECTION direction = DIRECTION.CENTER;
    private String spuId;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(12);
        setSingleLine();
        setGravity(Gravity.CENTER);
        // Padding is in dp, scaled by density and truncated; at density 2 that is 16 px left and
        // right, 6 px top and bottom.
        setPadding((int) (8 * density), (int) (3 * density), (int) (8 * density), (int) (3 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(10 * density);
        setBackground(background);
    }

    /**
     * This does not request a layout, so the new direction is used at the group's next layout.
     */
    public void setDirection(DIRECTION direction) {
        this.direction = direction;
    }

    @Override
    public DIRECTION getDirection() {
        return direction;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    @Override
    public String getSpuId() {
        return spuId;
    }
}
