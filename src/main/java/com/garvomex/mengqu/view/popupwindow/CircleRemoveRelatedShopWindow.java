package com.garvomex.mengqu.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;

/**
 * Bottom menu on a related shop row with one entry, removing the shop's link to the circle. The
 * caller dismisses the menu and asks for confirmation before removing.
 */
public class CircleRemoveRelatedShopWindow extends PopupWindow {

    private OnItemClickListener listener;

    @SuppressLint("InflateParams")
    public CircleRemoveRelatedShopWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_circle_remove_related_shop, null);
        LinearLayout removeLayout = contentView.findViewById(R.id.circle_related_shop_remove);
        TextView cancelText = contentView.findViewById(R.id.circle_related_shop_cancel);

        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.AnimationPopupWindow);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onConfirm();
    }
}
