/*
 * Binds a list of NewUserFans records into RecyclerView rows, each with an avatar, optional rank
 * and VIP rank badges, a nickname and a follow toggle button. onCreateViewHolder inflates one
 * layout into MyViewHolder, and onBindViewHolder hands each holder to bindItem, which does all the
 * per-row work. The fans list is shared by reference with the caller. Click callbacks flip flags
 * on its items and call notifyDataSetChanged, so visible rows are redrawn from the new flags.
 * pageType, fixed at construction, picks the flag that drives the button: isFriend for "my" and
 * isFollowed for "other".
 */
package com.garvomex.mengqu.adapter.social.message;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.social.NewUserFans;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and are
 * cast back to MyViewHolder before binding.
 */
public class NewMessageFansActivityAdapter extends RecyclerView.Adapter {


    /**
     * Used for inflation, Glide loads, resource lookups and starting activities. The avatar click
     * casts it to Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * This is the caller's own list object. Its size is the row count, and the follow callbacks
     * change its items in place.
     */
    private List<NewUserFans> fans;
    // "my" for the current user's own list, "other" for another user's list
    private String pageType;

    /**
     * Holds the five row views, looked up once for each inflated view, so rebinding a recycled row
     * does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        ImageView rankIcon;
        ImageView vipRankIcon;
        TextView nickname;
        TextView actionButton;

        public MyViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.user_center_append_new_content_item_image);
            rankIcon = (ImageView) view.findViewById(R.id.user_center_append_new_content_item_rank);
            vipRankIcon = (ImageView) view.findViewById(R.id.user_center_append_new_content_item_vip_rank);
            nickname = (TextView) view.findViewById(R.id.user_center_append_new_content_item_name);
            actionButton = (TextView) view.findViewById(R.id.user_center_append_new_content_item_action_button);
        }
    }

    /**
     * Passing parent lets the root layout params resolve against the RecyclerView. attachToRoot is
     * false because RecyclerView adds the row itself, and viewType is ignored because there is
     * only one layout.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_user_content, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Sets every view from fans.get(position), including visibility, because a recycled holder
     * still carries the badges, label and listeners of the row it showed before.
     */
    public void bindItem(final MyViewHolder holder, final int position) {

        // One options object serves all three image loads, so a rank badge that is pending or
        // fails to load also shows the default account image.
        RequestOptions options = new RequestOptions().error(R.mipmap.account_default).placeholder(R.mipmap.account_default);
        Glide.with(context).load(fans.get(position).getAvatar()).apply(options).into(holder.avatar);
        // A badge is shown only for a non-null, non-empty URL. Otherwise it is set GONE, so no
        // space is left and a badge from the holder's previous row does not linger.
        if (fans.get(position).getRank() != null && !fans.get(position).getRank().equals("")) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(fans.get(position).getRank()).apply(options).into(holder.rankIcon);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
        }
        if (fans.get(position).getVipRank() != null && !fans.get(position).getVipRank().equals("")) {
            holder.vipRankIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(fans.get(position).getVipRank()).apply(options).into(holder.vipRankIcon);
        } else {
            holder.vipRankIcon.setVisibility(View.GONE);
        }
        holder.nickname.setText(fans.get(position).getNickname());
        // No follow button on the current user's own entry
        if (AVUser.getCurrentUser() != null && fans.get(position).getId().equals(AVUser.getCurrentUser().getObjectId())) {
            // Reached when the logged-in user's objectId equals this entry's id. getId is
            // dereferenced whenever a user is logged in, so entries need a non-null id.
            holder.actionButton.setVisibility(View.GONE);
        } else {
            // The button must be made VISIBLE again explicitly, because this holder may have been
            // hidden while bound to the current user's entry.
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // Each branch sets the button's style, label, colour and listener together, so a rebind
        // fully replaces the previous button state.
        switch (pageType) {
            case "my":
                // Example: with isFriend true the button shows "互相关注" (mutual follow). A
                // successful tap sends -1 and sets isFriend false, and the rebind then takes the
                // else branch and shows "关注" (follow).
                if (fans.get(position).isFriend()) {
                    holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_center_append_friends_active_style));
                    holder.actionButton.setText("互相关注");
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked at click time, not bind time. A user who logs out
                            // after the row was bound is sent to LoginNewActivity.start instead of
                            // reaching followUser.
                            if (AVUser.getCurrentUser() == null) {
                                LoginNewActivity.start(context);
                            } else {
                                // Every unfollow path passes -1 and every follow path passes 1.
                                LeanCloudApi.followUser(fans.get(position).getId(), -1, new LeanCloudApi.OnFollowUserListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        ToastUtil.showToast("取消关注");
                                        // Only the local flag changes. notifyDataSetChanged
                                        // rebinds all rows, so this button picks up its new label
                                        // and listener.
                                        fans.get(position).setFriend(false);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        // On failure the item is left untouched, so the button
                                        // keeps its state and the same tap can be tried again.
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_center_append_friends_active_style));
                    holder.actionButton.setText("关注");
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVUser.getCurrentUser() == null) {
                                LoginNewActivity.start(context);
                            } else {
                                LeanCloudApi.followUser(fans.get(position).getId(), 1, new LeanCloudApi.OnFollowUserListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        ToastUtil.showToast("已关注");
                                        fans.get(position).setFriend(true);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case "other":
                // On another user's list only isFollowed matters. Followed entries get the
                // not-active style with dark grey "已关注" (followed) text.
                if (fans.get(position).isFollowed()) {
                    holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_center_append_friends_not_active_style));
                    holder.actionButton.setText("已关注");
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextDarkGrey_1));
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVUser.getCurrentUser() == null) {
                                LoginNewActivity.start(context);
                            } else {
                                LeanCloudApi.followUser(fans.get(position).getId(), -1, new LeanCloudApi.OnFollowUserListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        ToastUtil.showToast("取消关注");
                                        // This writes isFollowed rather than isFriend, so the two
                                        // page types keep separate flags on the same model item.
                                        fans.get(position).setFollowed(false);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_center_append_friends_active_style));
                    holder.actionButton.setText("关注");
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVUser.getCurrentUser() == null) {
                                LoginNewActivity.start(context);
                            } else {
                                LeanCloudApi.followUser(fans.get(position).getId(), 1, new LeanCloudApi.OnFollowUserListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        ToastUtil.showToast("已关注");
                                        fans.get(position).setFollowed(true);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        // Set on every bind, replacing the earlier listener. Opening a profile needs no login
        // check.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context, such as the application context.
                NewUserCenterActivity.start((Activity) context, fans.get(position).getId());
            }
        });
    }

    /**
     * Stores the arguments as given. fans must be non-null because getItemCount reads its size,
     * and pageType must be non-null because a switch on a null String throws NullPointerException.
     */
    public NewMessageFansActivityAdapter(Context context, List<NewUserFans> fans, String pageType) {
        this.context = context;
        this.fans = fans;
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only ever returns MyViewHolder.
        bindItem((MyViewHolder) holder, position);
    }
}
