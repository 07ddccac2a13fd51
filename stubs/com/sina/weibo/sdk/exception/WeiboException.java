package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: the error of the
 * older sign-in API.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
