package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the image of a
 * WeiboMultiMessage. The app sets it with setImageObject.
 */
public class ImageObject {

    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
