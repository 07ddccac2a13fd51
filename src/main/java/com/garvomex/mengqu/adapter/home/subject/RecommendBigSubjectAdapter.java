/*
 * Builds a subject section in which each Recommend takes three consecutive rows: a banner image, a
 * three-column grid of its products, and a footer. The row type is position % 3, and the owning
 * Recommend is index / 3. For example, row 7 is the grid (type 1) of recommends.get(2). Clicking
 * the banner image or the footer opens SubjectProductActivity with that Recommend's id under
 * "special_activity_id". Grid rows hand their products to a new RecommendBigSubjectItemAdapter on
 * each bind.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendBigSubjectAdapter extends BaseRecyclerAdapter<RecommendBigSubjectAdapter.BigSubjectItemViewHolder> {

    private Context context;
    /**
     * Held by reference; each element expands into three rows, so the row count is three times its
     * size.
     */
    private List<Recommend> recommends;

    public RecommendBigSubjectAdapter(Context context, List<Recommend> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    /**
     * A single holder class serves all three row layouts; each bind touches only the fields used
     * by that row's type.
     */
    class BigSubjectItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout banner;
        ImageView bannerImage;
        RecyclerView list;
        RelativeLayout footer;

        BigSubjectItemViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            bannerImage = itemView.findViewById(R.id.banner_image);
            list = itemView.findViewById(R.id.list);
            footer = itemView.findViewById(R.id.footer);
        }
    }

    @Override
    public BigSubjectItemViewHolder getViewHolder(View view) {
        return new BigSubjectItemViewHolder(view);
    }

    @Override
    public BigSubjectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The view type picks the layout: 0 for the banner, 1 for the grid and 2 for the footer,
        // matching getAdapterItemViewType.
        if (viewType == 0) {
            return new BigSubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.recommend_big_subject_adapter, parent, false));
        } else if (viewType == 1) {
            return new BigSubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.recommend_big_subject_adapter_2, parent, false));
        } else if (viewType == 2) {
            return new BigSubjectItemViewHolder(LayoutInflater.from(context).inflate(R.layout.new_recommend_adapter_2, parent, false));
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BigSubjectItemViewHolder holder, int position, boolean isItem) {
        // With no recommends, nothing is bound.
        if (recommends == null || recommends.size() == 0) {
            return;
        }
        // The type comes from the bound position, while index comes from the holder's adapter
        // position and is captured by the click listeners below.
        int type = getAdapterItemViewType(position);
        final int index = holder.getAdapterPosition();

        if (type == 0) {
            holder.banner.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
            // The banner image is cropped with corners rounded by 20 and shows the same drawable
            // while loading and on failure.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.fragment_my_13).error(R.mipmap.fragment_my_13).transform(new RoundedCorners(20));
            // Dividing by 3 maps all three rows of a subject to the same Recommend; banner rows 0,
            // 3 and 6 use recommends 0, 1 and 2.
            Glide.with(context).load(recommends.get(index / 3).getImageUrl()).apply(options).into(holder.bannerImage);
            holder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubjectProductActivity.class);
                    intent.putExtra("special_activity_id", recommends.get(index / 3).getId());
                    context.startActivity(intent);
                }
            });
            // The 10 dp top margin on each banner separates a subject from the footer of the one
            // before it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 10f)
                    , DensityUtil.dip2px(AppApplication.getContext(), 0f), DensityUtil.dip2px(AppApplication.getContext(), 0f));
            holder.banner.setLayoutParams(params);
        }

        if (type == 1) {
            holder.list.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
            // A new three-column manager and item adapter are set each time this row binds, so a
            // recycled grid row shows the products of the Recommend now at index / 3.
            holder.list.setLayoutManager(new GridLayoutManager(context, 3));
            // The three columns here match the margin rule that RecommendBigSubjectItemAdapter
            // applies by position % 3.
            final RecommendBigSubjectItemAdapter adapter = new RecommendBigSubjectItemAdapter(context, recommends.get(index / 3).getSpuBriefList());
            holder.list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        if (type == 2) {
            // The footer is set visible on every bind, whatever visibility it had before.
            holder.footer.setVisibility(View.VISIBLE);
            holder.footer.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
            holder.footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubjectProductActivity.class);
                    intent.putExtra("special_activity_id", recommends.get(index / 3).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // For non-negative positions the switch returns position % 3 unchanged, giving the cycle
        // 0, 1, 2, 0, 1, 2; the super call is reached only when the remainder is negative.
        int index = position % 3;
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return super.getAdapterItemViewType(position);
    }

    @Override
    public int getAdapterItemCount() {
        // For example, four recommends yield twelve rows: four banners, four grids and four
        // footers.
        return recommends.size() * 3;
    }
}
