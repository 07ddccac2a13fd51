package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the media part of a
 * WeiboMultiMessage.
 */
public abstract class BaseMediaObject {
}
