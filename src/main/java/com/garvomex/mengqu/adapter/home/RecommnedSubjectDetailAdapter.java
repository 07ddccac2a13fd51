/*
 * Shows a list of image URLs, one row per image, and loads each image into its row with Glide. One
 * placeholder covers both the loading period and a failed load. The caller's list is held
 * directly, so its size is the row count, and setData swaps it for another list and then redraws
 * all rows.
 */
package com.garvomex.mengqu.adapter.home;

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

public class RecommnedSubjectDetailAdapter extends BaseRecyclerAdapter<RecommnedSubjectDetailAdapter.SubjectDetailViewHolder> {

    private Context mContext;
    private List<String> mDetailImageList = new ArrayList<>();

    /**
     * The constructor replaces the field's initial empty list with the caller's list, so passing
     * null makes getAdapterItemCount throw.
     */
    public RecommnedSubjectDetailAdapter(Context context, List<String> detailImageList) {
        mContext = context;
        mDetailImageList = detailImageList;
    }

    @Override
    public SubjectDetailViewHolder getViewHolder(View view) {
        return new SubjectDetailViewHolder(view);
    }

    @Override
    public SubjectDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // The row is inflated from the parent's context, while the Glide call in onBindViewHolder
        // uses the context given to the constructor.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item_subject_detail, viewGroup, false);
        return new SubjectDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectDetailViewHolder holder, int i, boolean isItem) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_holder_normal)
                .error(R.mipmap.icon_holder_normal);
        Glide.with(mContext)
                .load(mDetailImageList.get(i))
                .apply(options)
                .into(holder.mIvSubjectDetailImage);
    }

    public void setData(List<String> detailImageList) {
        // The stored list is the one the caller passed earlier, so clear() empties that
        // caller-held list before the new one takes its place, unless the same list is passed again.
        if (mDetailImageList != detailImageList) {
            mDetailImageList.clear();
        }
        mDetailImageList = detailImageList;
        // No per-item change is reported, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDetailImageList.size();
    }

    class SubjectDetailViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvSubjectDetailImage;
        View mSubjectListRootView;

        SubjectDetailViewHolder(View itemView) {
            super(itemView);
            mIvSubjectDetailImage = (ImageView) itemView.findViewById(R.id.iv_subject_detail_image);
            mSubjectListRootView = itemView.findViewById(R.id.subject_list_root_view);
        }
    }
}
