/*
 * Renders circle tags as a row of "#name" chips on the xrefreshview BaseRecyclerAdapter. That base
 * class's create and bind callbacks carry an extra boolean, and it counts items through
 * getAdapterItemCount. Tapping a chip opens that circle's detail screen, or opens the login screen
 * when AVUser has no current user.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentCircleTagAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<CircleTag> tags;

    public MomentCircleTagAdapter(Context context, List<CircleTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps a view that already exists without inflating anything; the tag layout is only
        // inflated in inflateTagViewHolder.
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        return inflateTagViewHolder(viewGroup, i, b);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int normalPosition, boolean isItem) {
        MomentCircleTagVH vh = (MomentCircleTagVH) holder;
        bindTagItem(vh, normalPosition, isItem);
    }

    class MomentCircleTagVH extends RecyclerView.ViewHolder {
        LinearLayout tagContainer;
        TextView tagText;

        MomentCircleTagVH(View view) {
            super(view);

            tagContainer = (LinearLayout) view.findViewById(R.id.tagContainer);
            tagText = (TextView) view.findViewById(R.id.tagText);
        }
    }

    public MomentCircleTagVH wrapViewHolder(View view) {
        return new MomentCircleTagVH(view);
    }

    public MomentCircleTagVH inflateTagViewHolder(ViewGroup viewGroup, int i, boolean b) {
        return new MomentCircleTagVH(LayoutInflater.from(context).inflate(R.layout.item_moment_tag_group, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    public void bindTagItem(MomentCircleTagVH vh, int normalPosition, boolean isItem) {
        // normalPosition indexes tags directly, which works because getAdapterItemCount reports
        // tags.size().
        CircleTag tag = tags.get(normalPosition);
        // The id is read into a local at bind time, so the listener opens the circle this row
        // showed when it was bound.
        String id = tag.getId();
        String nickname = tag.getNickname();

        vh.tagText.setText("#" + nickname);

        vh.tagContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check runs at tap time, not bind time, so a user who logs in later can
                // tap the same chip without a rebind.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(context);
                } else {
                    CircleDetailActivity.start(context, id);
                }
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only a 10dp right margin is set, so chips are 10dp apart and the last chip also has 10dp
        // of trailing space.
        params.setMargins(DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 10f), DensityUtil.dp2px(context, 0));
        vh.tagContainer.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        return tags.size();
    }
}
