package com.garvomex.mengqu.view.popupwindow;

import android.content.Context;

/**
 * 商品页的领券弹窗，即view包里的CartGetCouponPopupWindow
 */
public class CartGetCouponPopupWindow extends com.garvomex.mengqu.view.CartGetCouponPopupWindow {

    public CartGetCouponPopupWindow(Context context) {
        super(context);
    }
}
