/*
 * Installs a touch listener that, on a finger-down, passes the window token of whatever view in
 * the window holds focus to KeyboardUtil.hideSoftInput and then clears that focus. Every public
 * method ends in setupUI; setupTouch(View) passes a null Context, and setupUI takes its context
 * from the touched view instead.
 */
package com.garvomex.mengqu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击输入框以外的区域时收起软键盘。
 * The callers use several names for the same binding: a touch that reaches the given layout
 * hides the soft keyboard and clears the focused input field.
 */
public class TouchUtil {

    @SuppressLint("ClickableViewAccessibility")
    public static void setupUI(View view, Context context) {
        // setOnTouchListener replaces any listener set earlier on this view, so binding twice
        // keeps only one listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts, so a drag or release does not repeat the work.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The search starts from the root view so focus anywhere in the window is
                    // found, not just inside this view.
                    View focused = v.getRootView().findFocus();
                    if (focused != null) {
                        KeyboardUtil.hideSoftInput(v.getContext(), focused.getWindowToken());
                        focused.clearFocus();
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // and clicks still run.
                return false;
            }
        });
    }

    public static void setupTouch(View view) {
        setupUI(view, null);
    }

    public static void setupTouch(View view, Context context) {
        setupUI(view, context);
    }

    public static void bind(View view, Context context) {
        setupUI(view, context);
    }

    public static void bindTouch(View view, Context context) {
        setupUI(view, context);
    }

    public static void setFocusListener(View view, Context context) {
        setupUI(view, context);
    }

    public static void setTouchListener(View view, Context context) {
        setupUI(view, context);
    }

    public static void setupHideKeyboard(View view, Context context) {
        setupUI(view, context);
    }

    public static void setupKeyboardHiding(View view, Context context) {
        setupUI(view, context);
    }

    public static void setupOutsideTouch(View view, Context context) {
        setupUI(view, context);
    }

    public static void setupTouchListener(View view, Context context) {
        setupUI(view, context);
    }
}
