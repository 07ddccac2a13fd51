/*
 * Binds a list of UgcUser records into rows of a circle-cropped avatar and a nickname, and reports
 * a tapped row's user to an OnItemClickListener. The listener is checked at bind time, so it must
 * be set before rows are bound for taps to do anything. The user list is held by reference and
 * read again on every bind.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的关注页面
 */
public class FollowingContactAdapter
        extends BaseRecyclerAdapter<FollowingContactAdapter.FollowingContactViewHolder> {

    // 上下文
    private Context context;
    // 用户数据
    private List<UgcUser> users;

    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class FollowingContactViewHolder
            extends RecyclerView.ViewHolder {


        RelativeLayout itemLayout;
        ImageView avatarView;
        TextView nameView;

        FollowingContactViewHolder(View item) {
            super(item);

            itemLayout = item.findViewById(R.id.contact_item_layout);
            avatarView = item.findViewById(R.id.contact_avatar);
            nameView = item.findViewById(R.id.contact_name);
        }
    }

    public FollowingContactAdapter(Context context, List<UgcUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public FollowingContactViewHolder getViewHolder(View view) {
        return new FollowingContactViewHolder(view);
    }

    @Override
    public FollowingContactViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType, boolean isItem) {

        View view = LayoutInflater.from(context).
                inflate(R.layout.item_following_contact, parent, false);

        return new FollowingContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FollowingContactViewHolder holder, final int position,
                         boolean isItem) {


        // A null or empty list leaves the row unbound.
        if (users == null || users.size() == 0) {
            return;
        }

        holder.itemLayout.setBackgroundColor(context.
                getResources().getColor(R.color.white));

        // The handler below captures this user, so a tap reports the user bound here, even if the
        // list changes before the tap.
        final UgcUser user = users.get(position);

        // Both a load in progress and a failed load show the default avatar, cropped to a circle.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.avatar)
                .error(R.drawable.avatar);

        // Glide加载头像
        Glide.with(context).load(user.getAvatar()).apply(options).into(holder.avatarView);

        // 填充昵称
        holder.nameView.setText(user.getNickname());

        if (listener != null) {

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(user);
                }
            });
        }

    }


    @Override
    public int getAdapterItemCount() { return users.size(); }

    public interface OnItemClickListener {
        void onItemClick(UgcUser user);
    }
}
