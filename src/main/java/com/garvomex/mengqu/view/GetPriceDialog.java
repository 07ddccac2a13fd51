/*
 * A small centred dialog asks whether to claim a share prize. The constructor builds the content,
 * window size and click handlers, so a new instance is ready to show. Confirm dismisses the dialog
 * and then requests the prize, or starts login when no user is signed in. The dialog is its own
 * callback for the request, and both outcomes are shown as toasts.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.getsurprise.Surprise;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ToastUtil;

public class GetPriceDialog extends Dialog implements View.OnClickListener, LeanCloudApi.OnGetSharePrizeData {

    private Context context;
    private String shareId;
    private String prizeType;

    public GetPriceDialog(Context context, String shareId, String prizeType) {
        super(context, R.style.bottom_dialog_style);
        this.context = context;
        this.shareId = shareId;
        this.prizeType = prizeType;
        // Runs in the constructor, so the content and window attributes are set before show is
        // ever called.
        initContent();
    }

    private void initContent() {
        View v = LayoutInflater.from(context).inflate(R.layout.get_price_dialog, null);
        this.setContentView(v);

        initWindow();

        initView(v);

    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is fixed at what DensityUtil.dip2px returns for 230; the height follows the
        // content.
        params.width = DensityUtil.dip2px(context, 230.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    private void initView(View view) {
        ImageView confirm = view.findViewById(R.id.get_price_confirm);
        ImageView cancel = view.findViewById(R.id.get_price_cancel);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        ImageView topImage = view.findViewById(R.id.top_bg_image);
        topImage.setBackgroundColor(ContextCompat.getColor(context, R.color.dark));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_price_confirm:
                // Dismissing first does not end the request: this object stays the callback, so
                // onSuccess or onError still shows its toast after the dialog is gone.
                dismiss();
                if (AVUser.getCurrentUser() != null) {
                    LeanCloudApi.getSharePrizeData(shareId, prizeType, this);
                } else {
                    // Only a broadcast action and type go to login; shareId and prizeType are not
                    // passed along.
                    LoginNewActivity.startWithReceiver(context, "receiver_product_activity", "get_share_prize");
                }
                break;
            case R.id.get_price_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onSuccess(Surprise surprise) {
        // Shows the description of the returned Surprise.
        ToastUtil.showMessage(surprise.getDescription());
    }

    @Override
    public void onError(AVException exception) {
        // Shows the localized message of the exception.
        ToastUtil.show(exception.getLocalizedMessage());
    }
}
