/*
 * Binds NewUserFans records into rows of a follow list: an avatar, optional rank and VIP badges, a
 * nickname and a follow button whose look and action depend on two flags. onCreateViewHolder
 * inflates the follow-item layout into MyViewHolder, and onBindViewHolder passes it to bindItem
 * for all per-row work. pageType, set once in the constructor, picks the logic. On "my" the button
 * combines isFollowed and isFriend; on "other" it uses isFollowed alone. Every follow or unfollow
 * callback writes only isFollowed into the shared list item, then calls notifyDataSetChanged so
 * rows are redrawn from the new flag.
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
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder must cast holders back to
 * MyViewHolder.
 */
public class NewMessageFollowActivityAdapter extends RecyclerView.Adapter {

    /**
     * Serves inflation, Glide, resource lookups and activity launches. The avatar click casts it
     * to Activity, so callers must pass an Activity.
     */
    private Context context;
    /**
     * This is the caller's list object, not a copy. Follow callbacks change its items in place,
     * and its size is the row count.
     */
    private List<NewUserFans> fans;
    // "my" for the current user's own list, "other" for another user's list
    private String pageType;

    /**
     * Looks up the five views of item_new_user_follow_content once per inflated row, so rebinding
     * a recycled row skips the id lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        ImageView rankIcon;
        ImageView vipRankIcon;
        TextView nickname;
        TextView actionButton;

        public MyViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.user_center_append_follow_content_item_image);
            rankIcon = (ImageView) view.findViewById(R.id.user_center_append_follow_content_item_rank);
            vipRankIcon = (ImageView) view.findViewById(R.id.user_center_append_follow_content_item_vip_rank);
            nickname = (TextView) view.findViewById(R.id.user_center_append_follow_content_item_name);
            actionButton = (TextView) view.findViewById(R.id.user_center_append_follow_content_item_action_button);
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies layout params. viewType is unused because there is a single row layout.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_user_follow_content, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Every view is reset from fans.get(position), because a recycled holder keeps the visibility,
     * label, colours and listeners of its previous row. The click listeners capture position and
     * read the list only when tapped.
     */
    public void bindItem(NewMessageFollowActivityAdapter.MyViewHolder holder, final int position) {
        // The same placeholder and error image applies to the avatar and both badges, so a badge
        // that fails to load shows the default account image.
        RequestOptions options = new RequestOptions().error(R.mipmap.account_default).placeholder(R.mipmap.account_default);
        Glide.with(context).load(fans.get(position).getAvatar()).apply(options).into(holder.avatar);

        // A badge shows only for a non-null, non-empty URL. Otherwise it is set GONE, so no empty
        // slot or stale badge from another row remains.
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
            // Hidden when the logged-in user's objectId equals this entry's id. getId is called on
            // every entry while someone is logged in, so ids must be non-null.
            holder.actionButton.setVisibility(View.GONE);
        } else {
            // The button is restored explicitly, because a recycled holder may have been hidden
            // for the current user's entry.
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // Each branch sets style, label, colour and listener together, so the button never mixes
        // states from two rows.
        switch (pageType) {
            case "my":
                // Both flags true shows "互相关注" (mutual follow). Trace: a successful unfollow sets
                // isFollowed false while isFriend stays true. The rebind lands in the fourth
                // branch and shows "关注". Following again sets isFollowed true and returns here.
                if (fans.get(position).isFollowed() && fans.get(position).isFriend()) {
                    holder.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.user_center_append_friends_active_style));
                    holder.actionButton.setText("互相关注");
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The login check happens at click time. Without a current user the
                            // tap opens LoginNewActivity.start instead of calling followUser.
                            if (AVUser.getCurrentUser() == null) {
                                LoginNewActivity.start(context);
                            } else {
                                // Unfollow paths pass -1 and follow paths pass 1. The unfollow
                                // paths pair with the "取消关注" toast.
                                LeanCloudApi.followUser(fans.get(position).getId(), -1, new LeanCloudApi.OnFollowUserListener() {
                                    @Override
                                    public void onSuccess(boolean isSuccess) {
                                        ToastUtil.showToast("取消关注");
                                        // Only isFollowed is written. isFriend is never changed by
                                        // this adapter, so it keeps the value the list was loaded
                                        // with.
                                        fans.get(position).setFollowed(false);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        // On error the toast reads "取消关注失败" (unfollow failed). The
                                        // item is unchanged, so the button still offers the same
                                        // action.
                                        ToastUtil.showToast("取消关注失败");
                                    }
                                });
                            }
                        }
                    });

                } else if (fans.get(position).isFollowed() && !fans.get(position).isFriend()) {
                    // Followed but not mutual shows the grey not-active "已关注" (followed) button. A
                    // successful unfollow sets isFollowed false, and the rebind moves the row to
                    // the third branch.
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
                                        fans.get(position).setFollowed(false);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        ToastUtil.showToast("取消关注失败");
                                    }
                                });
                            }
                        }
                    });
                } else if (!fans.get(position).isFollowed() && !fans.get(position).isFriend()){
                    // Neither flag set shows the orange "关注" (follow) button. Success sets
                    // isFollowed true, and the rebind moves the row to the second branch.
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
                                        // notifyDataSetChanged rebinds all rows rather than one,
                                        // so this row's branch is chosen again from the updated
                                        // flags.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        // The follow failure toast is "关注失败" (follow failed),
                                        // distinct from the unfollow failure text.
                                        ToastUtil.showToast("关注失败");
                                    }
                                });
                            }
                        }
                    });

                } else if (!fans.get(position).isFollowed() && fans.get(position).isFriend()) {
                    // A friend that is not followed looks and acts like the branch above. Together
                    // the four branches cover every flag combination, so on "my" the button is
                    // always set.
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
                                        // Following sets isFollowed true while isFriend is already
                                        // true, so the rebind returns this row to the mutual
                                        // branch.
                                        fans.get(position).setFollowed(true);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        ToastUtil.showToast("关注失败");
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case "other":
                // On another user's list isFriend is ignored and only isFollowed decides between
                // the grey "已关注" and the orange "关注".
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
                                        // The same isFollowed flag is used as on the "my" page, so
                                        // an item's state reads the same under either pageType.
                                        fans.get(position).setFollowed(false);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AVException e) {
                                        ToastUtil.showToast("取消关注失败");
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // Unfollowed entries use the active orange style, like the follow branches on
                    // the "my" page.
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
                                        ToastUtil.showToast("关注失败");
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
        // Replaced on each bind. Opening a profile needs no login, unlike the follow button.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the adapter was created with a non-Activity
                // context.
                NewUserCenterActivity.start((Activity) context, fans.get(position).getId());
            }
        });
    }

    /**
     * Keeps the references as given. A null fans makes getItemCount throw, and a null pageType
     * makes the switch in bindItem throw NullPointerException.
     */
    public NewMessageFollowActivityAdapter(Context context, List<NewUserFans> fans, String pageType) {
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
        // There is only one view type, so viewType is passed through but not used.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because every holder this adapter creates is a MyViewHolder.
        bindItem((MyViewHolder) holder, position);
    }
}
