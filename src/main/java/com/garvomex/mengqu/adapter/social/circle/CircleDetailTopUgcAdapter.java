/*
 * Lists CircleTopUgc entries, each row showing the author's circle-cropped avatar and the entry's
 * text. bindItem reads the entry and its CircleUser, then wires two taps: the avatar opens the
 * author's user center and the container opens MomentDetailActivity for the entry id. Per-position
 * margins on the container space the rows vertically.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.CircleTopUgc;
import com.garvomex.mengqu.model.circle.CircleUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CircleDetailTopUgcAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<CircleTopUgc> ugcs;


    public CircleDetailTopUgcAdapter(Context context, List<CircleTopUgc> ugcs) {
        this.context = context;
        this.ugcs = ugcs;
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
        // The cast relies on both creation paths returning CircleDetailTopUgcVH; a holder of any
        // other type would throw ClassCastException.
        bindItem((CircleDetailTopUgcAdapter.CircleDetailTopUgcVH) holder, position, isItem);
    }



    @Override
    public int getAdapterItemCount() {
        return ugcs.size();
    }


    /**
     * 新建viewholder
     */
    public CircleDetailTopUgcAdapter.CircleDetailTopUgcVH newViewHolder(View itemview) {
        return new CircleDetailTopUgcAdapter.CircleDetailTopUgcVH(itemview);
    }

    /**
     * 扩增item的布局
     */
    public CircleDetailTopUgcAdapter.CircleDetailTopUgcVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(context).inflate(R.layout.circle_detail_top_ugc_adapter, parent, false);
        return new CircleDetailTopUgcAdapter.CircleDetailTopUgcVH(v);
    }

    /**
     * 绑定数据
     */
    public void bindItem(CircleDetailTopUgcAdapter.CircleDetailTopUgcVH holder, int position, boolean isPinnedHeader) {
        CircleTopUgc ugc=ugcs.get(position);
        final String id=ugc.getId();
        String text=ugc.getText();
        // Each entry must carry a CircleUser, because the getId call on the next line dereferences
        // it.
        CircleUser circleUser=ugc.getCircleUser();
        final String authorId=circleUser.getId();
        String avatar = circleUser.getAvatar();
        /**
         * 加载头像
         */
        final RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.user_moment_adapter_a9)
                .error(R.mipmap.user_moment_adapter_a9).diskCacheStrategy(DiskCacheStrategy.ALL);
        // DiskCacheStrategy.ALL keeps the downloaded and the cropped avatar on disk, so rebinding
        // a recycled row can load it from cache.
        Glide.with(context).load(avatar).apply(options).into(holder.avatarView);
        holder.contentView.setText(text);

        // The avatar gets its own listener, separate from the container's. Its cast requires the
        // adapter's context to be an Activity, or the tap throws ClassCastException.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewUserCenterActivity.start((Activity) CircleDetailTopUgcAdapter.this.context, authorId);
                
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the plain context, so this tap works from any Context, not only an
                // Activity.
                MomentDetailActivity.start(context, id);

            }
        });
        //处理item间隔

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Row 0 gets 10dp above and below it, and every later row gets only 10 below. With 3 rows
        // the top margins are 10, 0, 0 and the bottom margins are all 10, so rows are 10 apart
        // with 10 at each end.
        if(position==0){
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),0f),DensityUtil.dp2px(AppApplication.getContext(),10f), DensityUtil.dp2px(AppApplication.getContext(),0f), DensityUtil.dp2px(AppApplication.getContext(),10f));
        }else{
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(),0f),DensityUtil.dp2px(AppApplication.getContext(),0f), DensityUtil.dp2px(AppApplication.getContext(),0f), DensityUtil.dp2px(AppApplication.getContext(),10f));
        }
        holder.container.setLayoutParams(params);

    }

    /**
     * Container, avatar and text views are found once per holder.
     */
    class CircleDetailTopUgcVH extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView avatarView;
        TextView contentView;

        CircleDetailTopUgcVH(View itemview) {
            super(itemview);
            container= (LinearLayout) itemview.findViewById(R.id.container_2);
            avatarView = (ImageView) itemview.findViewById(R.id.avatarView_4);
            contentView = (TextView) itemview.findViewById(R.id.contentView);
        }
    }
}
