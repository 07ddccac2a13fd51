/*
 * Builder collects title, message, two button texts with their listeners and a cancelable flag,
 * and create builds a vertical layout in code: centred title, message, then a row with the
 * negative button left and the positive button right. The Builder keeps the dialog from its latest
 * create call, so setCancelable also reaches a dialog already built, and each button hands that
 * dialog to its listener.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 版本更新对话框：标题、说明和两个按钮。
 * The buttons do not close the dialog by themselves; each listener decides (the forced-update
 * dialog keeps itself open on "更新"). A button given empty text shows the system OK/Cancel text.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to false, so unless setCancelable(true) is called, back presses and outside
         * touches do not close the dialog.
         */
        private boolean cancelable;
        /**
         * Null until create runs; each create replaces it with a new dialog.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 是否可以通过返回键/点击外部取消；对已创建的对话框同样生效
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return this;
        }

        public CustomDialog create() {
            dialog = new CustomDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // 16dp of padding in pixels, truncated: at density 3 it is 48px, used around the
            // layout and above and below the message.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);

            TextView titleView = new TextView(context);
            // An unset title or message gives an empty but still present text view.
            titleView.setText(title);
            // The size is in sp, so it follows the user's font scale.
            titleView.setTextSize(18);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, padding, 0, padding);
            root.addView(messageView);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Width 0 with weight 1 gives the two buttons equal halves of the row whatever their
            // text.
            buttons.addView(makeButton(negativeText, android.R.string.cancel, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(makeButton(positiveText, android.R.string.ok, positiveListener, DialogInterface.BUTTON_POSITIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);

            dialog.setContentView(root);
            // Applied here as well because a flag set before create had no dialog to reach.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private Button makeButton(String text, int defaultText, final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            // TextUtils.isEmpty covers both null and the empty string, so either falls back to the
            // system string resource.
            if (TextUtils.isEmpty(text)) {
                button.setText(defaultText);
            } else {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve
                        // both buttons; a null listener makes the button do nothing.
                        listener.onClick(dialog, which);
                    }
                }
            });
            return button;
        }
    }
}
