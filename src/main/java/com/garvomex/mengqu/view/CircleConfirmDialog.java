/*
 * Builder for a bottom-styled confirmation dialog showing a message with cancel and confirm texts.
 * The setters only store values; create() reads them to build a new dialog each time, so settings
 * made after create() apply only to later dialogs. Neither button dismisses the dialog: each calls
 * its DialogInterface listener with the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE, and a
 * button with no listener does nothing. The caller shows the returned dialog.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;

public class CircleConfirmDialog extends Dialog {
    public CircleConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private Context context;
        private String message;
        /**
         * Both flags default to false, so unless they are set the dialog ignores the back key and
         * outside touches.
         */
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置显示详情
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置是否可以被取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置点周围是否可以关闭dialog
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置取消按钮
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置确认按钮
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * 创建dialog
         */
        @SuppressLint("InflateParams")
        public CircleConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CircleConfirmDialog dialog = new CircleConfirmDialog(context, R.style.MyDialogStyleBottom);
            // A Java assert runs only with assertions enabled; otherwise a null inflater fails on
            // the next line.
            assert inflater != null;
            View layout = inflater.inflate(R.layout.a_dialog_view_confirm, null);
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView dialogMessage = (TextView) layout.findViewById(R.id.tv_dialog_message);
            TextView dialogCancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
            TextView dialogConfirm = (TextView) layout.findViewById(R.id.tv_dialog_confirm);
            dialogMessage.setText(message);
            dialog.setCancelable(cancelable);
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so with that flag
            // set the back key cancels too, even if cancelable was false.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            if (negativeListener != null) {
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing is left to the listener, which receives this dialog as its
                        // DialogInterface.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
                // Cancelling, by the back key or an outside touch where allowed, answers as the
                // cancel button does.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface cancelled) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // The confirm side adds no cancel listener, so cancelling never reports
            // BUTTON_POSITIVE.
            if (positiveListener != null) {
                dialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // The dialog is returned unshown.
            return dialog;
        }
    }
}
