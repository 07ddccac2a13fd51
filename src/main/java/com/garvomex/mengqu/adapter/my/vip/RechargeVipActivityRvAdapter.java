/*
 * Lists membership privileges in a RecyclerView, one row per entry, each with a round icon loaded
 * through Glide, a title and a description. RecyclerView's create and bind calls forward to
 * inflateViewHolder and bindItem, which share a single layout and holder type. The privilege list
 * is kept by reference, so the row count follows that list's current size.
 */
package com.garvomex.mengqu.adapter.my.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.vip.VipHomeprivilegeData;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

/**
 * 会员特权
 */
public class RechargeVipActivityRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VipHomeprivilegeData> privileges;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because inflateViewHolder is the only source of holders and it only
        // builds MyViewHolder.
        bindItem((MyViewHolder) holder, position);
    }

    public RechargeVipActivityRvAdapter(Context context, List<VipHomeprivilegeData> privileges) {

        this.context = context;
        this.privileges = privileges;
    }

    //加载布局文件
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_rechargevip, parent, false);

        return new MyViewHolder(view);
    }

    //绑定视图
    public void bindItem(MyViewHolder holder, final int position) {

        // The same placeholder shows while the icon loads and stays in place if the load fails.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.fragment_my_13)
                .error(R.mipmap.fragment_my_13);

        //使用Glide加载圆形图片
        Glide.with(context)
                .load(privileges.get(position).getImage())
                .apply(mRequestOptions)
                .into(holder.icon);

        //显示标题文字
        holder.titleText.setText(privileges.get(position).getTitle());
        //显示描述文字
        holder.descriptionText.setText(privileges.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // Every position below this size is bound straight from the same list, with no empty or
        // null check in bindItem.
        return privileges.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The cast below requires the layout's image view to be a CircleImageView.
         */
        CircleImageView icon;
        TextView titleText;
        TextView descriptionText;

        public MyViewHolder(View itemView) {
            super(itemView);

            icon = (CircleImageView) itemView.findViewById(R.id.item_recyclerview_rechargevip_image);
            titleText = (TextView) itemView.findViewById(R.id.item_recyclerview_rechargevip_title);
            descriptionText = (TextView) itemView.findViewById(R.id.item_recyclerview_rechargevip_description);
        }
    }
}
