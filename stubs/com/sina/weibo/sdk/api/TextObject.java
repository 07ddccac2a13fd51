package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the text of a
 * WeiboMultiMessage. The app sets it as text.
 */
public class TextObject {

    public String text;
}
