/*
 * Shows one gift's image, name and count in a fixed-size cell of a horizontal list.
 * GiftRankingActivityOutAdapter creates one of these per ranking row and passes it that row's gift
 * list. onCreateViewHolder and onBindViewHolder hand off to public helpers that inflate the cell
 * and fill it, and each cell's spacing depends on where it sits in the list.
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

public class GiftRankingActivityInAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference, not copied, so changes the owner makes to this list appear on the next
     * bind; getItemCount reads its size directly.
     */
    private List<GiftRankingIn> gifts;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGiftViewHolder(viewGroup, i);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGiftViewHolder is the only place holders are created for
        // this adapter.
        MyViewHolder vh = (MyViewHolder) holder;
        bindGiftItem(vh, position);
    }

    public GiftRankingActivityInAdapter(Context context, List<GiftRankingIn> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView giftName;
        TextView giftCount;

        public MyViewHolder(View view) {
            super(view);

            // The views are looked up once per holder, so later binds reuse these fields instead
            // of searching the view tree again.
            giftImage = (ImageView) view.findViewById(R.id.giftImage);
            giftName = (TextView) view.findViewById(R.id.giftName);
            giftCount = (TextView) view.findViewById(R.id.giftCount);
        }
    }

    public MyViewHolder createGiftViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's root params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_ranking_title_in_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindGiftItem(MyViewHolder vh, int position) {
        // The same default image is shown while the gift image loads and if the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_back).error(R.mipmap.default_back);
        Glide.with(context).load(gifts.get(position).getImage()).apply(options).into(vh.giftImage);
        vh.giftName.setText(gifts.get(position).getNameOfGift());
        // The formatted count follows a literal x, so the cell reads as a multiplier under the
        // gift name.
        vh.giftCount.setText("x" + ValueFormatUtil.formatCountDouble(gifts.get(position).getNumberOfGift()));

        // Every cell is 50dp wide and 100dp tall, converted to pixels for the current screen
        // density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(AppApplication.getContext(), 50f), DensityUtil.dp2px(AppApplication.getContext(), 100f));
        // The first cell gets only a 5dp right margin, the last only 5dp left, and middle cells
        // both, so neighbours sit 10dp apart and the list ends have no gap. With a single item,
        // position 0 matches first, so it gets only the right margin.
        if (position == 0) {
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 5f), DensityUtil.dp2px(AppApplication.getContext(), 0));
        } else if (position == getItemCount() - 1) {
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5f), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 0));
        } else {
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 5f), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 5f), DensityUtil.dp2px(AppApplication.getContext(), 0));
        }
        vh.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }
}
