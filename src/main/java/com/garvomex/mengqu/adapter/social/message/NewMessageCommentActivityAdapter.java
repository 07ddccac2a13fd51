/*
 * Binds a list of NewSocialComment items into rows that all use one layout. Each row shows the
 * sender's avatar and nickname, the text, an attached image, the time elapsed since creation, and
 * a label picked from the item's type. The mode string given at construction decides whether the
 * action button shows. All four clickable parts pass the row position to the single
 * OnItemClickListener. The adapter keeps the caller's list and reads it on every bind, so the
 * caller must notify after changing that list.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class NewMessageCommentActivityAdapter extends RecyclerView.Adapter<NewMessageCommentActivityAdapter.MyViewHolder> {
    private Context context;
    /**
     * "record" hides the action button and "comment" shows it. Any other value leaves it visible,
     * as reset in onBindViewHolder.
     */
    private String mode;
    private List<NewSocialComment> comments;
    private OnItemClickListener listener;

    /**
     * The click handlers set in onBindViewHolder call this listener directly, so it has to be set
     * before the user can tap a row.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public NewMessageCommentActivityAdapter(Context context, List<NewSocialComment> comments, String mode) {
        this.context = context;
        this.comments = comments;
        this.mode = mode;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        CircleImageView avatarImage;

        TextView nicknameText;
        TextView typeText;

        TextView contentText;
        ImageView imageView;
        TextView timeText;

        TextView replyText;
        TextView actionText;

        public MyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_all);
            avatarImage = view.findViewById(R.id.iv_avatar);
            nicknameText = view.findViewById(R.id.tv_name);
            contentText = view.findViewById(R.id.tv_content);
            imageView = view.findViewById(R.id.iv_picture);
            timeText = view.findViewById(R.id.tv_time);
            replyText = view.findViewById(R.id.tv_reply);
            actionText = view.findViewById(R.id.tv_action);
            typeText = view.findViewById(R.id.tv_recent_count);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_message_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Background, visibility and click handlers are set again on every bind, because recycled
        // holders would otherwise keep the previous row's state.
        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white3));

        // One default drawable serves as both the loading placeholder and the error image, for the
        // avatar and the attached picture alike.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.image_default).placeholder(R.drawable.image_default);
        Glide.with(context).load(comments.get(position).getUserDto().getAvatar()).apply(requestOptions).into(holder.avatarImage);
        holder.nicknameText.setText(comments.get(position).getUserDto().getNickname());
        holder.contentText.setText(comments.get(position).getText());
        Glide.with(context).load(comments.get(position).getImage()).apply(requestOptions).into(holder.imageView);


        // The value is treated as seconds. Multiplying by the long literal widens it to
        // milliseconds in long arithmetic, so 90 becomes 90000 before TimeUtil formats it.
        long longTime = comments.get(position).getCreatedTime() * 1000L;

        holder.timeText.setText(TimeUtil.formatElapsedTime(longTime));

        // Both buttons are shown first so the mode switch below only has to hide one, starting
        // from a known state.
        holder.replyText.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.VISIBLE);

        // "comment" and "at" each get their own label. Every other type string falls through to
        // the gift-reply label.
        if (comments.get(position).getType().equals("comment")) {
            holder.typeText.setText("评论");
        } else if ((comments.get(position).getType().equals("at"))) {
            holder.typeText.setText("@你");
        } else {
            holder.typeText.setText("礼物答复");
        }

        switch (mode) {
            case "record":
                holder.actionText.setVisibility(View.GONE);
                break;
            case "comment":
                holder.actionText.setVisibility(View.VISIBLE);
                break;
        }

        // Each handler captures the position passed to this bind, so the listener receives the
        // index the row had when it was last bound.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });

        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position);
            }
        });

        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public interface OnItemClickListener {
        void onImageClick(int position);

        void onReplyClick(int position);

        void onActionClick(int position);

        void onAvatarClick(int position);
    }
}
