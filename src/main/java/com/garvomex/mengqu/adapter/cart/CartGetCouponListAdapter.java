/*
 * Shows coupons in a RecyclerView, one fragment_cart_coupon_item row per CartGetCoupon.
 * onCreateViewHolder hands off to createCouponViewHolder and onBindViewHolder to bindCoupon, whose
 * cast to MyViewHolder holds because every holder this adapter creates comes from
 * createCouponViewHolder. The list is kept by reference and getItemCount reads its size, so the
 * list owner must notify the adapter after changing it.
 */
package com.garvomex.mengqu.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.cart.CartGetCoupon;

import java.util.List;

public class CartGetCouponListAdapter extends RecyclerView.Adapter {
  private List<CartGetCoupon> coupons;
  private Context context;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCouponViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindCoupon((MyViewHolder) holder, position);
  }

  public class MyViewHolder extends RecyclerView.ViewHolder{
    TextView couponPriceView;
    TextView couponScopeView;
    TextView couponDateView;

    public MyViewHolder(View view) {
      super(view);
      couponPriceView = (TextView)view.findViewById(R.id.couponPriceView);
      couponScopeView = (TextView)view.findViewById(R.id.couponScopeView);
      couponDateView = (TextView)view.findViewById(R.id.couponDateView);
    }
  }

  public CartGetCouponListAdapter(Context context, List<CartGetCoupon> coupons) {
    this.context = context;
    this.coupons = coupons;
  }

  public MyViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
    // Passing the parent with attachToRoot false lets the row take layout params from the
    // RecyclerView while leaving the attaching to it; viewType is ignored since there is a single
    // row type.
    View view = LayoutInflater.from(context).inflate(R.layout.fragment_cart_coupon_item, parent, false);
    return new MyViewHolder(view);
  }

  public void bindCoupon(MyViewHolder holder, int position) {
    // String.valueOf turns the price into text, so a numeric price is shown as digits instead of
    // being taken by setText(int) as a string resource id.
    holder.couponPriceView.setText(String.valueOf(coupons.get(position).getCouponPrice()));
    holder.couponScopeView.setText(coupons.get(position).getCouponUseScope());
    holder.couponDateView.setText(coupons.get(position).getCouponUseDate());
  }

  @Override
  public int getItemCount() {
    return coupons.size();
  }
}
