/*
 * Lists forwards of the user's work. Each Forward row shows the avatar, the name, a fixed Chinese
 * prefix followed by the forwarded content, and the relay time. Tapping a row opens
 * MomentDetailActivity for that forward's ugcId. There is no listener interface: navigation runs
 * inside the adapter through context.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.model.socialcontact.Forward;
import com.garvomex.mengqu.utils.ConversionTimeUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class ForwardActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. The click handler reads it again when a row is tapped.
     */
    private List<Forward> forwards;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public ForwardActivityAdapter(List<Forward> forwards, Context context){
        this.forwards = forwards;
        this.context = context;
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_forward_activity, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        RequestOptions requestOptions = RequestOptions.b().a(R.mipmap.default_avatar).b(R.mipmap.default_avatar);
        Glide.with(context).load(forwards.get(position).getUserAvatar()).apply(requestOptions).into(holder.avatar);
        holder.userName.setText(forwards.get(position).getUserName());
        // The prefix is a string literal rather than a resource, so it stays the same under every
        // device locale.
        holder.content.setText("转发了你的作品：" + forwards.get(position).getContent());
        // Scaled by 1000L as seconds to milliseconds, the same way CommentActivityAdapter formats
        // comment times.
        holder.time.setText(ConversionTimeUtil.formatTime(forwards.get(position).getRelayTime() * 1000L));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Forward is looked up at tap time, not at bind time. If the list changed
                // without a rebind, the tap opens whatever item now sits at that index.
                MomentDetailActivity.start(context, forwards.get(position).getUgcId());
            }
        });
    }

    /**
     * One row per Forward; an empty list shows none.
     */
    @Override
    public int getItemCount() {
        return forwards.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView userName;
        TextView content;
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.forward_avatar);
            userName = (TextView) itemView.findViewById(R.id.forward_user_name);
            content = (TextView) itemView.findViewById(R.id.forward_content);
            time = (TextView) itemView.findViewById(R.id.forward_time);
        }
    }
}
