/*
 * Binds a vertical list of subject banners. Each banner shows a title and an image and opens that
 * subject's product screen. The caller adds a header row with setHeaderView, so bindSubject takes
 * the list index from holder.getAdapterPosition() minus one rather than from its position
 * argument. A click finishes the hosting Activity and then starts SmallSubjectProductActivity with
 * the subject's id.
 */
package com.garvomex.mengqu.adapter.home.moreproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.home.SmallSubjectProductActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.subject.SpecialSubject;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 更多专题 Adapter
 */

public class RecommendSubjectAdapter extends BaseRecyclerAdapter {
    /**
     * Must be an Activity, because the click handler casts it to call finish().
     */
    private Context context;
    /**
     * Kept by reference. Its size is the item count, and it is indexed with the header-adjusted
     * position.
     */
    private List<SpecialSubject> specialSubjects;

    public RecommendSubjectAdapter(Context context, List<SpecialSubject> specialSubjects) {
        this.context = context;
        this.specialSubjects = specialSubjects;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int bindPosition, boolean isItem) {
        bindSubject((RecommendSubjectViewHolder) holder, bindPosition, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the subjects; the header row is not included here.
        return specialSubjects.size();
    }

    class RecommendSubjectViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView image;
        TextView titleText;

        RecommendSubjectViewHolder(View view) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.fl_item_recommend_subject_container);
            image = (ImageView) view.findViewById(R.id.iv_item_recommend_subject_image);
            titleText = (TextView) view.findViewById(R.id.tv_item_recommend_subject_title);
        }
    }

    public RecommendSubjectViewHolder createHolder(View v) {
        return new RecommendSubjectViewHolder(v);
    }

    public RecommendSubjectViewHolder inflateHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against parent without attaching, so the parent's layout params type is used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_subject, parent, false);
        return new RecommendSubjectViewHolder(view);

    }

    public void bindSubject(RecommendSubjectViewHolder holder, int bindPosition, boolean isItem) {
        // 减去头部
        int position = holder.getAdapterPosition() - 1;
        // Example: the first row after the header has adapter position 1, so it reads index 0.
        final SpecialSubject subject = specialSubjects.get(position);

        // The title comes from getCategoryName and the image from getCategoryUrl.
        final String title = subject.getCategoryName();
        final String imageUrl = subject.getCategoryUrl();

        // 设置标题
        holder.titleText.setText(title);

        // 设置 Subject 图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // The loading image shows while the banner loads and also if the load fails.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(holder.image);


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭当前 Activity
                ((Activity)context).finish();

                // 进入专题详情页面
                Intent intent = new Intent(context, SmallSubjectProductActivity.class);
                // The subject id is sent under the key special_activity_id; if the key changes
                // here, it must change wherever that extra is read.
                intent.putExtra("special_activity_id", subject.getId());
                context.startActivity(intent);
            }
        });


        // 设置边距
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // This check uses the bindPosition argument, not the position read from the holder above.
        // Only bindPosition equal to size - 1 gets a 10dp bottom margin; the others get 0 and rely
        // on their 10dp top margins for spacing.
        if (bindPosition == specialSubjects.size() - 1) {
            // DensityUtil.dip2px turns each dp value into pixels using the application context.
            frameParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10)
            );
        } else {
            frameParams.setMargins(
                    DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 10),
                    DensityUtil.dip2px(AppApplication.getContext(), 10), DensityUtil.dip2px(AppApplication.getContext(), 0)
            );
        }
        // FrameLayout.LayoutParams are built fresh on every bind, so recycled banners do not keep
        // their old margins.
        holder.container.setLayoutParams(frameParams);


    }


}
