/*
 * Answers two questions about device state: does this app have no task left, meaning a push tap
 * must start at the splash screen, and is the package checked in isQqInstalled installed.
 */
package com.garvomex.mengqu.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用状态相关工具
 */
public class AppUtils {

    /**
     * 点击推送时应用是否已不在运行：没有任务栈时需要先启动闪屏页，再打开目标页面。
     */
    public static boolean shouldLaunchSplash(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager is treated like having no task, so the caller takes the splash
        // path.
        if (manager == null) {
            return true;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        return tasks == null || tasks.isEmpty();
    }

    /**
     * 是否安装了QQ
     */
    public static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException means absent; any other exception from the lookup
            // propagates.
            return false;
        }
    }
}
