/*
 * Binds the comment rows under a moment, each showing the author's avatar, rank and VIP icons,
 * time, like state, text and a nested reply list. The nested list is driven by
 * MomentHotSubCommentAdapter, with this adapter registered as its listener. Taps are reported to
 * one OnItemClickListener, and sub-reply taps arrive through onCommentClick and are forwarded as
 * onSubReplyClick. The listener must be set before rows bind, because handlers are attached only
 * during a bind. likedStates and each comment's liked fields are kept in step by the bind and by
 * updateLikeState.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentHotCommentAdapter extends BaseRecyclerAdapter implements MomentHotSubCommentAdapter.OnItemClickListener {
    private Context context;
    private List<MomentComment> comments;
    /**
     * Not read here except to be handed back unchanged in every onLikeClick call.
     */
    private int parentIndex;
    /**
     * Keyed by position; written on every bind from the comment's liked flag and by
     * updateLikeState.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    private OnItemClickListener itemClickListener;

    public MomentHotCommentAdapter(Context context, List<MomentComment> comments, int index) {
        this.context = context;
        this.comments = comments;
        this.parentIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        return inflateCommentViewHolder(viewGroup, i, b);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int normalPosition, boolean isItem) {
        final MomentHotCommentViewHolder vh = (MomentHotCommentViewHolder) holder;
        bindCommentItem(vh, normalPosition, isItem);
    }

    // 新增数据时调用
    public void appendComments(List<MomentComment> cs) {
        // Appends to the same list given to the constructor, so the caller's list grows too, then
        // rebinds every row.
        this.comments.addAll(cs);
        notifyDataSetChanged();
    }

    /**
     * Changes the model and likedStates only. Nothing is redrawn here, so the icon and count
     * change on that row's next bind. position must be a valid index into comments.
     */
    public void updateLikeState(int position, boolean liked, int count) {
        likedStates.put(position, liked);
        comments.get(position).setLiked(liked);
        comments.get(position).setLikedCount(count);
    }

    class MomentHotCommentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView avatar;
        TextView nickname;
        TextView timeText;
        ImageView rankIcon;
        ImageView vipIcon;
        LinearLayout likeContainer;
        ImageView likeIcon;
        TextView likeCount;
        TextView contentText;
        LinearLayout replyContainer;
        RecyclerView replyList;
        RelativeLayout moreRepliesContainer;
        TextView moreRepliesText;

        MomentHotCommentViewHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.container);
            avatar = (ImageView) view.findViewById(R.id.commentAvatar);
            nickname = (TextView) view.findViewById(R.id.commentNickname);
            timeText = (TextView) view.findViewById(R.id.timeText);
            rankIcon = (ImageView) view.findViewById(R.id.rankIcon);
            vipIcon = (ImageView) view.findViewById(R.id.vipIcon);
            likeContainer = (LinearLayout) view.findViewById(R.id.likeContainer);
            likeIcon = (ImageView) view.findViewById(R.id.likeIcon);
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            contentText = (TextView) view.findViewById(R.id.contentText);
            replyContainer = (LinearLayout) view.findViewById(R.id.replyContainer);
            replyList = (RecyclerView) view.findViewById(R.id.replyList);
            moreRepliesContainer = (RelativeLayout) view.findViewById(R.id.moreRepliesContainer);
            moreRepliesText = (TextView) view.findViewById(R.id.moreRepliesText);
        }
    }

    public MomentHotCommentViewHolder wrapViewHolder(View view) {
        return new MomentHotCommentViewHolder(view);
    }

    public MomentHotCommentViewHolder inflateCommentViewHolder(ViewGroup viewGroup, int i, boolean b) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_moment_detail_hot_comment_item, viewGroup, false);
        return new MomentHotCommentViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindCommentItem(final MomentHotCommentViewHolder vh, final int position, boolean isItem) {
        // With no comments the method returns before touching the holder, so its views keep
        // whatever they showed before.
        if (comments == null || comments.size() == 0) {
            return;
        }

        // The background is reset on each bind so a reused holder always starts white.
        vh.container.setBackgroundColor(context.getResources().getColor(R.color.trueWhite));
        // The comment is looked up by the index vh.getAdapterPosition() returns, not by the
        // position argument. That index also feeds the like tap. position still keys likedStates
        // and decides the last-row margin.
        final int normalPosition = vh.getAdapterPosition();
        final MomentComment comment = comments.get(normalPosition);
        String commentContent = comment.getCommentContent();
        final UgcUser user = comment.getCommentUser();
        String nickname = user.getNickname();
        String avatar = user.getAvatar();
        String rankIcon = user.getRank();
        String vipIcon = user.getVipRank();
        boolean liked = comment.isLiked();
        int likeCount = comment.getLikedCount();
        List<MomentComment> replies = comment.getReplyCommentList();
        // createdTime is in seconds and is scaled to milliseconds. The long literal keeps the
        // product in long arithmetic: 3,000,000 seconds times 1000 is already past the int maximum
        // of 2,147,483,647.
        String relativeTimeByMS = TimeUtil.formatRelativeTime("yyyy-MM-dd HH:mm", comment.getCreatedTime() * 1000L);

        // Only the avatar is circle-cropped; the rank and VIP icons share the placeholder but keep
        // their shape.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);
        RequestOptions rankOption = new RequestOptions().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);

        Glide.with(context).load(avatar).apply(options).into(vh.avatar); // 加载头像
        // Each icon is hidden when its URL is null or empty. Setting GONE explicitly matters
        // because a reused holder may have shown an icon for another user.
        if (rankIcon != null && !TextUtils.isEmpty(rankIcon)) {
            vh.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(rankIcon).apply(rankOption).into(vh.rankIcon); // 加载排名图标
        } else {
            vh.rankIcon.setVisibility(View.GONE);
        }
        if (vipIcon != null && !TextUtils.isEmpty(vipIcon)) {
            vh.vipIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(vipIcon).apply(rankOption).into(vh.vipIcon); // 加载vip图标
        } else {
            vh.vipIcon.setVisibility(View.GONE);
        }
        vh.nickname.setText(nickname);
        vh.timeText.setText(relativeTimeByMS);

        // 设置点赞状态
        vh.likeCount.setText(String.valueOf(likeCount));
        if (liked) { // 标记已点赞
            vh.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.comment_liked_icon));
            // The liked flag from the model drives both the icon and the recorded state for this
            // position.
            likedStates.put(position, true);
        } else {
            vh.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.comment_dislike_icon));
            likedStates.put(position, false);
        }

        if (commentContent == null) {
            // When the comment has no content of its own, the user object's comment text is shown
            // instead.
            vh.contentText.setText(user.getCommentContent());
        } else {
            vh.contentText.setText(commentContent);
        }

        // 设置回复列表
        if (replies == null || replies.size() == 0) {
            vh.replyContainer.setVisibility(View.GONE);
        } else {
            vh.replyContainer.setVisibility(View.VISIBLE);
            vh.replyList.setBackground(context.getResources().getDrawable(R.drawable.layout_recyle_gray));
            vh.replyList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // A fresh sub-adapter is built per bind. Because this adapter is its listener,
            // sub-reply taps come back through onCommentClick.
            MomentHotSubCommentAdapter subCommentAdapter = new MomentHotSubCommentAdapter(context, comment, replies);
            vh.replyList.setAdapter(subCommentAdapter);
            subCommentAdapter.notifyDataSetChanged();
            subCommentAdapter.setOnItemClickListener(this);

            // The threshold uses the reported reply count, not replies.size(). For example, a
            // count of 2 hides the row, and a count of 5 shows the label with 5 in it.
            int replyCount = comments.get(normalPosition).getReplyCount();
            if (replyCount < 3) {
                vh.moreRepliesContainer.setVisibility(View.GONE);
            } else {
                vh.moreRepliesContainer.setVisibility(View.VISIBLE);
                vh.moreRepliesText.setVisibility(View.VISIBLE);
                vh.moreRepliesText.setText("更多（" + replyCount + "）");
            }
        }

        // Handlers are attached only when a listener exists at bind time. Rows bound before
        // setOnItemClickListener get no tap handling, not even avatar and nickname, until they are
        // rebound.
        if (itemClickListener != null) {
            vh.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity for these taps to work.
                    NewUserCenterActivity.start((Activity) context, user.getId());
                }
            });
            vh.nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewUserCenterActivity.start((Activity) context, user.getId());
                }
            });
            vh.likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comment is read again at tap time, so changes made through
                    // updateLikeState are what the listener receives.
                    MomentComment momentComment = comments.get(normalPosition);
                    itemClickListener.onLikeClick(vh.likeContainer, vh.likeIcon, vh.likeCount, parentIndex, normalPosition, momentComment);
                }
            });
            vh.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onContentClick(vh.contentText, comment);
                }
            });
            vh.moreRepliesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onMoreRepliesClick(comment);
                }
            });
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every row gets a 1dp top margin; only the last also gets 1dp at the bottom. With three
        // comments, rows 0 and 1 have top only, and row 2 has both.
        if (position == comments.size() - 1) {
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 1), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 1));
        } else {
            params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 1), DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 0));
        }
        vh.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        return comments.size();
    }

    /**
     * Callbacks for taps on a comment row; onSubReplyClick is reached only through onCommentClick
     * from the nested reply list.
     */
    public interface OnItemClickListener {
        void onLikeClick(LinearLayout likeContainer, ImageView likeIcon, TextView likeText, int parentIndex, int position, MomentComment comment);

        void onContentClick(TextView contentText, MomentComment comment);

        void onMoreRepliesClick(MomentComment comment);

        void onSubReplyClick(MomentComment subReply, MomentComment comment);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onCommentClick(MomentComment subReply, MomentComment comment) {
        if (itemClickListener != null) {
            itemClickListener.onSubReplyClick(subReply, comment);
        }
    }
}
