/*
 * Converts dp to whole pixels using the display density; the other three methods pass straight to
 * dip2px.
 */
package com.garvomex.mengqu.utils;

import android.content.Context;

/**
 * dp与px的换算。Callers use four names for the same conversion.
 */
public class DensityUtil {

    /**
     * dp转px，四舍五入到整数像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
