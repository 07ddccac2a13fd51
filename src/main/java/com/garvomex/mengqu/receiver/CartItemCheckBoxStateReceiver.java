/*
 * Sets a cart item's checkbox from a broadcast: each received intent shows a toast, then enables
 * the checkbox passed in at construction and checks or unchecks it from a boolean extra.
 */
package com.garvomex.mengqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.garvomex.mengqu.utils.ToastUtil;

public class CartItemCheckBoxStateReceiver extends BroadcastReceiver {

    private CheckBox checkBox;

    public CartItemCheckBoxStateReceiver() {
    }

    public CartItemCheckBoxStateReceiver(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtil.showToast("GET BROADCAST MESSAGE");
        try {

            // A missing SET_ITEM_CHECKBOX_STATE extra reads as false, so the box is unchecked.
            Boolean state = intent.getBooleanExtra("SET_ITEM_CHECKBOX_STATE", false);
            checkBox.setEnabled(true);
            checkBox.setChecked(state);

        }catch (Exception e) {
            // Any exception from the calls above, including a null checkBox left by the
            // no-argument constructor, is printed and shown as a toast instead of propagating.
            e.printStackTrace();
            ToastUtil.showToast(e.toString());
        }
    }
}
