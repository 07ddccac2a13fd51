package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Stand-in for LargeImageView (com.shizhefei.view.largeimage), which no package registry serves.
 * Shows a (possibly very tall) image at the full width of the view, its height following the
 * image's aspect ratio; the image is decoded no wider than the screen.
 */
public class LargeImageView extends ImageView implements ILargeImageView {

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory) {
        Bitmap bitmap = factory.decode(getResources().getDisplayMetrics().widthPixels);
        setImageBitmap(bitmap);
    }

    /**
     * Shows a drawable resource (the app's fallback image).
     */
    public void setImage(int resId) {
        setImageResource(resId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
