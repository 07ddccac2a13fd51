/*
 * Builds the spokesman-invite dialog. create() inflates the layout and adds one radio button per
 * label from the periods string array. The builder's selectedTime tracks whichever label is
 * checked. Confirm hides the keyboard and passes the reason text and that label to the listener.
 * Cancel hides the keyboard and dismisses without calling the listener. The listener field is read
 * only when Confirm is tapped, so setOnDialogClickListener may be called before or after create(),
 * as long as it is called before that tap.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.KeyboardUtil;

import java.util.Objects;

/**
 * Dialog for inviting a moment's author to be a spokesman: a period picked from the labels that
 * TimeUtil.getDayCount understands, and a free-text reason. Checking the input and sending the
 * invitation are left to the caller's listener.
 */
public class InviteSpokesmanDialog extends Dialog {

    public InviteSpokesmanDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        private OnDialogClickListener listener;

        /**
         * The chosen period label; empty until one is picked.
         */
        private String selectedTime = "";

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public InviteSpokesmanDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final InviteSpokesmanDialog dialog = new InviteSpokesmanDialog(context, R.style.invite_dialog);

            // Inflated with no parent, so the root's own layout params are dropped; addContentView
            // supplies them instead: full width, height wrapping the content.
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.invite_spokesman_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            RadioGroup timeGroup = layout.findViewById(R.id.invite_spokesman_time_group);
            final EditText reasonInput = layout.findViewById(R.id.invite_spokesman_reason);
            Button confirmBtn = layout.findViewById(R.id.invite_spokesman_confirm);
            Button cancelBtn = layout.findViewById(R.id.invite_spokesman_cancel);
            // Back closes the dialog, but a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            // The buttons get no ids here; RadioGroup assigns a generated id to each child without
            // one when it is added, and that id is the checkedId looked up in the listener below.
            for (String label : context.getResources().getStringArray(R.array.invite_spokesman_periods)) {
                RadioButton button = new RadioButton(context);
                button.setText(label);
                timeGroup.addView(button);
            }
            timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checked = group.findViewById(checkedId);
                    // The label text itself, not its index, is what the listener later receives as
                    // time.
                    selectedTime = checked.getText().toString();
                }
            });

            // Confirm does not dismiss. The listener gets the raw reason and period, possibly
            // empty, and decides what follows.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(reasonInput);
                    // The reason is passed exactly as typed, untrimmed. The time is passed even if
                    // no radio button was ever checked.
                    listener.onConfirm(reasonInput.getText().toString(), selectedTime);
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(reasonInput);
                    dialog.dismiss();
                }
            });

            return dialog;
        }

        /**
         * Only stored here; the Confirm handler reads the field at click time, so a later call
         * replaces the listener for a dialog already created.
         */
        public void setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
        }

        public interface OnDialogClickListener {
            void onConfirm(String reason, String time);
        }
    }
}
