/*
 * Every public method here funnels into show, which builds a new short Toast per call; toasts from
 * quick successive calls queue and appear one after another rather than replacing each other.
 */
package com.garvomex.mengqu.utils;

import android.widget.Toast;

import com.garvomex.mengqu.app.AppApplication;

/**
 * 全局Toast工具：通过Application的Context弹出短提示。
 * The callers name the same short toast in several ways (show, showToast, showMessage, ...); each
 * name shows the given text once.
 */
public class ToastUtil {

    public static void show(String message) {
        // Toast.makeText needs a thread with a Looper, so calling any of these methods from a
        // plain background thread throws a RuntimeException; post to the main thread first.
        Toast.makeText(AppApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showShortToast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showTip(String message) {
        show(message);
    }

    public static void showTipToast(String message) {
        show(message);
    }

    public static void showResult(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showErrorToast(String message) {
        show(message);
    }

    public static void showErrorMessage(String message) {
        show(message);
    }
}
