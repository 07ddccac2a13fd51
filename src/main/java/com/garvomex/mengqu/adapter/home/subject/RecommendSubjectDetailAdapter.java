/*
 * Shows a subject's detail as a vertical run of images, one row per URL in imageUrls, all from a
 * single layout. Each bind loads the URL at that position with Glide, using the small product
 * drawable while loading and on error. replaceImageUrls adopts a new list and redraws.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendSubjectDetailAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * The empty default list is replaced by the constructor's argument.
     */
    private List<String> imageUrls = new ArrayList<>();

    public RecommendSubjectDetailAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindDetail(((SubjectDetailViewHolder) holder), position, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View root) {
        return buildHolder(root);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return buildHolderForType(parent, viewType, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // One row per image URL.
        return imageUrls.size();
    }

    /**
     * 建立item viewholder
     */
    public SubjectDetailViewHolder buildHolder(View root) {
        return new SubjectDetailViewHolder(root);
    }

    /**
     * 建立item viewholder
     */
    public SubjectDetailViewHolder buildHolderForType(ViewGroup parent, int viewType, boolean isItem) {
        // Every view type inflates the same layout with the parent's layout params but without
        // attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_detail_adapter_footer, parent, false);
        return new SubjectDetailViewHolder(view);
    }

    /**
     * 设置item viewholder
     */
    public void bindDetail(SubjectDetailViewHolder holder, int position, boolean isItem) {
        final RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.bg_error_product_small).error(R.mipmap.bg_error_product_small);
        // The position indexes imageUrls directly, since each URL has exactly one row.
        Glide.with(context).load(imageUrls.get(position)).apply(options).into(holder.image);
    }

    /**
     * 替换数据
     */
    public void replaceImageUrls(List<String> imageUrls) {
        // Empties the current list object first, which also empties it for any other holder of
        // that reference, then keeps the new list itself rather than a copy.
        this.imageUrls.clear();
        this.imageUrls = imageUrls;
        this.notifyDataSetChanged();
    }

    /**
     * item viewholder
     */
    class SubjectDetailViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView image;

        SubjectDetailViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.detail_image);
            divider = itemView.findViewById(R.id.banner_detail_divider);
        }
    }
}
