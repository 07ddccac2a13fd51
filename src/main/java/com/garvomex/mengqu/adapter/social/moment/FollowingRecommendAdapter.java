/*
 * Renders one recommended user's posts (Ugc) as cards in the horizontal list nested in each
 * FollowingEmptyAdapter row. Each bind loads the post's first image with rounded top corners, and
 * shows the content and the like count. It also picks a filled or empty heart from the liked flag
 * and records that flag in likedStates. A tap on the card opens MomentDetailActivity with the post
 * id. Margins are set per position so the first card gets a left inset and later cards do not.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.RoundCornersTransformation;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class FollowingRecommendAdapter extends BaseRecyclerAdapter<FollowingRecommendAdapter.RecommendViewHolder> {

    private List<Ugc> ugcs;
    private Context context;

    public FollowingRecommendAdapter(Context context, List<Ugc> ugcs) {
        this.context = context;
        this.ugcs = ugcs;
    }

    /**
     * The liked flag per position, overwritten on every bind from the post's isLiked value.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();

    @Override
    public RecommendViewHolder getViewHolder(View view) {
        return new RecommendViewHolder(view);
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_following_empty_content, parent, false);
        return new RecommendViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position, boolean isItem) {
        // With no posts, bind returns before touching the views.
        if (ugcs == null || ugcs.size() == 0) {
            return;
        }

        final Ugc ugc = ugcs.get(position);
        RequestOptions options =
                RequestOptions.bitmapTransform(new RoundCornersTransformation(context, DensityUtil.dip2px(context, 5), RoundCornersTransformation.CornerType.TOP))
                        .placeholder(R.mipmap.default_ugc)
                        .error(R.mipmap.default_ugc);
        // Only the first image URL is used, so each post's image list needs at least one entry.
        Glide
                .with(context)
                .load(ugc.getImageUrlList().get(0))
                .apply(options)
                .into(holder.imageView);

        holder.contentView.setText(ugc.getContent());
        holder.likeCountView.setText(String.valueOf(ugc.getThumbCount()));
        boolean isThumb = ugc.isLiked();
        likedStates.put(position, isThumb);
        // The heart is set as the icon's background, with the red heart shown when the post is
        // liked.
        if (isThumb) {
            holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_red_heart));
        } else {
            holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_heart));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post captured at bind time is what the tap opens, so a recycled card opens
                // the post it currently shows.
                MomentDetailActivity.start(context, ugc.getId());
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first card gets 10dp on all sides; later cards get 0 on the left, so the previous
        // card's 10dp right margin alone separates them.
        if (position == 0) {
            layoutParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10));
        } else {
            layoutParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getContext(), 0),
                    DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10));
        }
        holder.container.setLayoutParams(layoutParams);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts posts directly, so the list must be non-null here even though bind tolerates
        // null.
        return ugcs.size();
    }

    /**
     * Holds a card's views, looked up once when the holder is created.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView imageView;
        TextView contentView;
        ImageView likeIcon;
        TextView likeCountView;

        RecommendViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.recommendContainer);
            imageView = (ImageView) view.findViewById(R.id.itemImageView);
            contentView = (TextView) view.findViewById(R.id.recommendContentView);
            likeIcon = (ImageView) view.findViewById(R.id.likeIcon);
            likeCountView = (TextView) view.findViewById(R.id.likeCountView);
        }
    }
}
