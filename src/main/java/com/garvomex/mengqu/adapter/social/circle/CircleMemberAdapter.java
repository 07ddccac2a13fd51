/*
 * Renders circle members as list rows, each with an avatar, role label, join date, post count,
 * activity score, a follow button and a manage button. Binding reads one CircleMember per row and
 * picks the button states from the signed-in AVUser and the member's fields. It also records each
 * row's follow flag in followedStates. Clicks only forward to an OnItemClickListener. After the
 * listener completes a follow change, setFollowed must be called so the flag map and the model
 * agree on the next click and the next bind.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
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
import com.garvomex.mengqu.model.circle.CircleMember;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

// 圈子成员列表adapter
public class CircleMemberAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Stored as passed in, so the caller's list is the one indexed by binding, setFollowed and the
     * item count.
     */
    private List<CircleMember> members;
    /**
     * Null until setOnItemClickListener is called. Handlers are attached only during binding, so
     * rows bound while this is null get none until they bind again.
     */
    private OnItemClickListener listener;
    /**
     * Follow flag per list position, written on every bind and by setFollowed. Keys are
     * positions, so inserting or removing members shifts them until the affected rows bind again.
     */
    private SparseBooleanArray followedStates = new SparseBooleanArray();

    public CircleMemberAdapter(Context context, List<CircleMember> members) {
        this.context = context;
        this.members = members;
    }

    // view holder for an existing view
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return newViewHolder(view);
    }

    // view holder for a newly inflated item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    public CircleMemberVH newViewHolder(View view) {
        return new CircleMemberVH(view);
    }

    /**
     * Inflates without attaching to parent, so RecyclerView can add the view itself while the
     * layout's params are kept.
     */
    public CircleMemberVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new CircleMemberVH(LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false));
    }

    // bind item data
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindMember((CircleMemberVH) holder, position, isItem);
    }

    @SuppressLint("SetTextI18n")
    public void bindMember(final CircleMemberVH holder, int position, boolean isItem) {
        // root view
        holder.root.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

        // The row's current adapter position selects the model and is captured by the click
        // handlers below, while the position argument keys followedStates.
        final int adapterPosition = holder.getAdapterPosition();
        final CircleMember member = members.get(adapterPosition);
        final String id = member.getId();
        String avatar = member.getAvatar();
        String nickname = member.getNickname();
        // Multiplying by the long literal 1000L does the arithmetic in long, e.g. 1500000000
        // becomes 1500000000000, before formatting as yyyy-MM-dd.
        String joinedDate = TimeUtil.formatTime("yyyy-MM-dd", member.getCreatedTime() * 1000L);
        // -1-商家, 2-管理员, 3-圈主
        int role = member.getRole();
        // member in circle related info
        int numberOfUgc = member.getNumberOfUgc();
        int activity = member.getActivity();
        boolean followed = member.isFollowed();
        //当前用户的职位
        int loginrole = member.getLoginrole();
        // load avatar and bind info
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.ic_default_loading)
                .error(R.mipmap.ic_default_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide crops the avatar to a circle and shows the loading mipmap while fetching and on
        // error; DiskCacheStrategy.ALL keeps both the fetched and the transformed images on disk.
        Glide.with(context).load(avatar).apply(options).into(holder.avatar);
        // Role 0 hides the label, while -1, 2 and 3 show it with the matching title.
        if (role == 0) {
            holder.roleLabel.setVisibility(View.GONE);
        } else if (role == -1) {
            holder.roleLabel.setVisibility(View.VISIBLE);
            holder.roleLabel.setText("商家");
        } else if (role == 2) {
            holder.roleLabel.setVisibility(View.VISIBLE);
            holder.roleLabel.setText("管理员");
        } else if (role == 3) {
            holder.roleLabel.setVisibility(View.VISIBLE);
            holder.roleLabel.setText("圈主");
        }
        // bind follow button state
        AVUser currentUser = AVUser.getCurrentUser();
        holder.followButton.setVisibility(View.VISIBLE);
        // With no signed-in user, the button always gets the unfollowed style and the flag is
        // false, whatever the model holds.
        if (currentUser == null) {
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.xinajianqueding));
            followedStates.put(position, false);
        } else if (currentUser.getObjectId().equals(id)) {
            // 如果当前用户为该member,不显示关注按钮
            holder.followButton.setVisibility(View.GONE);
        } else {
            // Style and flag both come from the model's followed value, so a rebound row shows
            // whatever setFollowed last stored.
            if (followed) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.colorGray));
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.yijiandinggary));

                followedStates.put(position, true);
            } else {
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.xinajianqueding));

                followedStates.put(position, false);
            }
        }

        // The manage button shows for a signed-out viewer and hides on the viewer's own row.
        // Otherwise it shows only when the viewer's role number is greater than the member's, e.g.
        // loginrole 3 over role 2 shows it, while 2 over 2 hides it.
        if (currentUser == null) {
            holder.manageButton.setVisibility(View.VISIBLE);
        } else if (currentUser.getObjectId().equals(id)) {
            holder.manageButton.setVisibility(View.GONE);
        } else {
            if (loginrole > role) {
                holder.manageButton.setVisibility(View.VISIBLE);
            } else {
                holder.manageButton.setVisibility(View.GONE);
            }
        }


        // bind info
        holder.nickname.setText(nickname);
        holder.joinedTime.setText(joinedDate + "加入圈子");
        holder.ugcCount.setText("共" + numberOfUgc + "篇圈内发文");
        holder.activityLevel.setText("圈活跃度：" + activity);

        // set on item click listener
        if (listener != null) {
            // avatar
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured member id string rather than a position.
                    listener.onAvatarClick(id);
                }
            });
            // follow button
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when clicked, not captured at bind, so a toggle already applied through
                    // setFollowed is reported without rebinding.
                    boolean followed = followedStates.get(adapterPosition);
                    // The member and button are the ones captured at bind, so the listener can
                    // restyle this button directly.
                    listener.onFollowClick(adapterPosition, followed, member, holder.followButton);
                }
            });
            // manage button
            holder.manageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the role label as well as the button, so the listener can update
                    // the label without a rebind.
                    listener.onManageClick(adapterPosition, member, holder.manageButton, holder.roleLabel);
                }
            });
        }
    }


    /**
     * Writes both the position-keyed flag read by the follow click and the model read by the next
     * bind. The position must be a valid index into members, or get throws.
     */
    public void setFollowed(int position, boolean state) {
        followedStates.put(position, state);
        members.get(position).setFollowed(state);
    }

    // item count
    @Override
    public int getAdapterItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return members.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onManageClick(int position, CircleMember member, ImageView manageButton, TextView roleLabel);

        void onFollowClick(int position, boolean state, CircleMember member, TextView followButton);

        void onAvatarClick(String id);
    }

    /**
     * Looks up each child view once per holder; the item layout must supply these ids with these
     * view types or the casts fail.
     */
    class CircleMemberVH extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView avatar;
        TextView roleLabel;
        TextView nickname;
        TextView joinedTime;
        TextView ugcCount;
        TextView activityLevel;
        TextView followButton;
        ImageView manageButton;

        CircleMemberVH(View itemView) {
            super(itemView);
            this.root = (LinearLayout) itemView.findViewById(R.id.root_view);
            this.avatar = (ImageView) itemView.findViewById(R.id.avatar_image_iv);
            this.roleLabel = (TextView) itemView.findViewById(R.id.role_label_tv);
            this.nickname = (TextView) itemView.findViewById(R.id.nickname_tv);
            this.joinedTime = (TextView) itemView.findViewById(R.id.joined_time_tv);
            this.ugcCount = (TextView) itemView.findViewById(R.id.ugc_count_tv);
            this.activityLevel = (TextView) itemView.findViewById(R.id.activity_level_tv);
            this.followButton = (TextView) itemView.findViewById(R.id.follow_tv);
            this.manageButton = (ImageView) itemView.findViewById(R.id.manage_iv);
        }
    }

}
