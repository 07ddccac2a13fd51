/*
 * Builds a full-width popup that lists coupons vertically with dividers and closes through a
 * dismiss text or a touch outside. The constructor runs three steps in a fixed order. initView
 * inflates the layout and finds the list and dismiss views, initData sets up the list, its adapter
 * and the coupon data, and initWindow installs the content and window settings. Each step uses
 * fields set by the step before it, so reordering them would hit null views.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.adapter.cart.CartGetCouponListAdapter;
import com.garvomex.mengqu.model.cart.CartGetCoupon;

import java.util.ArrayList;
import java.util.List;

public class CartGetCouponPopupWindow extends PopupWindow {
    private View contentView;
    private RecyclerView recyclerView;
    private CartGetCouponListAdapter adapter;
    private List<CartGetCoupon> coupons;
    private Context context;
    private TextView dismissTextView;

    public CartGetCouponPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView(this.context);
        initData();
        initWindow();
    }

    private void initView(Context context) {
        // The layout is inflated without a parent, so its root's XML layout parameters are not
        // applied; the window width and height set in initWindow decide the size.
        contentView = LayoutInflater.from(context).inflate(R.layout.cart_get_coupons_window_layout, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        dismissTextView = (TextView) contentView.findViewById(R.id.dismiss);
        // Dismissal through this text goes through the PopupWindow's own dismiss, the same path an
        // outside touch takes.
        dismissTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        coupons = new ArrayList<>();
        contentView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWindow));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new CartGetCouponListAdapter(context, coupons);
        recyclerView.setAdapter(adapter);

        // Fills the list with four identical sample coupons after the adapter has already been
        // given it.
        for (int i = 0; i < 4; i++) {
            coupons.add(new CartGetCoupon(25, "订单满250元使用", "2018.1.25-2018.1.26"));
        }
    }

    private void initWindow() {
        // A touch outside closes the window because it is outside-touchable and, further down,
        // focusable with a non-null background.
        setOutsideTouchable(true);
        // The settings that follow size the window to the content height and the full width, make
        // it focusable, give it a translucent black background with alpha 0xB0 (176 of 255), and
        // apply the popup animation style.
        setContentView(contentView);
        // 设置PopupWindow的高度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置动画
        setAnimationStyle(R.style.popup_window_anim_style);

    }
}
