package com.tencent.connect.share;

/**
 * Stand-in for the QQ open SDK (com.tencent.connect), which no package registry serves: the keys
 * of the share Bundle that the app passes to Tencent.shareToQQ.
 */
public class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    /** A share of a title, summary, link and image. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
}
