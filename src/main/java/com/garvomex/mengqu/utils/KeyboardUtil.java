/*
 * Static helpers that show, hide or toggle the soft keyboard through InputMethodManager, and test
 * whether a touch falls outside an input field so callers can decide to hide it.
 */
package com.garvomex.mengqu.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    public static void hideKeyboard(View view) {
        InputMethodManager service = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service != null) {
            // Hides using the view's window token, so the view must be attached to a window.
            service.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because showSoftInput targets the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void toggleKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Only EditText views are tested; any other view returns false. The box comes from
     * getLocationInWindow, so the event must carry window coordinates. With the field at left 0,
     * top 100, width 300 and height 50, a touch at y 150 counts as outside because the bounds are
     * exclusive.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            isOutside = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return isOutside;
    }


    public static void hideSoftInput(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            assert im != null;
            im.hideSoftInputFromWindow(token, 0);
        }
    }
}
