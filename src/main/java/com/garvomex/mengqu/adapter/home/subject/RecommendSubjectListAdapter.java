/*
 * Lists subjects as one image row each; tapping an image opens SubjectDetailActivity with the
 * subject's id and name as extras. Every position uses the same layout, so view types are not
 * overridden here. bindSubject loads each subject's image with the banner drawable while loading
 * and on error. replaceSubjects empties the old list and adopts the new one before redrawing.
 */
package com.garvomex.mengqu.adapter.home.subject;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SubjectDetailActivity;
import com.garvomex.mengqu.model.subject.Subject;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendSubjectListAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * The empty default list is replaced by the constructor's argument.
     */
    private List<Subject> subjects = new ArrayList<>();

    public RecommendSubjectListAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindSubject(((SubjectListViewHolder) holder), position, isItem);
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
        // One row per subject.
        return subjects.size();
    }

    /**
     * 建立item viewholder
     */
    public SubjectListViewHolder buildHolder(View root) {
        return new SubjectListViewHolder(root);
    }

    /**
     * 建立item viewholder
     */
    public SubjectListViewHolder buildHolderForType(ViewGroup parent, int viewType, boolean isItem) {
        // Every view type inflates the same layout with the parent's layout params but without
        // attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_list_adapter_item, parent, false);
        return new SubjectListViewHolder(view);
    }

    /**
     * 设置item viewholder
     */
    public void bindSubject(SubjectListViewHolder holder, int position, boolean isItem) {
        // The subject is final so the click listener captures the item bound here, not whatever
        // sits at this position when tapped.
        final Subject subject = subjects.get(position);

        final RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.bg_error_banner).error(R.mipmap.bg_error_banner);
        Glide.with(context).load(subject.getImage()).apply(options).into(holder.image);

        // A white background sits behind the image view.
        holder.image.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubjectDetailActivity.class);
                // The detail screen reads the subject under subject_id and its title under
                // subject_title.
                intent.putExtra("subject_id", subject.getId());
                intent.putExtra("subject_title", subject.getName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 替换数据
     */
    public void replaceSubjects(List<Subject> subjects) {
        // Empties the current list object first, which also empties it for any other holder of
        // that reference, then keeps the new list itself rather than a copy.
        this.subjects.clear();
        this.subjects = subjects;
        this.notifyDataSetChanged();
    }

    /**
     * item viewholder
     */
    class SubjectListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only image is used when binding; divider is looked up alongside it.
         */
        View divider;
        ImageView image;

        SubjectListViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.banner_detail_divider);
            image = itemView.findViewById(R.id.subject_image);
        }
    }
}
