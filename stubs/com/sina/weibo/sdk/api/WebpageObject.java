package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: a web page shared in a
 * WeiboMultiMessage. The app sets the fields by name (identify, title, description, actionUrl,
 * setThumbImage).
 */
public class WebpageObject extends BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    private Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
