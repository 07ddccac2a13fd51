/*
 * Lists who sent gifts. Each Gift row shows the sender's avatar, name and total gift value as text
 * from ValueFormatUtil.formatDecimal. Rows only display data and have no click handling. The
 * holder's three views come from item_gift_activity.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.socialcontact.Gift;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class GiftActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so edits made by the caller show once the adapter is notified.
     */
    private List<Gift> gifts;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public GiftActivityAdapter(List<Gift> gifts, Context context){
        this.gifts = gifts;
        this.context = context;
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_activity, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        RequestOptions requestOptions = RequestOptions.b().a(R.mipmap.default_avatar).b(R.mipmap.default_avatar);
        // Glide ties the load to the avatar view, so a recycled row's earlier request is replaced
        // rather than leaving a stale image.
        Glide.with(context).load(gifts.get(position).getUserAvatar()).apply(requestOptions).into(holder.avatar);
        holder.userName.setText(gifts.get(position).getUserName());
        // getGiftTotalValue is passed through formatDecimal before display rather than shown as a
        // raw number.
        holder.giftValue.setText(ValueFormatUtil.formatDecimal(gifts.get(position).getGiftTotalValue()));
    }

    @Override
    public int getItemCount() {
        // One row per Gift; an empty list gives an empty view.
        return gifts.size();
    }

    /**
     * Views of one row. If item_gift_activity lacks one of these ids, the field stays null and
     * binding that row throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView userName;
        TextView giftValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.gift_avatar);
            userName = (TextView) itemView.findViewById(R.id.gift_user_name);
            giftValue = (TextView) itemView.findViewById(R.id.gift_value);
        }
    }
}
