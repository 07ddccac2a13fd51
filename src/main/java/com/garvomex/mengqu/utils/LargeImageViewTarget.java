/*
 * Lets a Glide request that delivers a File show that file in a large-image view. The constructor
 * accepts only an object that is both a View and an ILargeImageView. Glide passes the finished
 * file to onResourceReady, which gives the view a decoder factory built on that file. The other
 * three callbacks keep Glide's default target behaviour.
 */
package com.garvomex.mengqu.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.ILargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

/**
 * 用于 LargeImageView 在 Glide 中使用.
 */
public class LargeImageViewTarget extends ViewTarget<View, File> {

    /**
     * Kept under the interface type because the superclass stores the same object only as a View.
     */
    private ILargeImageView largeImageView;

    public <V extends View & ILargeImageView> LargeImageViewTarget(V largeImageView) {

        super(largeImageView);
        this.largeImageView = largeImageView;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // Nothing is decoded here; the view receives only a factory wrapping the downloaded file.
        largeImageView.setImage(new FileBitmapDecoderFactory(resource));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }
}
