package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for StatusBarCompat (com.githang.statusbar), which no package registry serves. Colours
 * the status bar; the icons turn dark on a light colour (two-argument form, from the colour's
 * luminance) or as asked (three-argument form).
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        setStatusBarColor(activity, statusColor, ColorUtils.calculateLuminance(statusColor) > 0.5);
    }

    public static void setStatusBarColor(Activity activity, int statusColor, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
