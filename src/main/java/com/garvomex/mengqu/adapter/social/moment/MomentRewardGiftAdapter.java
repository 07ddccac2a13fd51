/*
 * Shows a moment's gift reward strip: a first tile with the moment's total gift value, then the
 * users who rewarded it, each with an avatar and their own gift value. The item count is one more
 * than the number of rewarders, capped at five, so at most four rewarders appear. The first three
 * rewarders get rank badges and the top one also gets an extra badge. Only the first tile's avatar
 * forwards taps to the rank listener.
 */
package com.garvomex.mengqu.adapter.social.moment;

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
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentRewardGiftAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Source of both the total gift value and the rewarder list, which is read again on every bind
     * and count.
     */
    private Moment moment;

    private OnGiftRankItemClickListener giftRankListener;


    public MomentRewardGiftAdapter(Context context, Moment moment){
        super();
        this.context = context;
        this.moment = moment;
    }

    @Override
    public MomentRewardGiftViewModel getViewHolder(View view) {
        return new MomentRewardGiftViewModel(view);
    }

    @Override
    public MomentRewardGiftViewModel onCreateViewHolder(ViewGroup parent, int viewType, boolean pullToLoad) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_reward_gift_adapter, parent, false);
        return new MomentRewardGiftViewModel(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean pullToLoad) {
        MomentRewardGiftViewModel viewModel = (MomentRewardGiftViewModel)holder;
        // The reward list must be non-null; getAdapterItemCount() also calls size() on it.
        List<UgcUser> ugcRewardList = moment.getUgcRewardList();

        RequestOptions headerOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.user_moment_adapter_a9).error(R.mipmap.user_moment_adapter_a9);

        // Both badges start hidden on each bind because holders are recycled, and the branches
        // below switch on only what a position needs.
        viewModel.firstBadge.setVisibility(View.GONE);
        viewModel.rankBadge.setVisibility(View.GONE);

        // Tile 0 shows a fixed image and the moment's total rather than a user.
        if(position == 0){
            Glide.with(context).load(context.getResources().getDrawable(R.mipmap.moment_reward_gift_adapter_e6)).apply(headerOptions).into(viewModel.avatar);
            viewModel.value.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));

        }else{
            // Positions are offset by one to make room for the total tile, so position 1 shows
            // list entry 0.
            UgcUser user = ugcRewardList.get(position - 1);
            Glide.with(context).load(user.getAvatar()).apply(headerOptions).into(viewModel.avatar);
            viewModel.value.setText(ValueFormatUtil.formatCountDouble(user.getGiftValue()));

            // Position 1 gets the extra first-place badge plus a rank background, and positions 2
            // and 3 get only their own rank backgrounds. Position 4 shows no badge.
            if(position == 1){
                viewModel.firstBadge.setVisibility(View.VISIBLE);
                viewModel.rankBadge.setVisibility(View.VISIBLE);
                viewModel.rankBadge.setBackground(context.getResources().getDrawable(R.mipmap.rank_badge_95));
            }else if(position == 2){
                viewModel.rankBadge.setVisibility(View.VISIBLE);
                viewModel.rankBadge.setBackground(context.getResources().getDrawable(R.mipmap.rank_badge_97));
            }else if(position == 3){
                viewModel.rankBadge.setVisibility(View.VISIBLE);
                viewModel.rankBadge.setBackground(context.getResources().getDrawable(R.mipmap.rank_badge_96));
            }
        }

        // Only tile 0 opens the rank list, and only if the listener was set before binding. Every
        // other tile has any listener left over from recycling removed and is made non-clickable.
        if(giftRankListener != null && position == 0){
            viewModel.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftRankListener.onRankClick();
                }
            });
        }else{
            viewModel.avatar.setOnClickListener(null);
            viewModel.avatar.setClickable(false);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tile 0 gets a 20dp left margin against the edge, and every other tile uses 10dp on all
        // sides.
        if(position == 0){
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 20.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
        }else{
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10.0F), DensityUtil.dpToPx(AppApplication.getContext(), 10.0F));
        }
        viewModel.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        int size = moment.getUgcRewardList().size();
        // For example, 2 rewarders give 3 items (the total plus both users), 4 give 5, and 9 still
        // give 5, so only the first four entries in the list appear.
        int itemSize =  (size < 5) ? size + 1 : 5;
        return itemSize;
    }

    /**
     * Caches the views of one tile.
     */
    class MomentRewardGiftViewModel extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView avatar;

        ImageView firstBadge;

        ImageView rankBadge;

        TextView value;

        MomentRewardGiftViewModel(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.linear_gift_container);
            avatar = (ImageView) itemView.findViewById(R.id.image_gift_avatar);
            firstBadge = (ImageView) itemView.findViewById(R.id.image_first_badge);
            rankBadge = (ImageView) itemView.findViewById(R.id.image_rank_badge);
            value = (TextView) itemView.findViewById(R.id.text_value);
        }
    }

    /**
     * Called when the total tile's avatar is tapped.
     */
    public interface OnGiftRankItemClickListener {
        void onRankClick();
    }

    public void setOnGiftRankListener(OnGiftRankItemClickListener listener) {
        this.giftRankListener = listener;
    }
}
