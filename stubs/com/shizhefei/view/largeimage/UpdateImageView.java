package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for LargeImageView (com.shizhefei.view.largeimage), which no package registry serves:
 * the variant used inside lists; it shows the image the same way as LargeImageView.
 */
public class UpdateImageView extends LargeImageView {

    public UpdateImageView(Context context) {
        super(context);
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
