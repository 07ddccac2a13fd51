/*
 * Builds a follow dialog from follow_dialog_layout: a message, a cancel and an ok text view, and a
 * close image. Builder stores the message, cancel flags and three optional listeners, which create
 * reads once to wire the views. None of the click handlers dismisses the dialog, so closing it is
 * left to the listener.
 */
package com.garvomex.mengqu.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvomex.mengqu.R;

public class FollowDialog extends Dialog {


    public FollowDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every setter returns the Builder for chaining. Values are read only inside create, so
     * changes made after create do not reach the dialog already built.
     */
    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;



        /**
         * Any of the three listeners may stay null; the matching view then gets no click handler
         * from create.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnCancelListener cancelListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public Builder setNegativeButton(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        @SuppressLint("InflateParams")
        public FollowDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the anonymous click handlers can hand this same dialog to the
            // listeners.
            final FollowDialog dialog = new FollowDialog(context, R.style.follow_dialog);

            assert inflater != null;
            View layout = inflater.inflate(R.layout.follow_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            TextView messageTv = layout.findViewById(R.id.message);
            TextView negativeBtn = layout.findViewById(R.id.cancel);
            TextView positiveBtn = layout.findViewById(R.id.ok);
            ImageView cancelBtn = layout.findViewById(R.id.close);


            // A message that was never set is null, which TextView shows as empty text.
            messageTv.setText(message);

            // With cancelable true and canceledOnTouchOutside false, the back key closes the
            // dialog but taps outside do not.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            if (negativeListener != null) {
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes BUTTON_NEGATIVE, and the ok view passes BUTTON_POSITIVE, so one
                        // listener object could serve both buttons by checking the code.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            if (positiveListener != null) {
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // The close image calls onCancel directly with the dialog. The dialog itself is
            // neither cancelled nor dismissed by this tap.
            if (cancelListener != null) {
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onCancel(dialog);
                    }
                });
            }


            // Returned without being shown; the caller calls show.
            return dialog;
        }
    }
}
