/*
 * Presents a full-width, centered dialog in a fixed style for applying as a shop spokesman, built
 * and wired entirely in the constructor. A single onClick handler, registered on every interactive
 * view, either toggles a collapsible content section, records one of three levels while
 * highlighting its label, cancels, or submits. Submit checks the shop id and the typed text, then
 * sends the shop id, the chosen level and the text to LeanCloudApi.applyToBeShopSpokesman; the
 * dialog closes whether the request succeeds or fails.
 */
package com.garvomex.mengqu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.utils.ToastUtil;

public class ShopUserCenterApplyDialog extends Dialog implements View.OnClickListener {
    private TextView expandView, submitView, cancelView, levelOneView, levelTwoView, levelThreeView;
    private ImageView toggleIcon;
    private LinearLayout contentLayout;
    private EditText inputEdit;
    /**
     * Used to inflate the layout and to resolve the level label colors.
     */
    private Context context;
    /**
     * Starts false, matching a collapsed content section; each toggle click flips it after
     * updating visibility and icon.
     */
    private Boolean expanded = false;
    private String shopId;

    public ShopUserCenterApplyDialog(Context context, String id) {
        // Uses the ShopApplyDialog style; init() runs here, so all views and listeners exist as
        // soon as the dialog is constructed.
        super(context, R.style.ShopApplyDialog);
        this.context = context;
        this.shopId = id;
        init();
    }

    /**
     * Level sent with the application; the three level labels set it to 3, 6 or 9. As a field
     * initializer it runs before the constructor body, so it already holds 3 when init() runs and
     * stays 3 if no label is tapped.
     */
    private int level = 3;

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shop_center_apply_dialog, null);
        setContentView(view);

        //调整dialog背景大小
        configWindow();
        // Views must be bound before setListeners, which dereferences each of them.
        bindViews(view);

        setListeners();
    }

    private void setListeners() {
        expandView.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        levelOneView.setOnClickListener(this);
        levelTwoView.setOnClickListener(this);
        levelThreeView.setOnClickListener(this);
    }

    private void configWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width and content height, so the dialog spans the screen horizontally and sizes to
        // its layout vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    private void bindViews(View view) {
        expandView = (TextView) view.findViewById(R.id.expand_img);
        toggleIcon = (ImageView) view.findViewById(R.id.expand_toggle);
        contentLayout = (LinearLayout) view.findViewById(R.id.dialog_content_layout);
        inputEdit = (EditText) view.findViewById(R.id.input_img);
        submitView = (TextView) view.findViewById(R.id.submit_img);
        cancelView = (TextView) view.findViewById(R.id.cancel_img);

        levelOneView = (TextView) view.findViewById(R.id.level_one);
        levelTwoView = (TextView) view.findViewById(R.id.level_two);
        levelThreeView = (TextView) view.findViewById(R.id.level_three);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The arrow and the text both toggle the section, so tapping either has the same
            // effect; for example, from collapsed, one tap shows the layout and switches the icon
            // to up.
            case R.id.expand_toggle:
            case R.id.expand_img:
                if (!expanded) {
                    contentLayout.setVisibility(View.VISIBLE);
                    toggleIcon.setImageResource(R.mipmap.up);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    toggleIcon.setImageResource(R.mipmap.down);
                }

                expanded = !expanded;
                break;
            case R.id.cancel_img:
                this.dismiss();
                break;
            case R.id.submit_img:
                final String input = inputEdit.getText().toString();
                // Either empty value stops the request with a prompt and keeps the dialog open;
                // text made only of spaces is not empty and is sent.
                if (shopId.equals("") || input.equals("")) {
                    ToastUtil.show("请输入内容");
                    return;
                }

                // Sends the level that is current at tap time, which is 3 if no level label was
                // tapped.
                LeanCloudApi.applyToBeShopSpokesman(shopId, level, input, new LeanCloudApi.OnShopCenterApplySpokeManDataListener() {
                    @Override
                    public void onSuccess(boolean isSuccess) {
                        ToastUtil.show("申请成功！");
                        ShopUserCenterApplyDialog.this.dismiss();
                    }

                    @Override
                    public void onError(AVException e) {
                        ToastUtil.show(e.getLocalizedMessage());
                        // On failure the error text is shown and the dialog still closes, so a
                        // retry needs a new dialog.
                        ShopUserCenterApplyDialog.this.dismiss();
                    }
                });
                break;

            case R.id.level_one:
                // Clearing all three labels first leaves only the tapped one highlighted.
                resetLevelColors();
                level = 3;
                levelOneView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.level_two:
                resetLevelColors();
                level = 6;
                levelTwoView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.level_three:
                resetLevelColors();
                level = 9;
                levelThreeView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                break;
        }
    }

    private void resetLevelColors() {
        levelOneView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        levelTwoView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        levelThreeView.setTextColor(context.getResources().getColor(R.color.colorBlack));
    }

}
