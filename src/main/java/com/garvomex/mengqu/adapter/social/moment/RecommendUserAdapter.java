/*
 * Shows recommended users as cards with an avatar, a nickname and a follow button. Binding takes
 * the follow state from followStates, falling back to the UgcUser's own flag. toggleFollow calls
 * LeanCloudApi.followUser with 1 to follow, or with -2 to unfollow after a FollowDialog
 * confirmation. The button is tagged with its bound position, and the callbacks check it through
 * isBoundTo before touching the button, so a recycled view showing another user is left alone
 * while the map and the UgcUser are still updated. Tapping a card opens the shop page for shop
 * users and the user page otherwise.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.FollowDialog;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendUserAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference, and every entry is shown; nothing caps the count.
     */
    private List<UgcUser> users;

    /**
     * Written only by the follow and unfollow success callbacks. A position never toggled here
     * reads the UgcUser's own flag.
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();

    public RecommendUserAdapter(Context c, List<UgcUser> userList) {
        context = c;
        users = userList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindViewHolder((RecommendUserVH) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    class RecommendUserVH extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView avatarImage;
        TextView nicknameText;
        TextView followButton;

        RecommendUserVH(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            avatarImage = (ImageView) itemView.findViewById(R.id.user_avatar_image);
            nicknameText = (TextView) itemView.findViewById(R.id.nickname_text);
            followButton = (TextView) itemView.findViewById(R.id.follow_button);
        }
    }

    public RecommendUserVH createViewHolder(View view) {
        return new RecommendUserVH(view);
    }

    public RecommendUserVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_user_recommend_item, parent, false);
        return new RecommendUserVH(view);
    }

    public void bindViewHolder(RecommendUserVH recommendUserVH, final int position, boolean isItem) {

        // The background is set again on each bind so a recycled card always has the rounded
        // style.
        recommendUserVH.container.setBackground(context.getResources().getDrawable(R.drawable.corners_bg));

        final UgcUser user = users.get(position);
        String avatar = user.getAvatar();
        String nickname = user.getNickname();
        // Kept final so the card's click listener can capture it.
        final boolean isShop = user.isShop();

        // A position never toggled here falls back to the UgcUser's flag, which a toggle also sets.
        boolean isFollowed = followStates.get(position, user.isFollow());

        // The avatar is cropped to a circle, and ic_empty serves as both the loading and the error
        // image.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty);
        Glide.with(context).load(avatar).apply(options).into(recommendUserVH.avatarImage);

        recommendUserVH.nicknameText.setText(nickname);

        if (isFollowed) {
            recommendUserVH.followButton.setText("已关注");
        } else {
            recommendUserVH.followButton.setText("关注");
        }

        // The tag records which position this button shows now; isBoundTo compares it when a
        // follow callback returns.
        recommendUserVH.followButton.setTag(position);
        recommendUserVH.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position and user, so the request targets the user shown
                // when the listener was set.
                toggleFollow(recommendUserVH.followButton, position, user);
            }
        });

        recommendUserVH.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Context is cast to Activity here, so the adapter must be built with an
                // Activity for card taps to work.
                if (isShop) {
                    ShopCenterActivity.start((Activity) context, user.getId());
                } else {
                    NewUserCenterActivity.start((Activity) context, user.getId());
                }
            }
        });

        // The first card gets a 12dp left margin and the others 5dp. Every card gets 5dp on the
        // right and 10dp above and below.
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            containerLayoutParams.setMargins(DensityUtil.dip2px(context, 12), DensityUtil.dip2px
                    (context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px
                    (context, 10));
        } else {
            containerLayoutParams.setMargins(DensityUtil.dip2px(context, 5), DensityUtil.dip2px
                    (context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px
                    (context, 10));
        }
        recommendUserVH.container.setLayoutParams(containerLayoutParams);
    }

    private void toggleFollow(final TextView followBtn, final int position, final UgcUser ugcUser) {
        // A false flag means a dialog or request for this button is still pending, so the tap is
        // dropped.
        if (!followBtn.isClickable()) {
            return;
        }

        followBtn.setClickable(false);

        if (AVUser.getCurrentUser() == null) {
            // No request starts here, so the flag is restored at once before the login page opens.
            followBtn.setClickable(true);
            LoginNewActivity.start(context);
        } else {
            // Uses the same lookup as bindViewHolder, so the action matches the label shown.
            boolean isFollowed = followStates.get(position, ugcUser.isFollow());
            final String targetId = ugcUser.getId();

            if (isFollowed) {
                // Unfollowing needs confirmation. The cancel listener restores the flag when the
                // back key closes the dialog, since touches outside it do not close it.
                FollowDialog.Builder builder = new FollowDialog.Builder(context);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(false);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        followBtn.setClickable(true);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        followBtn.setClickable(true);
                        dialog.dismiss();
                    }
                });

                builder.setMessage(context.getResources().getString(R.string.cancel_follow));
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // -2 asks to unfollow. The state is set from which request was sent, not
                        // from the callback's argument.
                        LeanCloudApi.followUser(targetId, -2, new LeanCloudApi.OnFollowUserListener() {
                            @Override
                            public void onSuccess(boolean isFollowed) {
                                dialog.dismiss();
                                followStates.put(position, false);
                                ugcUser.setFollow(false);
                                // Only a button still bound to this position gets the new text and
                                // flag. The stored state is updated either way, so a later bind
                                // shows it.
                                if (isBoundTo(followBtn, position)) {
                                    followBtn.setClickable(true);
                                    followBtn.setText("关注");
                                }
                            }

                            @Override
                            public void onError(AVException e) {
                                // The dialog is closed on error as on success, and the follow
                                // state stays as it was.
                                dialog.dismiss();
                                if (isBoundTo(followBtn, position)) {
                                    followBtn.setClickable(true);
                                }
                                ToastUtil.showToast("取消关注失败");
                            }
                        });
                    }
                });
                builder.create().show();
            } else {
                // Following starts the request at once with 1, with no dialog.
                LeanCloudApi.followUser(targetId, 1, new LeanCloudApi.OnFollowUserListener() {
                    @Override
                    public void onSuccess(boolean isFollowed) {
                        followStates.put(position, true);
                        ugcUser.setFollow(true);
                        if (isBoundTo(followBtn, position)) {
                            followBtn.setClickable(true);
                            followBtn.setText("已关注");
                        }
                    }

                    @Override
                    public void onError(AVException e) {
                        // On failure nothing but the flag changes, so the next tap retries the
                        // follow.
                        if (isBoundTo(followBtn, position)) {
                            followBtn.setClickable(true);
                        }
                        ToastUtil.showToast("关注失败");
                    }
                });
            }
        }

    }

    /**
     * Returns true only for an Integer tag equal to position. For example, a button tagged 4
     * checked against position 2 returns false, and so does an untagged button.
     */
    private boolean isBoundTo(TextView followBtn, int position) {
        Object tag = followBtn.getTag();
        return tag instanceof Integer && (Integer) tag == position;
    }

}
