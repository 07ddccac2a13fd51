/*
 * Builds a generic dialog whose content is an inflated layout that the Builder fills in before the
 * dialog exists. The builder inflates the layout, and its helper methods then set text, text
 * colors, Glide-loaded images and click listeners on views by id. build() hands that same view to
 * the dialog, choosing the themed constructor when a theme was set. onCreate sets the view as
 * content and applies cancel-on-outside-touch, gravity and any non-zero size to the window.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class SonCommentDialog extends Dialog {
    private Context context;
    private View contentView;

    private boolean cancelable;

    private int height, width;

    private int gravity;

    public SonCommentDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
        this.height = builder.height;
        this.width = builder.width;
        this.gravity = builder.gravity;
    }

    public SonCommentDialog(Builder builder, int theme) {
        super(builder.context, theme);
        this.context = builder.context;
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
        this.height = builder.height;
        this.width = builder.width;
        this.gravity = builder.gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);

        //窗口位置和大小
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        // Size fields are applied only when non-zero; 0 keeps the window's current width or
        // height.
        lp.gravity = gravity;
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        getWindow().setAttributes(lp);

    }


    public static final class Builder {
        private Context context;
        private View contentView;
        private boolean cancelable;
        private int height, width;
        private int gravity;
        /**
         * -1 means no custom theme; build() uses it to pick the constructor.
         */
        private int theme = -1; //主题样式

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 要显示的view
         *
         * @param layoutId 资源
         * @return Builder
         */
        public Builder setContentLayout(int layoutId) {
            // Every view helper below looks up ids in this view, so this call must come first or
            // they fail on a null contentView.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * 样式
         *
         * @param theme 主题
         * @return Builder
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }



        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }



        /**
         * 显示的位置
         *
         * @param gravity Gravity.CENTER, Gravity.BOTTOM， Gravity.TOP， Gravity.LEFT
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置文本
         *
         * @param viewId viewId
         * @param text 文本
         */
        public Builder setViewText(int viewId, String text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            // Returns the builder so calls can chain, e.g.
            // setContentLayout(...).setViewText(...).build().
            return this;
        }

        /**
         * 设置文本颜色
         *
         * @param viewId viewId
         * @param color 颜色
         */
        public Builder setViewTextColor(int viewId, int color) {
            ((TextView) contentView.findViewById(viewId)).setTextColor(color);
            return this;
        }

        /**
         * 加载图片
         *
         * @param viewId viewId
         * @param url Url地址
         */
        public Builder loadImage(int viewId, String url) {
            ImageView imageView = contentView.findViewById(viewId);
            // The request is tied to the builder's context through Glide.with and starts now,
            // before the dialog is shown.
            Glide.with(context).load(url).into(imageView);
            return this;
        }

        /**
         * 设置点击事件
         *
         * @param viewId viewId
         * @param onClickListener 监听事件
         */
        public Builder setViewClickListener(int viewId, View.OnClickListener onClickListener) {
            // The listener goes straight onto the view, so a tap does not close the dialog unless
            // the listener dismisses it itself.
            contentView.findViewById(viewId).setOnClickListener(onClickListener);
            return this;
        }

        /**
         * 创建dialog
         *
         * @return SonCommentDialog
         */
        public SonCommentDialog build() {
            // 自定义样式
            if (theme != -1) {
                return new SonCommentDialog(this, theme);
            }
            return new SonCommentDialog(this);
        }
    }
}
