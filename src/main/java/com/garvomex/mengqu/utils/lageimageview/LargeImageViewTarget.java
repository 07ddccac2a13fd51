package com.garvomex.mengqu.utils.lageimageview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.ILargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

/**
 * ILargeImageView图片下载工具
 *
 */
public class LargeImageViewTarget extends ViewTarget<View, File> {
    /**
     * This is the same object passed to the Glide ViewTarget, kept under its ILargeImageView type,
     * which the constructor's type bound guarantees.
     */
    private ILargeImageView imageView;

    /**
     * 构造函数
     *
     * @param view View
     */
    public <V extends View & ILargeImageView> LargeImageViewTarget(V view) {
        super(view);
        imageView = view;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    /**
     * 加载ImageView
     *
     * @param resource   资源文件
     * @param transition Transition
     */
    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // Glide hands over the downloaded file, not a Drawable. The view decodes that file itself
        // through a file-based decoder factory.
        imageView.setImage(new FileBitmapDecoderFactory(resource));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

}
