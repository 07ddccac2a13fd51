package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no package registry serves: generateGUID
 * gives a fresh id for a shared web page.
 */
public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
