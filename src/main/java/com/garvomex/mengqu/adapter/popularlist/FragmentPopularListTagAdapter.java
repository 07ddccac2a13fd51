/*
 * Binds PopularListTagData rows to a ranking list whose layout is chosen by the listType given at
 * construction. Types 0, 1, 2, 5 and 6 show a person-style row with a follow button, type 3 shows
 * a circle row with a join button, and any other value matches no case, so it sets no row text or
 * button. onBindViewHolder paints the action button from the row's followed or joined flag, then
 * routes its click to toggleFollow or joinCircle. Those methods call LeanCloudApi, flip the flag
 * in the shared list on success and redraw every row, which repaints the button. Avatar taps open
 * a circle page for type 3 and a user page otherwise.
 */
package com.garvomex.mengqu.adapter.popularlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.rank.PopularListTagData;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class FragmentPopularListTagAdapter extends RecyclerView.Adapter<FragmentPopularListTagAdapter.MyViewHolder> {
    /**
     * Used for inflating rows, Glide, resources and starting screens; the avatar tap casts it to
     * Activity for every type except 3, so those lists need an Activity here.
     */
    private Context context;
    /**
     * Kept by reference, not copied: the follow and join callbacks change its items in place, so
     * the caller's list sees the new flags too.
     */
    private List<PopularListTagData> data;
    /**
     * Fixed for the adapter's life, so every row takes the same switch case and the views hidden
     * in one case never need to be shown again.
     */
    private int listType;

    public FragmentPopularListTagAdapter(Context context, List<PopularListTagData> data,int listType) {
        this.context = context;
        this.data = data;
        this.listType = listType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_popular_list_tag_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Placeholder and error use the same image, so a loading avatar and a failed or missing
        // avatar look the same.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.small_subject_product_fragment_a8)
                .error(R.mipmap.small_subject_product_fragment_a8);

        // listType 3 lists circles, the other types list users
        switch (listType) {
            // Types 0 and 1 bind alike: the subtitle is the follower count after its label, the
            // description shows below, and the extra line is hidden.
            case 0:
                updateFollowButton(holder, position);

                Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
                holder.nameText.setText(data.get(position).getNickname());
                holder.subtitleText.setText("粉丝数:" + data.get(position).getNumberOfFollower());
                holder.descriptionText.setText(data.get(position).getDescription());
                holder.extraText.setVisibility(View.GONE);

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                toggleFollow(position);
                        }
                    });
                break;
            case 1:
                updateFollowButton(holder, position);

                Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
                holder.nameText.setText(data.get(position).getNickname());
                holder.subtitleText.setText("粉丝数:" + data.get(position).getNumberOfFollower());
                holder.descriptionText.setText(data.get(position).getDescription());
                holder.extraText.setVisibility(View.GONE);

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(position);
                    }
                });
                break;
            // Type 2 moves the description into the subtitle and hides both the extra and
            // description lines, leaving a two-line row.
            case 2:
                updateFollowButton(holder, position);

                Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
                holder.nameText.setText(data.get(position).getNickname());
                holder.subtitleText.setText(data.get(position).getDescription());
                holder.extraText.setVisibility(View.GONE);
                holder.descriptionText.setVisibility(View.GONE);

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(position);
                    }
                });
                break;
            // Circle row: the subtitle shows the member count, the extra line shows the thumbs-up
            // count, and the button uses joined state instead of followed state.
            case 3:
                updateJoinButton(holder, position);

                Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
                holder.nameText.setText(data.get(position).getNickname());
                holder.subtitleText.setText("成员:" + data.get(position).getNumberOfPeople());
                holder.extraText.setText("点赞:" + data.get(position).getNumberThumb());
                holder.descriptionText.setText(data.get(position).getDescription());

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinCircle(position);
                    }
                });
                break;
            // Type 5 shows the description in both the subtitle and description views, with
            // popularity in the extra line.
            case 5:
                updateFollowButton(holder, position);

                Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
                holder.nameText.setText(data.get(position).getNickname());
                holder.subtitleText.setText(data.get(position).getDescription());
                holder.extraText.setText("人气:" + data.get(position).getNumberOfPopular());
                holder.descriptionText.setText(data.get(position).getDescription());

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(position);
                    }
                });
                break;
            // Type 6 is type 5 with the brand name as subtitle.
            case 6:
                updateFollowButton(holder, position);

                Glide.with(this.context).load(data.get(position).getAvatar()).apply(options).into(holder.avatarView);
                holder.nameText.setText(data.get(position).getNickname());
                holder.subtitleText.setText(data.get(position).getNameOfBrand());
                holder.extraText.setText("人气:" + data.get(position).getNumberOfPopular());
                holder.descriptionText.setText(data.get(position).getDescription());

                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(position);
                    }
                });
                break;
        }

        // Bound for every type after the switch, so even types that match no case still open a
        // page from the avatar.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listType == 3) {
                    CircleDetailActivity.start(context, data.get(position).getId());
                }else {
                    NewUserCenterActivity.start((Activity) context, data.get(position).getId());
                }

            }
        });
    }

    /**
     * Called on each bind, so a recycled holder always gets both branches' three properties set
     * and keeps no style from its last row.
     */
    private void updateJoinButton(final MyViewHolder holder, final int position) {
        if(data.get(position).isJoined()) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_c6));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.follow_button_12c));
            holder.actionButton.setText("已加入");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_d6));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));
            holder.actionButton.setText("加入");

        }

    }

    /**
     * Checks sign-in first; with no current AVUser it only opens the login screen and sends no
     * request.
     */
    private void joinCircle(final int position) {
        if (AVUser.getCurrentUser() == null) {
            LoginNewActivity.start(context);
        } else {
            final String id = data.get(position).getId();
            // Read once at tap time so the request and its callback agree. For example, joined
            // false sends 1, and success then stores true.
            final boolean joined = data.get(position).isJoined();

            // -1 leaves the circle, 1 joins it
            LeanCloudApi.joinCircle(id, joined ? -1 : 1 , new LeanCloudApi.OnJoinCircleListener() {
                @Override
                public void onSuccess() {
                    if (!joined) {
                        ToastUtil.showMessage("已加入圈子");
                        data.get(position).setJoined(true);
                    } else {
                        ToastUtil.showMessage("已退出圈子");
                        data.get(position).setJoined(false);
                    }
                    // Rebinds every row, which reruns updateJoinButton and repaints the tapped
                    // row's button from the new flag.
                    notifyDataSetChanged();
                }

                // On failure the flag is left as it was, so the button keeps its old look.
                @Override
                public void onError(AVException e) {
                    if (!joined) {
                        ToastUtil.showMessage("加入圈子失败");
                    } else {
                        ToastUtil.showMessage("成功退出失败");
                    }

                }
            });
        }

    }

    /**
     * Uses the same drawables and colours as updateJoinButton, so the two states look alike across
     * both list kinds.
     */
    private void updateFollowButton (final MyViewHolder holder, final int position) {
        if (data.get(position).isFollowed()) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_c6));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.follow_button_12c));
            holder.actionButton.setText("已关注");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.follow_button_d6));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));
            holder.actionButton.setText("关注");
        }

    }

    /**
     * Branches on the followed flag at tap time. Both branches check sign-in, then send -1 to
     * unfollow or 1 to follow.
     */
    private void toggleFollow(final int position) {
        if (data.get(position).isFollowed()) {
            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.start(context);
            } else {
                // -1 unfollows the user
                LeanCloudApi.followUser(data.get(position).getId(), -1, new LeanCloudApi.OnFollowUserListener() {
                    // The followed argument is not read; the new flag comes from the branch taken.
                    @Override
                    public void onSuccess(boolean followed) {
                        ToastUtil.showSuccess("取消关注");
                        data.get(position).setFollowed(false);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        // Shows the exception's localized message and leaves the flag and button
                        // unchanged.
                        ToastUtil.showError(e.getLocalizedMessage());
                    }
                });
            }
        } else {
            if (AVUser.getCurrentUser() == null) {
                LoginNewActivity.start(context);
            } else {
                // 1 follows the user; success stores true and redraws, so the button turns to the
                // followed style.
                LeanCloudApi.followUser(data.get(position).getId(), 1, new LeanCloudApi.OnFollowUserListener() {
                    @Override
                    public void onSuccess(boolean followed) {
                        ToastUtil.showSuccess("已关注");
                        data.get(position).setFollowed(true);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(AVException e) {
                        ToastUtil.showError(e.getLocalizedMessage());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's live size, so changes made through the same list show after the
        // next notify.
        return data.size();
    }

    /**
     * Caches the row's views once per holder so binding does no lookups; actionButton is a
     * TextView styled as a button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView subtitleText;
        TextView extraText;
        TextView descriptionText;
        TextView actionButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            avatarView = (CircleImageView) itemView.findViewById(R.id.avatarView);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            subtitleText = (TextView) itemView.findViewById(R.id.subtitle_tv);
            extraText = (TextView) itemView.findViewById(R.id.extra_tv);
            descriptionText = (TextView) itemView.findViewById(R.id.description_tv);
            actionButton = (TextView) itemView.findViewById(R.id.action_button);

        }
    }
}
