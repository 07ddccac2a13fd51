/*
 * Dialog whose content view, cancel behaviour, window gravity and theme are collected by its
 * Builder. The Builder inflates the layout at once, so click listeners can be attached to child
 * views before the dialog exists. build() copies the settings into a new dialog, and onCreate
 * applies them to the window the first time the dialog is shown. One cancelable flag controls both
 * back-button and outside-touch cancelling.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.Objects;

/**
 * 任务抽奖dialog：我的任务页在用户获得抽奖资格时弹出，内容由 Builder 设置
 */
public class MyTaskLuckDrawDialog extends Dialog {
    private View contentView;

    private boolean cancelable;

    private int gravity;

    /**
     * Private, so every instance comes from Builder.build(), which supplies the theme separately
     * from the other settings.
     */
    private MyTaskLuckDrawDialog(Builder builder, int theme) {
        super(builder.context, theme);
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
        this.gravity = builder.gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        //窗口位置
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        // gravity stays 0 if setGravity was never called, which is Gravity.NO_GRAVITY.
        lp.gravity = gravity;
        getWindow().setAttributes(lp);
    }

    public static final class Builder {
        private Context context;
        private View contentView;
        private boolean cancelable;
        private int gravity;
        private int theme;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 要显示的view，需在 setOnClickListener 之前设置
         */
        public Builder setLayout(int layoutId) {
            // Inflated with no parent; calling setLayout again replaces the view and drops any
            // listeners set on the old one.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * 样式
         */
        public Builder setStyle(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * 显示的位置
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
            // Throws NullPointerException if setLayout has not run yet or viewId is not in the
            // inflated layout.
            contentView.findViewById(viewId).setOnClickListener(onClickListener);
            return this;
        }

        public MyTaskLuckDrawDialog build() {
            // theme is 0 when setStyle was never called, so the dialog falls back to the context's
            // default dialog theme.
            return new MyTaskLuckDrawDialog(this, theme);
        }
    }
}
