/*
 * Binds a list of UgcUser records into rows that each show a circle-cropped avatar, a nickname and
 * a follow label. Tapping the avatar opens that user's center page. Tapping the label passes the
 * row's label view, position, current follow state and user to an OnRecommendUserClickListener,
 * which decides what happens next. setFollowState writes a new state into both the per-position
 * cache and the UgcUser, so later binds and later taps agree on it.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 挑选用户列表
 */
public class FollowRecommendUserAdapter
        extends BaseRecyclerAdapter<FollowRecommendUserAdapter.FollowRecommendUserVH> {

    // 上下文
    private Context context;
    /**
     * Held by reference, not copied: the adapter reads the caller's list, and setFollowState
     * changes its entries in place.
     */
    private List<UgcUser> users;

    /**
     * Called from the follow handler without a null check, so it must be set before any follow
     * label is tapped.
     */
    private OnRecommendUserClickListener listener;

    public void setOnRecommendUserClickListener(
            OnRecommendUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * 关注状态
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();


    class FollowRecommendUserVH
            extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;  // item布局
        ImageView avatarView;     // 头像
        TextView nameView;        // 昵称
        TextView followView;      // 关注

        FollowRecommendUserVH(View item) {
            super(item);

            itemLayout = item.findViewById(R.id.stagger_my_liked_layout);
            avatarView = item.findViewById(R.id.user_avatar);
            nameView = item.findViewById(R.id.user_name);
            followView = item.findViewById(R.id.user_follow);
        }
    }


    /**
     * context must be an Activity, because the avatar handler casts it to one before opening the
     * user center.
     */
    public FollowRecommendUserAdapter(Context context,
                                      List<UgcUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public FollowRecommendUserVH getViewHolder(View view) {
        return new FollowRecommendUserVH(view);
    }

    @Override
    public FollowRecommendUserVH onCreateViewHolder(
            ViewGroup parent, int viewType, boolean isItem) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_follow_recommend_user, parent, false);

        return new FollowRecommendUserVH(view);
    }

    @Override
    public void onBindViewHolder(final FollowRecommendUserVH holder, int position, boolean isItem) {

        // A null or empty list leaves the row unbound, with no text, image or handlers applied.
        if (users == null || users.size() == 0) {
            return;
        }

        holder.itemLayout.setBackground(context.
                getResources().getDrawable(R.drawable.background_full));

        // Captured once per bind and used as the follow handler's key, so the handler reports the
        // adapter position at bind time, not at tap time.
        final int tempPosition = holder.getAdapterPosition();
        final UgcUser user = users.get(holder.getAdapterPosition());

        boolean isFollow = user.isFollow();
        String avatar = user.getAvatar();
        String nickName = user.getNickname();

        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.avatar)
                .error(R.drawable.avatar);

        Glide.with(context).load(avatar).apply(options).into(holder.avatarView);
        holder.nameView.setText(nickName);

        // 设置关注, 已关注状态显示不同
        if (isFollow) {
            holder.followView.setText("已关注");
        } else {
            holder.followView.setText("关注");
        }

        // 头像点击 -> 用户资料页面
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserCenterActivity.start((Activity) context, user.getId());
            }
        });

        // 关注
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only setFollowState fills followStates, so a position never set falls back to
                // user.isFollow().
                boolean alreadyFollowed = followStates.get(tempPosition, user.isFollow());

                listener.onFollowClick(holder.followView,
                        tempPosition, alreadyFollowed, user);

            }
        });

        // Width wraps the content and height fills the parent; the margins chosen below are
        // applied to the item layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // 布局间隔
        if (position == 0) { // 第一个

            // Only the first item gets a 10dp left margin, and every item gets 10dp on the right.
            // With three items this gives 10, item, 10, item, 10, item, 10, so each gap is 10dp.
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 10), // 左
                    DensityUtil.dip2px(AppApplication.getContext(), 0), // 上
                    DensityUtil.dip2px(AppApplication.getContext(), 10), // 右
                    DensityUtil.dip2px(AppApplication.getContext(), 0)); // 下

        } else {
            params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0), // 左
                    DensityUtil.dip2px(AppApplication.getContext(), 0), // 上
                    DensityUtil.dip2px(AppApplication.getContext(), 10), // 右
                    DensityUtil.dip2px(AppApplication.getContext(), 0)); // 下
        }

        holder.itemLayout.setLayoutParams(params);
    }

    public interface OnRecommendUserClickListener {
        void onFollowClick(TextView followView, int position,
                           boolean alreadyFollow, UgcUser user);
    }

    /**
     * Writes the cache that the follow handler reads and also the UgcUser's own flag, so the next
     * full bind, which reads user.isFollow(), shows the same label. position must be a valid index
     * into users.
     */
    public void setFollowState(int position, boolean followed) {

        followStates.put(position, followed);
        users.get(position).setFollow(followed);
    }

    @Override
    public int getAdapterItemCount() { return users.size(); }
}
