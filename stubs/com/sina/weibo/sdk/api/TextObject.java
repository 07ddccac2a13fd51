package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the text of a
 * WeiboMultiMessage. The app sets it as text or in its one-letter form g.
 */
public class TextObject {

    public String text;
    public String g;
}
