/*
 * Shows a horizontal strip of MyCircle entries, each with a rounded-corner avatar, a name and a
 * member-count label. bindItem builds the label from the count and loads the avatar with Glide. It
 * wires a tap that opens CircleDetailActivity for that circle, or the login screen when no user is
 * logged in. It also sets per-position margins on the container.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.RoundCornersTransformation;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CircleFlowJoinedCirclesAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<MyCircle> circles;


    public CircleFlowJoinedCirclesAdapter(Context context, List<MyCircle> circles) {
        this.context = context;
        this.circles = circles;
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
        // The cast relies on both creation paths returning CircleFlowJoinedCirclesVH; a holder of
        // any other type would throw ClassCastException.
        bindItem((CircleFlowJoinedCirclesAdapter.CircleFlowJoinedCirclesVH) holder, position, isItem);
    }



    @Override
    public int getAdapterItemCount() {
        return circles.size();
    }


    /**
     * 新建viewholder
     */
    public CircleFlowJoinedCirclesAdapter.CircleFlowJoinedCirclesVH newViewHolder(View itemview) {
        return new CircleFlowJoinedCirclesAdapter.CircleFlowJoinedCirclesVH(itemview);
    }

    /**
     * 扩增item的布局
     */
    public CircleFlowJoinedCirclesAdapter.CircleFlowJoinedCirclesVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(context).inflate(R.layout.circle_flow_joined_circles_adapter, parent, false);
        return new CircleFlowJoinedCirclesAdapter.CircleFlowJoinedCirclesVH(v);
    }

    /**
     * 绑定数据
     */
    public void bindItem(CircleFlowJoinedCirclesAdapter.CircleFlowJoinedCirclesVH holder, int position, boolean isPinnedHeader) {
        MyCircle circle=circles.get(position);
        final String circleId=circle.getId();
        String avatar = circle.getAvatar();
        String name=circle.getName();
        int memberCount=circle.getNumber();
        String count="";
        // Counts above 99 collapse to a fixed label so it stays short: 150 gives "99+", 99 gives
        // "99" and 0 gives "0". The initial empty string is always replaced.
        if(memberCount>99){
            count="99+";
        }else{
            count=String.valueOf(memberCount);
        }
        // Rounds all four corners by 5dp, converted to pixels through the adapter's context.
        // DiskCacheStrategy.ALL keeps both the downloaded and the rounded image on disk.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundCornersTransformation(context, DensityUtil.dp2px(context, 5f), RoundCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.user_moment_adapter_a9)
                .error(R.mipmap.user_moment_adapter_a9).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(avatar).apply(options).into(holder.avatarView);
        holder.countView.setText(count);
        holder.nameView.setText(name);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //点击头像之后跳转到圈子详情
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(context);
                } else {
                    CircleDetailActivity.start(context, circleId);
                }

            }
        });
        //处理item间隔

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Width wraps content and height fills the parent. Item 0 has 12dp on both sides, and each
        // later item has 0 left and 12 right, so neighbours are 12 apart with 12 at each end of
        // the strip. Top and bottom are always 10.
        if(position==0){
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),12f),DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),12f), DensityUtil.dp2px(AppApplication.getContext(),10f));
        }else{
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),0f),DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),12f), DensityUtil.dp2px(AppApplication.getContext(),10f));
        }
        // Margins go on the inner container, so it must sit in a LinearLayout for these params to
        // apply.
        holder.container.setLayoutParams(params);

    }




    /**
     * The container, avatar, count and name views are found once per holder.
     */
    class CircleFlowJoinedCirclesVH extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView avatarView;
        TextView countView;
        TextView nameView;


        CircleFlowJoinedCirclesVH(View itemview) {
            super(itemview);
            container= (LinearLayout) itemview.findViewById(R.id.container_2);
            avatarView = (ImageView) itemview.findViewById(R.id.avatarView_4);
            countView = (TextView) itemview.findViewById(R.id.countView);
            nameView = (TextView) itemview.findViewById(R.id.nameView);
        }
    }
}
