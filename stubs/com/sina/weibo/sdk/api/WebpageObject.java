package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: a web page shared in a
 * WeiboMultiMessage. The app sets the fields by name (identify, title, description, actionUrl,
 * setThumbImage) or in their one-letter forms (c, d, e, a, a(Bitmap)).
 */
public class WebpageObject extends BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String c;
    public String d;
    public String e;
    public String a;
    private Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }

    public void a(Bitmap bitmap) {
        setThumbImage(bitmap);
    }
}
