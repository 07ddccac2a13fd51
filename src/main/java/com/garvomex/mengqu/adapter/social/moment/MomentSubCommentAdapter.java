/*
 * Binds the reply comments under one parent comment. Each row shows the commenter's avatar,
 * nickname, an "@target:" reply label, the content, the time and a like count. The avatar,
 * nickname and reply label open user work pages regardless of any listener. The like icon and
 * reply text call an OnNickNameClickListener only if one was set before binding. Like state per
 * position lives in likedStates and is written back by the host through updateLike, along with the
 * parentId that identifies this thread.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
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
import com.garvomex.mengqu.activity.social.message.UserWorkActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Comment;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class MomentSubCommentAdapter extends BaseRecyclerAdapter<MomentSubCommentAdapter.MomentSubCommentViewHolder>{

    private OnNickNameClickListener listener;
    private Context context;
    /**
     * The parent comment's id is not used for display; it is passed back with every like click so
     * the listener knows which thread the reply belongs to.
     */
    private int parentId;
    private List<Comment> commentList;
    private SparseBooleanArray likedStates = new SparseBooleanArray();

    public MomentSubCommentAdapter(Context context, int parentId, List<Comment> commentList) {
        this.context = context;
        this.parentId = parentId;
        this.commentList = commentList;
    }

    @Override
    public MomentSubCommentViewHolder getViewHolder(View itemView) {
        return new MomentSubCommentViewHolder(itemView);
    }

    @Override
    public MomentSubCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useWFWRules) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moment_sub_comment_item, parent, false);
        return new MomentSubCommentViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MomentSubCommentViewHolder holder, final int position, boolean useWFWRules) {
        // A null or empty list returns before any view is bound.
        if (commentList == null || commentList.size() == 0) return;

        final Comment comment = commentList.get(position);
        String avatar = comment.getAvatar();
        String nickname = comment.getNickname();
        final String commenterId = comment.getCommenterId();
        String commenteeNickname = comment.getCommenteeNickname();
        final String commenteeId = comment.getCommenteeId();
        String content = comment.getContent();
        boolean liked = comment.isLiked();
        int likedCount = comment.getLikedCount();
        // Created time is scaled by 1000 in long arithmetic and shown with minutes, unlike the
        // feed's date-only format.
        String time = TimeUtil.formatTime("yyyy-MM-dd HH:mm", comment.getCreatedTime() * 1000L);

        holder.p.setText(nickname);
        // Builds the label as "@" + commentee nickname + ":"; a null nickname would appear as the
        // text "null".
        holder.t.setText("@" + commenteeNickname + ":");
        // The like count is shown raw with String.valueOf, not through a count formatter.
        holder.s.setText(String.valueOf(likedCount));
        holder.q.setText(content);
        holder.v.setText(time);

        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar);

        Glide.with(context)
                .load(avatar)
                .apply(options)
                .into(holder.o);

        // The icon and likedStates are set from the same model flag, so the state a tap reports
        // matches the icon drawn.
        if (liked) holder.r.setBackground(context.getDrawable(R.mipmap.icon_like_comment_done));
        else holder.r.setBackground(context.getDrawable(R.mipmap.icon_like_comment));
        likedStates.put(position, liked);

        // The avatar and nickname both open the commenter's page, while the reply label opens the
        // commentee's. Each cast needs an Activity context.
        holder.o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserWorkActivity.start((Activity) context, commenterId);
            }
        });

        holder.p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserWorkActivity.start((Activity) context, commenterId);
            }
        });

        holder.t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserWorkActivity.start((Activity) context, commenteeId);
            }
        });

        // Captured once at bind; the like closure uses it both as the key into likedStates and as
        // the position reported to the listener.
        final int adapterPosition = holder.getAdapterPosition();

        // Without a listener, the like icon and reply text get no handlers from this bind.
        if (listener != null) {
            holder.r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = likedStates.get(adapterPosition);
                    listener.onLikeClick(holder.r, holder.s, parentId, adapterPosition, comment, state);
                }
            });

            holder.u.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContentClick(holder.u, comment);
                }
            });
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The first reply gets a 10dp top margin to separate it from the parent comment. Later
        // rows have no top margin, so only the 10dp bottom margins space them.
        if (position == 0) {
            layoutParams.setMargins(
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10));
        } else {
            layoutParams.setMargins(
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 0),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10),
                    DensityUtil.dpToPx(AppApplication.getContext(), 10));
        }

        holder.n.setLayoutParams(layoutParams);
    }

    /**
     * Updates likedStates and the model together without notifying, so the icon and count views
     * passed to onLikeClick are the ones to redraw.
     */
    public void updateLike(int position, boolean state, int count) {
        likedStates.put(position, state);
        commentList.get(position).setLiked(state);
        commentList.get(position).setLikedCount(count);
    }

    @Override
    public int getAdapterItemCount() {
        return commentList.size();
    }

    public void setNickNameClickListener(OnNickNameClickListener listener) {
        this.listener = listener;
    }

    /**
     * Despite its name, this interface carries only like and reply callbacks; nickname taps are
     * handled inside the adapter.
     */
    public interface OnNickNameClickListener {

        void onLikeClick(ImageView imageView, TextView textView, int parentId, int position, Comment comment, boolean state);

        void onContentClick(TextView button, Comment comment);
    }

    class MomentSubCommentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout n;
        ImageView o;
        TextView p;
        TextView q;
        ImageView r;
        TextView s;
        TextView t;
        TextView u;
        TextView v;

        MomentSubCommentViewHolder(View view) {
            super(view);

            n = view.findViewById(R.id.layout_sub_comment);
            o = view.findViewById(R.id.image_avatar);
            p = view.findViewById(R.id.text_commenter_nickname);
            q = view.findViewById(R.id.text_comment_content);
            r = view.findViewById(R.id.image_comment_like);
            s = view.findViewById(R.id.text_like_count);
            t = view.findViewById(R.id.text_replyTo);
            u = view.findViewById(R.id.text_reply);
            v = view.findViewById(R.id.text_comment_time);
        }
    }
}
