/*
 * Lists at most three recommended circles, each with avatar, name, description and member count,
 * and lets the user join or leave each one. Binding copies each Circle's joined flag into
 * joinStates by position. toggleJoin reads that map and calls LeanCloudApi.joinCircle with 1 to
 * join, or with -1 to leave after a confirm dialog. On success it updates the button text,
 * joinStates and the Circle together. Tapping the row opens the circle detail page, or the login
 * page when no user is signed in.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.api.LeanCloudApi;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.CircleConfirmDialog;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class RecommendCircleAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference and may hold more entries than the three that getAdapterItemCount lets
     * show.
     */
    private List<Circle> circles;

    /**
     * SparseBooleanArray.get returns false for a position never put, but bindViewHolder puts every
     * shown row before its button can be tapped.
     */
    private SparseBooleanArray joinStates = new SparseBooleanArray();

    public RecommendCircleAdapter(Context c, List<Circle> list) {
        context = c;
        circles = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindViewHolder((RecommendCircleVH) holder, position, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // Caps the shown rows at three: a list of 5 shows 3, a list of 2 shows 2, and an empty
        // list shows none.
        return circles.size() <= 3 ? circles.size() : 3;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // getViewHolder wraps a ready view and onCreateViewHolder inflates one; both yield
        // RecommendCircleVH, which the cast in onBindViewHolder relies on.
        return createViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    class RecommendCircleVH extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView avatarImage;
        TextView nameText;
        TextView descriptionText;
        TextView memberCountText;
        TextView joinButton;

        RecommendCircleVH(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            descriptionText = (TextView) itemView.findViewById(R.id.description_text);
            memberCountText = (TextView) itemView.findViewById(R.id.member_count_text);
            joinButton = (TextView) itemView.findViewById(R.id.join_button);
        }
    }

    public RecommendCircleVH createViewHolder(View view) {
        return new RecommendCircleVH(view);
    }

    public RecommendCircleVH inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_circle_recommend_item, parent, false);
        return new RecommendCircleVH(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(RecommendCircleVH recommendCircleVH, int position, boolean isItem) {

        // Kept final so the click listeners built below can capture this Circle and update its
        // joined flag later.
        final Circle circle = circles.get(position);
        String avatar = circle.getAvatar();
        String name = circle.getName();
        String description = circle.getDescription();
        int memberCount = circle.getCircleMember();
        boolean isJoined = circle.isJoined();

        // The avatar is cropped to a circle, and ic_empty serves as both the loading and the error
        // image.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty);
        Glide.with(context).load(avatar).apply(options).into(recommendCircleVH.avatarImage);

        // 圈子名称
        recommendCircleVH.nameText.setText(name);
        // 圈子简介
        recommendCircleVH.descriptionText.setText(description);

        // 圈子成员数量
        recommendCircleVH.memberCountText.setText("成员：" + memberCount);

        // 是否已加入
        if (isJoined) {
            // On every bind the circle's own isJoined flag, which a toggle also sets, is written
            // into joinStates.
            recommendCircleVH.joinButton.setText("已加入");
            joinStates.put(position, true);
        } else {
            recommendCircleVH.joinButton.setText("加入");
            joinStates.put(position, false);
        }

        // The holder's own button is passed on, so toggleJoin changes the clickable flag and text
        // of the view bound here, together with the bind-time position.
        recommendCircleVH.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleJoin(recommendCircleVH.joinButton, position, circle);
            }
        });

        recommendCircleVH.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is checked on each tap, not at bind time, so a login made later applies
                // without a rebind.
                if (AVUser.getCurrentUser() == null) {
                    LoginNewActivity.start(context);
                } else {
                    String circleId = circle.getCircleId();
                    CircleDetailActivity.start(context, circleId);
                }
            }
        });

        // Layout params are rebuilt on every bind: zero on three sides and 5dp below, each
        // converted with dip2px.
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.setMargins(DensityUtil.dip2px(context, 0), DensityUtil.dip2px
                (context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px
                (context, 5));
        recommendCircleVH.container.setLayoutParams(containerLayoutParams);
    }

    /**
     * Joins or leaves a circle, based on joinStates. The button's clickable flag guards against a
     * second tap. It is cleared on entry and set again on the login redirect, on the dialog's
     * negative button or back key, and on request success or error.
     */
    private void toggleJoin(final TextView joinBtn, final int position, final Circle circle) {
        // A false flag means a dialog or request for this button is still pending, so the tap is
        // dropped.
        if (!joinBtn.isClickable()) {
            return;
        }

        joinBtn.setClickable(false);

        // No request starts here, so the flag is restored at once before the login page opens.
        if (AVUser.getCurrentUser() == null) {
            joinBtn.setClickable(true);
            LoginNewActivity.start(context);
        } else {
            // Read from joinStates. A toggle updates joinStates, the button text and the Circle,
            // so a later bind shows the same state.
            boolean isJoined = joinStates.get(position);
            final String circleId = circle.getCircleId();

            if (isJoined) {
                // Leaving needs confirmation: the back key closes the dialog, but a touch outside
                // it does not.
                CircleConfirmDialog.Builder confirmMDialog = new CircleConfirmDialog.Builder(context);
                confirmMDialog.setCancelable(true);
                confirmMDialog.setCanceledOnTouchOutside(false);
                confirmMDialog.setMessage(context.getResources().getString(R.string.exit_circle));
                confirmMDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        joinBtn.setClickable(true);
                    }
                });

                confirmMDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // -1 asks the server to leave. The dialog stays open until the callback,
                        // which dismisses it on both success and error.
                        LeanCloudApi.joinCircle(circleId, -1, new LeanCloudApi.OnJoinCircleListener() {
                            @Override
                            public void onSuccess() {
                                dialog.dismiss();
                                joinBtn.setClickable(true);
                                joinBtn.setText("加入");
                                joinStates.put(position, false);
                                circle.setJoined(false);
                                ToastUtil.showToast("已退出圈子");
                            }

                            @Override
                            public void onError(AVException e) {
                                // On failure only the clickable flag is restored, so the button
                                // still reads as joined and the next tap asks again.
                                dialog.dismiss();
                                joinBtn.setClickable(true);
                                ToastUtil.showToast("退出圈子失败");
                            }
                        });
                    }
                });
                confirmMDialog.create().show();
            } else {
                // Joining starts the request at once with 1, with no dialog.
                LeanCloudApi.joinCircle(circleId, 1, new LeanCloudApi.OnJoinCircleListener() {
                    @Override
                    public void onSuccess() {
                        // On success, the button text, joinStates and the Circle change together,
                        // so the next tap leaves.
                        joinBtn.setClickable(true);
                        joinBtn.setText("已加入");
                        joinStates.put(position, true);
                        circle.setJoined(true);
                        ToastUtil.showToast("已加入圈子");
                    }

                    @Override
                    public void onError(AVException e) {
                        // The text, joinStates and Circle stay as they were, so the next tap
                        // retries the join.
                        joinBtn.setClickable(true);
                        ToastUtil.showToast("加入圈子失败");
                    }
                });
            }
        }
    }

}
