/*
 * Builds a dialog with a text input and confirm and cancel buttons for inviting an administrator.
 * Confirm hides the keyboard and hands the raw input to OnDialogClickListener without closing the
 * dialog; cancel hides the keyboard and dismisses. The listener must be set before confirm is
 * tapped.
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

public class InviteAdministratorDialog extends Dialog {

    public InviteAdministratorDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Read when confirm is tapped, so it can be set before or after create.
         */
        private OnDialogClickListener listener;

        @SuppressLint("InflateParams")
        public InviteAdministratorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final InviteAdministratorDialog dialog = new InviteAdministratorDialog(context, R.style.invite_dialog);

            // The inflater lookup fails fast with requireNonNull if the service is unavailable.
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.invite_administrator_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            EditText input = layout.findViewById(R.id.input);
            Button confirmBtn = layout.findViewById(R.id.confirm);
            Button cancelBtn = layout.findViewById(R.id.invite_cancel);
            // The back key closes the dialog, but taps outside it do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);


            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(input);
                    // The text goes through unchanged and may be empty. The dialog stays open, so
                    // the caller, which holds it from create, decides when to dismiss.
                    listener.onConfirm(input.getText().toString());
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(input);
                    dialog.dismiss();
                }
            });

            return dialog;
        }

        /**
         * Returns void, unlike a chaining setter, so it is called as a separate statement.
         */
        public void setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
        }

        public interface OnDialogClickListener {
            void onConfirm(String reason);
        }
    }
}
