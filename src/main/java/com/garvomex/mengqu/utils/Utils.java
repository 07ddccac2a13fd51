/*
 * Shows a cancelable spinner ProgressDialog over an Activity and returns it to the caller.
 */
package com.garvomex.mengqu.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class Utils {
    /*
    * 转菊花
    * */
    public static ProgressDialog showSpinnerDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        dialog.setMessage("hardLoading");
        // A finishing Activity gets the dialog back unshown, and CustomAsyncTask checks isShowing
        // before it dismisses.
        if (!activity.isFinishing())
            dialog.show();
        return dialog;
    }
}
