/*
 * Shows the list of rewards given to a post: an avatar that opens the giver's work page, a
 * nickname and a formatted value. When the list holds more than three rewards, the first three
 * rows get gold, silver and copper rank badges and a 1dp top margin. setData replaces the contents
 * of the list shared with the caller, and appendData extends it, both by a full redraw.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.message.UserWorkActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcReward;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentGiftListAdapter extends BaseRecyclerAdapter<MomentGiftListAdapter.MomentGiftListViewHolder>{

    private Context context;
    private List<UgcReward> rewardList;
    /**
     * Records each row's liked flag at bind time, keyed by position.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();

    public MomentGiftListAdapter(Context context, List<UgcReward> rewardList) {
        this.context = context;
        this.rewardList = rewardList;
    }

    @Override
    public MomentGiftListViewHolder getViewHolder(View itemView) {
        return new MomentGiftListViewHolder(itemView);
    }

    @Override
    public MomentGiftListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useWFWRules) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moment_gift_list_item, parent, false);
        return new MomentGiftListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MomentGiftListViewHolder holder, final int position, boolean useWFWRules) {
        // A null or empty list leaves the holder untouched.
        if (rewardList == null || rewardList.size() == 0) return;

        final UgcReward reward = rewardList.get(position);
        String avatar = reward.getAvatar();
        String nickname = reward.getNickname();
        double value = reward.getValue();
        boolean liked = reward.isLiked();
        likedStates.put(position, liked);

        holder.n.setBackgroundColor(context.getResources().getColor(R.color.white));

        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar);

        Glide.with(context)
                .load(avatar)
                .apply(options)
                .into(holder.o);

        holder.q.setText(nickname);
        holder.r.setText(ValueFormatUtil.formatCountDouble(value));

        holder.o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar click casts context to Activity, so the adapter needs an Activity
                // context.
                UserWorkActivity.start((Activity) context, reward.getUserId());
            }
        });

        // Badges and margins are only set when there are more than three rewards. With three or
        // fewer, the badge view keeps its layout default or whatever a recycled holder last had.
        if (getAdapterItemCount() > 3) {
            if (position == 0) {
                holder.p.setVisibility(View.VISIBLE);
                holder.p.setBackground(context.getResources().getDrawable(R.mipmap.icon_openness_gold));
            } else if (position == 1) {
                holder.p.setVisibility(View.VISIBLE);
                holder.p.setBackground(context.getResources().getDrawable(R.mipmap.icon_openness_silver));
            } else if (position == 2) {
                holder.p.setVisibility(View.VISIBLE);
                holder.p.setBackground(context.getResources().getDrawable(R.mipmap.icon_openness_copper));
            } else {
                holder.p.setVisibility(View.GONE);
            }

            // A 1dp top margin leaves a thin gap between ranked rows.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    DensityUtil.dpToPx(AppApplication.getContext(), 0),
                    DensityUtil.dpToPx(AppApplication.getContext(), 1),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0));
            holder.n.setLayoutParams(layoutParams);
        }
    }

    public void setData(List<UgcReward> rewardList) {
        // Clears and refills the caller's own list instance before redrawing.
        this.rewardList.clear();
        this.rewardList.addAll(rewardList);
        notifyDataSetChanged();
    }

    public void appendData(List<UgcReward> rewardList) {
        this.rewardList.addAll(rewardList);
        // Appending redraws every row instead of notifying a range, which also refreshes the
        // badges whose visibility depends on the total count.
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return rewardList.size();
    }

    class MomentGiftListViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout n;
        ImageView o;
        ImageView p;
        TextView q;
        TextView r;
        ImageView s;

        MomentGiftListViewHolder(View view) {
            super(view);

            n = view.findViewById(R.id.layout_reward);

            o = view.findViewById(R.id.image_reward_avatar);
            p = view.findViewById(R.id.image_rank);
            q = view.findViewById(R.id.text_reward_nickname);
            r = view.findViewById(R.id.text_reward_value);
            s = view.findViewById(R.id.image_like);
        }
    }
}
