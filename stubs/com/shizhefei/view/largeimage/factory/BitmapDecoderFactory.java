package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

/**
 * Stand-in for LargeImageView (com.shizhefei.view.largeimage), which no package registry serves:
 * a source of the image, decoded no wider than the width asked for.
 */
public interface BitmapDecoderFactory {

    Bitmap decode(int maxWidth);
}
