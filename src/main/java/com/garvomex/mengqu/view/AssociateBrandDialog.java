/*
 * Builds an input dialog with a text field and confirm and cancel buttons. Confirm hides the
 * keyboard and hands the trimmed text to the listener without closing the dialog; cancel hides the
 * keyboard and dismisses. The listener is read at click time and called without a null check, so
 * it must be set before confirm can be pressed.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.KeyboardUtil;

import java.util.Objects;

public class AssociateBrandDialog extends Dialog {
    public AssociateBrandDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private OnDialogClickListener dialogClickListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public AssociateBrandDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final AssociateBrandDialog dialog = new AssociateBrandDialog(context, R.style.MyDialogStyle);
            // requireNonNull throws at once if the system returns no inflater.
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.a_dialog_associate_brand, null);
            // Full width, with the height wrapping the layout.
            dialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final EditText title = (EditText) layout.findViewById(R.id.et_title);
            Button confirmButton = (Button) layout.findViewById(R.id.btn_confirm);
            Button cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
            // The back key may cancel the dialog, but touches outside it do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(title);
                    String tagName = title.getText().toString().trim();
                    // The text may be empty after trimming; closing the dialog is left to the
                    // listener.
                    dialogClickListener.onConfirm(tagName);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(title);
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        /**
         * Setting this after create() still works, as the confirm handler reads the field when
         * clicked.
         */
        public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
            this.dialogClickListener = dialogClickListener;
        }

        public interface OnDialogClickListener {
            void onConfirm(String title);
        }

    }
}
