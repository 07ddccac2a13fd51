/*
 * Shows gift images, each with its name and an x-prefixed count, from a list of GiftRankingIn
 * records. It extends RecyclerView.Adapter directly. Each item is sized 50 by 100 dp and gets side
 * margins that depend on whether it is first, last or in the middle.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.socialcontact.GiftRankingIn;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;

import java.util.List;

public class GiftRankingActivityAdapter
        extends RecyclerView.Adapter<GiftRankingActivityAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference and read on every bind; getItemCount needs it to be non-null.
     */
    private List<GiftRankingIn> gifts;

    public GiftRankingActivityAdapter(Context context, List<GiftRankingIn> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_gift_photo, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * The lint suppression covers the count text built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder);

        Glide.with(context)
                .load(gifts.get(position).getImage())
                .apply(options)
                .into(holder.giftImage);

        holder.nameView.setText(gifts.get(position).getNameOfGift());
        // The count is narrowed to int before it is formatted and prefixed with x.
        int count = (int) gifts.get(position).getNumberOfGift();
        String numberOfGift = ValueFormatUtil.formatCount(count);
        holder.countView.setText("x" + numberOfGift);

        // Width 50dp and height 100dp, converted to pixels for the current screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(AppApplication.getContext(), 50),
                DensityUtil.dip2px(AppApplication.getContext(), 100)
        );

        // The first item gets 5dp on the right only, the last 5dp on the left only, and middle
        // items 5dp on both sides, so neighbours sit 10dp apart. With three items: item0 right 5,
        // item1 left 5 and right 5, item2 left 5. A single item takes this first branch.
        if (position == 0) {
            layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0),
                    DensityUtil.dip2px(AppApplication.getContext(), 0),
                    DensityUtil.dip2px(AppApplication.getContext(), 5),
                    DensityUtil.dip2px(AppApplication.getContext(), 0)
            );
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5),
                    DensityUtil.dip2px(AppApplication.getContext(), 0),
                    DensityUtil.dip2px(AppApplication.getContext(), 0),
                    DensityUtil.dip2px(AppApplication.getContext(), 0)
            );
        } else {
            layoutParams.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5),
                    DensityUtil.dip2px(AppApplication.getContext(), 0),
                    DensityUtil.dip2px(AppApplication.getContext(), 5),
                    DensityUtil.dip2px(AppApplication.getContext(), 0));
        }
        // Applied to the holder's root view, replacing the layout params it was inflated with.
        holder.itemView.setLayoutParams(layoutParams);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView giftImage;
        TextView nameView;
        TextView countView;

        public MyViewHolder(View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.gift_image);
            nameView = itemView.findViewById(R.id.gift_name);
            countView = itemView.findViewById(R.id.gift_number);
        }
    }
}
