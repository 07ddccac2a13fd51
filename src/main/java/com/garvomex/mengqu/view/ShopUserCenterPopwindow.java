/*
 * Shows a full-width popup whose single apply row forwards taps to a registered callback. The
 * constructor inflates the layout and binds that row, then sets the popup's size, focus,
 * background and animation. setCallback must be called before the row can be tapped, because the
 * click handler calls the callback without a null check.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvomex.mengqu.R;

import java.util.Objects;

public class ShopUserCenterPopwindow extends PopupWindow {
    private View contentView;
    private ApplyShopCenterSpokeman callback;

    public void setCallback(ApplyShopCenterSpokeman callback) {
        this.callback = callback;
    }

    public interface ApplyShopCenterSpokeman {
        void onApplyClicked();
    }

    public ShopUserCenterPopwindow(Context context) {
        super(context);
        initContentView(context);
        setupPopup();
    }

    private void initContentView(Context context) {
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        contentView = inflater.inflate(R.layout.layout_shop_center_apply_popwindow, null);

        LinearLayout apply_view = (LinearLayout) contentView.findViewById(R.id.apply_shop_center);
        apply_view.setOnClickListener( new View.OnClickListener(){
                                           public void onClick(View v) {
                                               // The popup is dismissed before the callback runs.
                                               dismiss();
                                               callback.onApplyClicked();
                                           }
                                       }
        );
    }

    private void setupPopup() {
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets taps outside the popup and the back key close
        // it; the background drawable is translucent black with alpha 0xb0 out of 0xff.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.popformenu);
    }
}
