/*
 * Reads the platform's status_bar_height dimension in pixels.
 */
package com.garvomex.mengqu.utils;

import android.content.Context;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 获取状态栏高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which selects the 0 fallback.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
