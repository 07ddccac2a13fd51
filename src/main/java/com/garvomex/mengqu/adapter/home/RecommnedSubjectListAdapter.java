/*
 * Lists subjects as banner images. Each row loads its subject's image with Glide, and tapping the
 * image opens that subject's detail screen, passing the subject's id and name. Rows are counted
 * and read from the caller-supplied list, which setData replaces before redrawing all rows.
 */
package com.garvomex.mengqu.adapter.home;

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

public class RecommnedSubjectListAdapter extends BaseRecyclerAdapter<RecommnedSubjectListAdapter.SubjectListViewHolder> {

    private Context mContext;
    private List<Subject> mSubjectList = new ArrayList<>();

    /**
     * The field's initial empty list is replaced by the argument, so a null list fails at
     * getAdapterItemCount.
     */
    public RecommnedSubjectListAdapter(Context context, List<Subject> subjectList) {
        mContext = context;
        mSubjectList = subjectList;
    }

    @Override
    public SubjectListViewHolder getViewHolder(View view) {
        return new SubjectListViewHolder(view);
    }

    @Override
    public SubjectListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_item_subject_list, viewGroup, false);
        return new SubjectListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectListViewHolder holder, int i, boolean isItem) {
        // The subject is final so the click listener below can capture the subject at this
        // position.
        final Subject subject = mSubjectList.get(i);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.banner_holder)
                .error(R.mipmap.banner_holder);

        Glide.with(mContext)
                .load(subject.getImage())
                .apply(options)
                .into(holder.mIvSubjectImage);
        // The white background shows behind the placeholder and any transparent part of the loaded
        // banner.
        holder.mIvSubjectImage.setBackgroundColor(mContext.getResources().getColor(R.color.mengWhite));

        // Only the image takes taps, not the rest of the row, and each bind replaces the previous
        // listener.
        holder.mIvSubjectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubjectDetailActivity.class);
                // The detail screen has to read the id and title under the keys "subject_id" and
                // "subject_title", since those are the only extras sent.
                intent.putExtra("subject_id", subject.getId());
                intent.putExtra("subject_title", subject.getName());
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(List<Subject> subjectList) {
        // This empties the list the caller passed earlier before switching to the new one,
        // unless the new one is that same list.
        if (mSubjectList != subjectList) {
            mSubjectList.clear();
        }
        mSubjectList = subjectList;
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mSubjectList.size();
    }

    class SubjectListViewHolder extends RecyclerView.ViewHolder {

        View mSubjectListRootView;
        ImageView mIvSubjectImage;

        SubjectListViewHolder(View itemView) {
            super(itemView);
            mSubjectListRootView = itemView.findViewById(R.id.subject_list_root_view);
            mIvSubjectImage = (ImageView) itemView.findViewById(R.id.iv_subject_image);
        }
    }
}
