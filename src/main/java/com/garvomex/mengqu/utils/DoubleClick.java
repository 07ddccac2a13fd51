package com.garvomex.mengqu.utils;

import android.os.SystemClock;

/**
 * 防止连续点击：a click is accepted only when at least one second has passed since the last
 * accepted click. All names share the same clock, so a burst of taps sends one request.
 */
public class DoubleClick {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isSingleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return isSingleClick();
    }

    public static boolean isNotDoubleClick() {
        return isSingleClick();
    }

    public static boolean canClick() {
        return isSingleClick();
    }

    public static boolean isValidClick() {
        return isSingleClick();
    }
}
