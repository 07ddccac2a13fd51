/*
 * Shows a coupon dialog for new users and claims the coupon through LeanCloudApi when the user
 * confirms. Builder.create inflates the layout, stores the new dialog in the static currentDialog
 * and wires the submit and close buttons. A logged-in user claims at once. Otherwise login is
 * started with the action and type that the static receiver filters for, and a successful login
 * claims the coupon on currentDialog. Both the success and error paths of receiveCoupon start
 * NewcomerPreferenceActivity and dismiss the dialog. Because both fields are static, the last
 * dialog built is the one every handler acts on.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.NewcomerPreferenceActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.adapter.my.coupon.FreshUserCouponAdapter;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.FreshUserCoupon;
import com.garvomex.mengqu.utils.ToastUtil;

public class CouponDialog extends Dialog {

    /**
     * Replaced by each Builder.create call. The receiver, submit and close handlers read it when
     * they fire, so building a second dialog makes the first dialog's buttons act on the second.
     */
    private static CouponDialog currentDialog;

    public CouponDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * One instance is shared by all dialogs. It acts only on a broadcast with action
     * "receiver_coupon_dialog", extra "login_status" equal to "login_succeed" and extra "type"
     * equal to "type_of_coupon_dialog".
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String loginStatus = intent.getStringExtra("login_status");

            if (TextUtils.equals(action, "receiver_coupon_dialog")) {
                if (loginStatus != null
                        && TextUtils.equals(loginStatus, "login_succeed")
                        && TextUtils.equals(intent.getStringExtra("type"), "type_of_coupon_dialog")) {
                    // Takes the context from currentDialog rather than the one passed to
                    // onReceive, so the request, activity start and dismissal all use the dialog's
                    // own context.
                    receiveCoupon(currentDialog.getContext(), currentDialog);
                }
            }
        }
    };

    /** The login screen answers with a broadcast on the context; the receiver hears it while the dialog shows. */
    @Override
    protected void onStart() {
        super.onStart();
        // Passing AppApplication.BROADCAST_PERMISSION means only senders holding that permission
        // reach the receiver. onStop must unregister the same instance from the same context.
        getContext().registerReceiver(receiver, new IntentFilter("receiver_coupon_dialog"), AppApplication.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is registered only while the
        // dialog is started.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Static so that both the receiver and the submit handler can call it. The caller supplies the
     * context and the dialog to close.
     */
    private static void receiveCoupon(Context context, CouponDialog dialog) {
        LeanCloudApi.requestReceiveFreshUserCoupon(new LeanCloudApi.onRequestReceiveFreshUserCouponListener() {
            @Override
            public void onSuccess(Boolean result) {
                // The boolean picks one of two toasts. Either way the activity starts and the
                // dialog closes at once.
                if (result) {
                    ToastUtil.show("领取成功");
                } else {
                    ToastUtil.show("新人优惠券不能重复领取");
                }
                NewcomerPreferenceActivity.start(context);
                dialog.dismiss();
            }

            @Override
            public void onError(AVException e) {
                NewcomerPreferenceActivity.start(context);
                // Only the error path sends the "receive_coupon" broadcast; the success path sends
                // nothing.
                Intent intent = new Intent("receive_coupon");
                context.sendBroadcast(intent);
                // The Handler binds to the looper of the thread running this callback. Dismissal
                // and the error toast wait 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Only code 999 (toast from a string resource) and code 600 (toast of the
                        // exception message) show anything; any other code closes the dialog
                        // silently.
                        if (e.getCode() == 999) {
                            ToastUtil.showError(context.getResources().getString(R.string.fresh_user_coupon_tips));
                        } else if (e.getCode() == 600) {
                            ToastUtil.showError(e.getMessage());
                        }
                    }
                }, 1000);

            }
        });
    }


    public static class Builder {
        private Context context;
        private FreshUserCouponAdapter adapter;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        /**
         * The default instance lets create call getTitle when setCoupon was never called. A null
         * title leaves the layout's own text.
         */
        private FreshUserCoupon coupon = new FreshUserCoupon();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCoupon(FreshUserCoupon coupon) {
            this.coupon = coupon;
            adapter = new FreshUserCouponAdapter(context, this.coupon.getCouponList());
            return this;
        }


        /**
         * Returns void, unlike setCoupon, so it cannot be chained.
         */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }


        public CouponDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Overwrites the static field, which redirects every handler to this dialog.
            currentDialog = new CouponDialog(context, R.style.dialog);

            assert inflater != null;
            View layout = inflater.inflate(R.layout.coupon_dialog_layout, null);
            currentDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = layout.findViewById(R.id.message);

            if (coupon.getTitle() != null) {
                title.setText(coupon.getTitle());
            }

            currentDialog.setCancelable(cancelable);
            currentDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);


            Button submit = layout.findViewById(R.id.submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a current user, login is started with the same action and type the
                    // receiver checks, so a successful login still claims the coupon.
                    if (AVUser.getCurrentUser() != null) {
                        receiveCoupon(context, currentDialog);
                    } else {
                        LoginNewActivity.startWithReceiver(context, "receiver_coupon_dialog", "type_of_coupon_dialog");
                    }
                }
            });

            ImageView close = layout.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentDialog.dismiss();
                }
            });

            currentDialog.setContentView(layout);
            return currentDialog;
        }
    }
}
