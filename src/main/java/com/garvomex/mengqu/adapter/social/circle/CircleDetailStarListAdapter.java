/*
 * Shows a horizontal strip of circle-cropped UgcUser avatars; tapping one opens that user's center
 * page. Holders come from inflateViewHolder or newViewHolder. Binding casts the holder to
 * CircleDetailStarListVH and runs bindItem, which loads the avatar, sets the click and applies
 * per-position margins to the container.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CircleDetailStarListAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<UgcUser> users;


    public CircleDetailStarListAdapter(Context context, List<UgcUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast relies on both creation paths returning CircleDetailStarListVH; a holder of any
        // other type would throw ClassCastException.
        bindItem((CircleDetailStarListAdapter.CircleDetailStarListVH) holder, position, isItem);
    }



    @Override
    public int getAdapterItemCount() {
        return users.size();
    }


    /**
     * 新建viewholder
     */
    public CircleDetailStarListAdapter.CircleDetailStarListVH newViewHolder(View itemview) {
        return new CircleDetailStarListAdapter.CircleDetailStarListVH(itemview);
    }

    /**
     * 扩增item的布局
     */
    public CircleDetailStarListAdapter.CircleDetailStarListVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(context).inflate(R.layout.circle_detail_star_list_adapter, parent, false);
        return new CircleDetailStarListAdapter.CircleDetailStarListVH(v);
    }

    /**
     * 绑定数据
     */
    public void bindItem(CircleDetailStarListAdapter.CircleDetailStarListVH holder, int position, boolean isPinnedHeader) {
        UgcUser user=users.get(position);
        // Read at bind time and captured as final by the listener, so a tap opens the user bound
        // to this holder when it was last bound.
        final String userId=user.getId();
        String avatar = user.getAvatar();
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.user_moment_adapter_a9)
                .error(R.mipmap.user_moment_adapter_a9);
        Glide.with(context).load(avatar).apply(options).into(holder.avatarView);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's context must be an Activity; otherwise this cast throws when an
                // avatar is tapped.
                NewUserCenterActivity.start((Activity) context, userId);
            }
        });
        //处理item间隔

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Width wraps content and height fills the parent. Item 0 has 10dp on both sides, and each
        // later item has 0 left and 10 right. With 3 items, the left edge, the two gaps and the
        // right edge are therefore each 10; top and bottom are always 5.
        if(position==0){
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),10f),DensityUtil.dp2px(AppApplication.getContext(),5f), DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),5f));
        }else{
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),0f),DensityUtil.dp2px(AppApplication.getContext(),5f), DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),5f));
        }
        // Margins go on the inner container rather than the row's root view, so the container must
        // sit in a LinearLayout for these params to apply.
        holder.container.setLayoutParams(params);

    }

    /**
     * Container and avatar views are found once per holder.
     */
    class CircleDetailStarListVH extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView avatarView;

        CircleDetailStarListVH(View itemview) {
            super(itemview);
            container= (LinearLayout) itemview.findViewById(R.id.container_2);
            avatarView = (ImageView) itemview.findViewById(R.id.avatarImage_2);
        }
    }
}
