/*
 * Shows MyCircle avatars as items spaced left and right; a tap opens a user centre or a circle
 * detail page, chosen by the type string given at construction. Each bind loads the avatar with
 * Glide and sets horizontal margins so the ends get 10dp outside and neighbouring items sit 10dp
 * apart (5dp plus 5dp).
 */
package com.garvomex.mengqu.adapter.shopcenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class ShopCenterActivitySpokesmanRvAdapter extends RecyclerView.Adapter<ShopCenterActivitySpokesmanRvAdapter.MyViewHolder>{
    private Context context;
    private List<MyCircle> data;
    /**
     * Only "spokeman" and "circle_recircle" lead anywhere on tap; any other non-null value does
     * nothing. It must not be null, since a switch on a null String throws NullPointerException.
     */
    private String type;

    public ShopCenterActivitySpokesmanRvAdapter(Context context, List<MyCircle> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached; RecyclerView adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_center_activity_spokesman_rv_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.fragment_my_13)
                .error(R.mipmap.fragment_my_13);

        Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
        // Wrap content both ways, so each item is as big as its avatar layout plus the margins
        // below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins are left, top, right, bottom. With one item the first branch wins, giving 10dp
        // left and 5dp right.
        if (position == 0) {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0));
        } else if (position == getItemCount() - 1) {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 5),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0));
        } else {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 5),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0));
        }

        // Set on every bind so a recycled view gets the margins of its new position.
        holder.itemView.setLayoutParams(params);

        // Reads position and type when clicked; the whole item, not just the avatar, is the tap
        // target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the type decides whether the item opens a user page or a circle page
                switch (type) {
                    case "spokeman":
                        // Casts context to Activity, so the "spokeman" type needs an Activity
                        // context.
                        NewUserCenterActivity.start((Activity) context, data.get(position).getId());
                        break;
                    case "circle_recircle":
                        CircleDetailActivity.start(context, data.get(position).getId());
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds only the avatar view; no text is bound for these items.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;

        public MyViewHolder(View itemView) {
            super(itemView);

            avatarView = (CircleImageView) itemView.findViewById(R.id.avatarView_3);
        }
    }
}
