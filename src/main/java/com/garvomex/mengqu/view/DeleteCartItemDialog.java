/*
 * Builds a dialog from the dialog_delete_cart_item layout. The Builder collects a positive and a
 * negative click listener, and create inflates the layout and wires each listener to its button. A
 * click calls the listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; closing the
 * dialog is left to the listener.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvomex.mengqu.R;

public class DeleteCartItemDialog extends Dialog {

    public DeleteCartItemDialog(Context context) {
        super(context);
    }

    public DeleteCartItemDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the Builder so that calls can chain before create.
     */
    public static class Builder {
        private Context context;
        private OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Every call makes a new dialog with the R.style.Dialog theme, and its layout takes the
         * full width and wraps its height.
         */
        public DeleteCartItemDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final DeleteCartItemDialog dialog = new DeleteCartItemDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_delete_cart_item, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A button without a listener gets no click handler, so tapping it neither calls back
            // nor closes the dialog.
            if (positiveButtonClickListener != null)
                layout.findViewById(R.id.cart_item_delete_positive_Button).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The listener receives this dialog, so it can dismiss it.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            if (negativeButtonClickListener != null)
                layout.findViewById(R.id.cart_item_delete_negative_Button).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
