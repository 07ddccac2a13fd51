/*
 * Shows a list of new-user coupons in a recycler view, one card per coupon showing its formatted
 * value. The base adapter's hooks pass straight to createHolder, inflateHolder and bindHolder.
 * bindHolder also sets each card's background and margins by whether its position is even or odd.
 * Both the list and the context come from the constructor.
 */
package com.garvomex.mengqu.adapter.my.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreshUserCouponAdapter extends BaseRecyclerAdapter  {

    /**
     * The empty list is replaced by the constructor's argument, so it only matters before
     * construction finishes.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private Context context;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindHolder((FreshUserCouponViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return createHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    public FreshUserCouponViewHolder createHolder(View itemView) {
        return new FreshUserCouponViewHolder(itemView);
    }

    public FreshUserCouponViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        // With a null root, the LayoutParams written in the layout's XML root are not kept;
        // bindHolder assigns the container's params in code.
        View view = LayoutInflater.from(context).inflate(R.layout.fresh_user_coupon_item, null);
        return new FreshUserCouponViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(FreshUserCouponViewHolder holder, int position, boolean isItem) {
        // The nine-patch background is set again on every bind. A recycled holder therefore always
        // shows the same drawable.
        holder.container.setBackground(context.getResources().getDrawable(R.mipmap.fresh_user_coupon_bg_9patch));
        Coupon coupon = coupons.get(position);
        holder.valueView.setText(ValueFormatUtil.formatDecimal(coupon.getValue()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in dp and converted to px. Even positions get 10 left, 0 top, 10 right and
        // 10 bottom; odd positions get 0 left and the rest the same. For example, position 3 is
        // odd, so its left margin is 0. Since positions are never negative, the two branches cover
        // every row.
        if(position %2 == 0 ){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 0), DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10));
        }else if(position %2 == 1 ){
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0), DensityUtil.dip2px(AppApplication.getContext(), 0), DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10));
        }
        // The params are LinearLayout params, so they take effect only as far as the container's
        // parent reads that type.
        holder.container.setLayoutParams(params);
    }

    /**
     * Keeps the given context for inflating and reading resources, and keeps the given list by
     * reference. Changes to that list show up on the next bind.
     */
    public FreshUserCouponAdapter(Context context, List<Coupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }


    @Override
    public int getAdapterItemCount() {
        // The list must be non-null; its size is the item count, with no header or footer added.
        return coupons.size();
    }

    /**
     * Caches the card container and the value text, so bindHolder does not search the view tree on
     * each bind.
     */
    class FreshUserCouponViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView valueView;
        FreshUserCouponViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.container);
            valueView = (TextView) view.findViewById(R.id.value_tv);
        }
    }
}
