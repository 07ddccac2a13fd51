/*
 * Fills one horizontal strip for a single Recommend with up to six product cells and one last cell
 * that opens the subject's product list. getAdapterItemCount caps the products at six and adds
 * one, and getAdapterItemViewType marks only the last position as the footer, which picks the
 * footer layout. bindItem fills each product cell from the SpuBrief at the same index and opens
 * ProductActivity on tap. The footer cell opens SmallSubjectProductActivity with the recommend's
 * id. Margins are then set by position, so the first and last cells get a wider outer edge.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.MainActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.SmallSubjectProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.home.Recommend;
import com.garvomex.mengqu.model.spu.SpuBrief;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendSmallSubjectItemAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Only its product list and its id are read.
     */
    private Recommend recommend;

    public RecommendSmallSubjectItemAdapter(Context context, Recommend recommend) {
        this.context = context;
        this.recommend = recommend;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindItem((SmallSubjectItemViewHolder) holder, position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View root) {
        return buildHolder(root);
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return buildHolderForType(parent, viewType, isItem);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // With 4 products the count is 5, so position 4 is the footer (type 1) and positions 0 to
        // 3 are products (type 0).
        return position == getAdapterItemCount() - 1 ? 1 : 0;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives 1 (footer only), fewer than six products give size + 1, and six or
        // more are capped at 7; for example 3 products give 4 cells and 10 give 7, showing only
        // the first six.
        return recommend.getSpuBriefList() == null ? 1 : recommend.getSpuBriefList().size() < 6 ? recommend.getSpuBriefList().size() + 1 : 7;
    }

    /**
     * 构建viewholder
     */
    public SmallSubjectItemViewHolder buildHolder(View root) {
        return new SmallSubjectItemViewHolder(root);
    }

    /**
     * 构建viewholder
     */
    @SuppressLint("InflateParams")
    public SmallSubjectItemViewHolder buildHolderForType(ViewGroup parent, int viewType, boolean isItem) {
        // Layouts are inflated with no parent, so bindItem sets the layout params itself; a type
        // other than 0 or 1 leaves the view null.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.layout_spu_item_big_subject_recycler_sub, null);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_spu_item_small_subject_recycler_sub_footer, null);
                break;
            default:
                break;
        }
        return new SmallSubjectItemViewHolder(view);
    }

    /**
     * 设置小专题商品item viewholder
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(final SmallSubjectItemViewHolder holder, int position, boolean isItem) {
        List<SpuBrief> spuBriefList = recommend.getSpuBriefList();
        // With no products nothing is bound, not even the single footer cell the count still
        // reports.
        if (spuBriefList == null || spuBriefList.size() == 0) {
            return;
        }

        // Every position before the last is a product; the cap of six keeps the position inside
        // the list, so it indexes the list directly.
        if (position < getAdapterItemCount() - 1) {
            holder.image.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_white));
            final SpuBrief spuBrief = spuBriefList.get(position);

            // The small product drawable is used while loading and on failure, with corners
            // rounded by a 10 pixel radius.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_error_product_small).error(R.mipmap.bg_error_product_small).transform(new RoundedCorners(10));
            Glide.with(context).load(spuBrief.getImageUrl()).apply(options).into(holder.image);
            holder.name.setText(spuBrief.getName());
            // The price is shown as the currency sign and a space, followed by the value formatted
            // by ValueFormatUtil.
            holder.price.setText("¥ " + ValueFormatUtil.formatDecimal(spuBrief.getPrice()));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from MainActivity.getInstance() rather than this adapter's context,
                    // passing the product's spu id.
                    ProductActivity.start(MainActivity.getInstance(), spuBrief.getSpuId());
                }
            });
        } else {
            // The footer cell's tap opens the whole subject's product list using the recommend id.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SmallSubjectProductActivity.class);
                    intent.putExtra("special_activity_id", recommend.getId());
                    context.startActivity(intent);
                }
            });
        }

        // All cells have a 5dp top and 10dp bottom margin; the outer side is 10dp at the first and
        // last cells and 5dp elsewhere, so position 0 has 10dp left and 5dp right, and the last
        // cell the reverse. Position 0 is never also the last cell here, because a one-cell strip
        // means an empty list, which returned early above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10f), DensityUtil.dip2px(AppApplication.getContext(), 5f),
                    DensityUtil.dip2px(AppApplication.getContext(), 5f), DensityUtil.dip2px(AppApplication.getContext(), 10f));
        } else if (position == getAdapterItemCount() - 1) {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5f), DensityUtil.dip2px(AppApplication.getContext(), 5f),
                    DensityUtil.dip2px(AppApplication.getContext(), 10f), DensityUtil.dip2px(AppApplication.getContext(), 10f));
        } else {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 5f), DensityUtil.dip2px(AppApplication.getContext(), 5f),
                    DensityUtil.dip2px(AppApplication.getContext(), 5f), DensityUtil.dip2px(AppApplication.getContext(), 10f));
        }

        holder.container.setLayoutParams(params);
    }

    /**
     * item viewholder
     */
    class SmallSubjectItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The container is the view with id info; clicks and margins are applied to it.
         */
        LinearLayout container;
        ImageView image;
        TextView name;
        TextView price;

        SmallSubjectItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.info);
            image = itemView.findViewById(R.id.spu_image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
        }
    }
}
