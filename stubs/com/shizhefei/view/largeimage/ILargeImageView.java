package com.shizhefei.view.largeimage;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Stand-in for LargeImageView (com.shizhefei.view.largeimage), which no package registry serves:
 * a view that shows an image taken from a decoder factory.
 */
public interface ILargeImageView {

    void setImage(BitmapDecoderFactory factory);
}
