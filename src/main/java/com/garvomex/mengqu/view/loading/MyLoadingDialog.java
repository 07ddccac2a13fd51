/*
 * Builds a loading dialog from chained settings: an indeterminate progress circle tinted
 * loadingColor, with an optional hint text below it, inside a rounded box on a transparent window.
 * Setters only record values. show() builds the Dialog on its first call and reuses it afterwards,
 * so settings changed after the first show() do not reach it. dismiss() does nothing until the
 * dialog exists and is showing.
 */
package com.garvomex.mengqu.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：旋转的进度圈加一行提示文字，居中显示在半透明遮罩上。
 * Settings are chained before show(); show() builds the dialog from them. Callers use
 * setLoadingType/setLoadingBuilder and setBackgroundColor/setDialogBackgroundColor as the same
 * settings.
 */
public class MyLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private Z_TYPE type = Z_TYPE.DOUBLE_CIRCLE;
    private int loadingColor = Color.WHITE;
    /**
     * Transparent by default, so the rounded box is invisible unless a colour is set.
     */
    private int dialogBackgroundColor = Color.TRANSPARENT;
    private String hintText;
    private float hintTextSize = 14f;
    private int hintTextColor = Color.WHITE;
    /**
     * Zero by default, which leaves the box sized only by its padding and children.
     */
    private int dialogSize;
    /**
     * Governs cancelling with the back key only; a touch outside never cancels, as set in
     * create().
     */
    private boolean cancelable = true;

    public MyLoadingDialog(Context context) {
        this.context = context;
    }

    public MyLoadingDialog setLoadingType(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public MyLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return setLoadingType(type);
    }

    public MyLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public MyLoadingDialog setDialogBackgroundColor(int color) {
        this.dialogBackgroundColor = color;
        return this;
    }

    public MyLoadingDialog setBackgroundColor(int color) {
        return setDialogBackgroundColor(color);
    }

    public MyLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public MyLoadingDialog setHintTextSize(float sizeSp) {
        this.hintTextSize = sizeSp;
        return this;
    }

    public MyLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    /**
     * 内容区最小边长（px）
     */
    public MyLoadingDialog setDialogSize(int size) {
        this.dialogSize = size;
        return this;
    }

    public MyLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        // Built once; later setter calls do not rebuild it.
        if (dialog == null) {
            dialog = create();
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if show() was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog create() {
        // 16dp in pixels serves as the box padding, and half of it as corner radius and hint
        // spacing. At density 3: padding 48px, corner radius 24px, hint top padding 24px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dialogSize);
        content.setMinimumHeight(dialogSize);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dialogBackgroundColor);
        background.setCornerRadius(padding / 2f);
        content.setBackground(background);

        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // Colours the spinning circle; this ProgressBar method exists from API level 21.
        progress.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        content.addView(progress);

        // Without hint text only the circle is shown.
        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            hint.setTextColor(hintTextColor);
            hint.setPadding(0, padding / 2, 0, 0);
            content.addView(hint);
        }

        Dialog result = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        result.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        result.setContentView(content);
        if (result.getWindow() != null) {
            // Clears the default window background so only the rounded content box is visible.
            result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        result.setCancelable(cancelable);
        result.setCanceledOnTouchOutside(false);
        return result;
    }
}
