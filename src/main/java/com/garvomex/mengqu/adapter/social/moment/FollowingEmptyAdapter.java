/*
 * Builds the recommendation list shown when the user follows no one. Each row is a recommended
 * UgcUser with an avatar, a nickname, a follow button and a horizontal nested RecyclerView of that
 * user's posts, rendered by FollowingRecommendAdapter. The adapter extends the xrefreshview
 * BaseRecyclerAdapter. Bind picks the user at the holder's adapter position minus one, treating
 * the first position as occupied by something other than a user. Follow state lives in
 * followStates: each bind of a visible button stores false, and a tap on the button reads a stored
 * value and passes it, with the button view, to the listener's onLikeClick.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 关注为空的时候显示推荐的 Adapter
 */

public class FollowingEmptyAdapter extends BaseRecyclerAdapter<FollowingEmptyAdapter.FollowingEmptyViewHolder> {

    private List<UgcUser> users;
    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * onUserClick receives the user id when the avatar is tapped; onLikeClick receives the follow
     * button, the user index, the stored follow flag and the user id when the button is tapped.
     */
    public interface OnItemClickListener {
        void onUserClick(String userId);
        void onLikeClick(TextView likeView, int position, boolean thumb, String userId);
    }

    /**
     * Follow state per row position. It is written by setFollowState and by each bind, and read
     * when the follow button is tapped.
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();

    public FollowingEmptyAdapter(Context context, List<UgcUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public FollowingEmptyViewHolder getViewHolder(View view) {
        return new FollowingEmptyViewHolder(view);
    }

    @Override
    public FollowingEmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_following_empty, parent, false);
        return new FollowingEmptyViewHolder(view);
    }

    /**
     * Stores the flag under the key given; each later bind of the row at that position overwrites
     * it with false.
     */
    public void setFollowState(int position, boolean followed) {
        followStates.put(position, followed);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final FollowingEmptyViewHolder holder, int position, boolean isItem) {
        // With no users, bind returns before touching the views, leaving them as inflated or as
        // last bound.
        if (users == null || users.size() == 0) {
            return;
        }

        holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.T2_color));

        // Example: adapter position 1 maps to users.get(0), position 3 to users.get(2).
        final int userIndex = holder.getAdapterPosition() - 1;
        final UgcUser user = users.get(userIndex);
        final String userId = user.getId();
        String nickname = user.getNickname();
        holder.nicknameView.setText(nickname);

        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);
        Glide
                .with(context)
                .load(user.getAvatar())
                .apply(options)
                .into(holder.avatarView);

        // With no logged-in user, or for any user other than the current one, the button shows the
        // unfollowed style; the current user's own row hides it.
        AVUser currentUser = AVUser.getCurrentUser();
        // Reset to visible first, because a recycled view may have been hidden for the current
        // user's own row.
        holder.followButton.setVisibility(View.VISIBLE);
        if (currentUser == null) {
            holder.followButton.setBackground(context.getDrawable(R.drawable.bg_button_follow_true));
            holder.followButton.setText(context.getResources().getString(R.string.follow));
            holder.followButton.setTextColor(context.getResources().getColor(R.color.T1_color));
            followStates.put(position, false);
        } else if (currentUser.getObjectId().equals(user.getId())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setBackground(context.getDrawable(R.drawable.bg_button_follow_true));
            holder.followButton.setText(context.getResources().getString(R.string.follow));
            holder.followButton.setTextColor(context.getResources().getColor(R.color.T1_color));
            followStates.put(position, false);
        }

        // Handlers are attached only if the listener was set before this bind; rows bound earlier
        // keep no handlers until they are bound again.
        if (itemClickListener != null) {
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onUserClick(userId);
                }
            });
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the stored flag keyed by userIndex; a missing key reads as false.
                    boolean isFollowed = followStates.get(userIndex);
                    itemClickListener.onLikeClick(holder.followButton, userIndex, isFollowed, userId);
                }
            });
        }

        holder.recommendList.setBackgroundColor(context.getResources().getColor(R.color.T2_color));
        // A new nested adapter is created on every bind from this user's posts, replacing whatever
        // the recycled view showed before.
        FollowingRecommendAdapter followingRecommendAdapter =
                new FollowingRecommendAdapter(context, users.get(userIndex).getUgcList());
        holder.recommendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recommendList.setAdapter(followingRecommendAdapter);

        // Full-width cards with a 10dp gap below each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                DensityUtil.dip2px(AppApplication.getContext(), 0),
                DensityUtil.dip2px(AppApplication.getContext(), 0),
                DensityUtil.dip2px(AppApplication.getContext(), 0),
                DensityUtil.dip2px(AppApplication.getContext(), 10));
        holder.container.setLayoutParams(layoutParams);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts users directly, so the list must be non-null here even though bind tolerates
        // null.
        return users.size();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds a row's views, looked up once when the holder is created.
     */
    class FollowingEmptyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RelativeLayout backgroundView;
        ImageView avatarView;
        TextView nicknameView;
        TextView followButton;
        RecyclerView recommendList;

        FollowingEmptyViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.emptyContainer);
            backgroundView = (RelativeLayout) view.findViewById(R.id.backgroundView);
            avatarView = (ImageView) view.findViewById(R.id.itemImageView);
            nicknameView = (TextView) view.findViewById(R.id.userNicknameView);
            followButton = (TextView) view.findViewById(R.id.followButton);
            recommendList = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }
}
