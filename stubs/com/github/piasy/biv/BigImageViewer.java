/*
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer). Its Maven build pulls AndroidX and
 * Glide 4.12, which do not fit beside this app's support library and Glide 4.8.0. The app only
 * initialises it with a Glide loader before paging images; this keeps that loader.
 */
package com.github.piasy.biv;

import com.github.piasy.biv.loader.glide.GlideImageLoader;

public final class BigImageViewer {

    private static volatile GlideImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(GlideImageLoader loader) {
        imageLoader = loader;
    }
}
