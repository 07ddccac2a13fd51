package com.garvomex.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

/**
 * 判断 Activity 和 Fragment 的生命周期状态
 */

public class AndroidLifecycleUtils {

    // 为 null 或所在 Activity 仍可用时返回 true
    public static boolean canLoadImage(Fragment fragment) {

        if (fragment == null) return true;

        return canLoadImage((Activity) fragment.getContext());

    }

    // 为 null、不是 Activity 或 Activity 仍可用时返回 true
    public static boolean canLoadImage(Context context) {

        if (context == null) return true;

        if (context instanceof Activity) {

            return canLoadImage((Activity) context);

        } else {
            return true;
        }

    }

    // 为 null 或既未销毁也未结束时返回 true
    public static boolean canLoadImage(Activity activity) {

        // && binds tighter than ||, so this reads: null || (not destroyed && not finishing).
        // isDestroyed exists only from API 17, so below that only isFinishing counts.
        return activity == null
                || !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                && !activity.isFinishing();
    }
}
