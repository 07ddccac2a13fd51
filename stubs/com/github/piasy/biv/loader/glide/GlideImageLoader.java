/*
 * Stand-in for BigImageViewer's GlideImageLoader (com.github.piasy:GlideImageLoader): an image
 * loader bound to a context's Glide RequestManager (see BigImageViewer in this stub tree).
 */
package com.github.piasy.biv.loader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideImageLoader {

    private final RequestManager requestManager;

    private GlideImageLoader(Context context) {
        requestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }
}
