/*
 * Lists comment notifications, binding each SocialComment's avatar, name, formatted time, text and
 * unread dot into item_comment_activity rows. mode, fixed at construction, decides the row
 * actions. Modes 1 and 2 show reply and delete, and send reply, delete, avatar tap, row tap and
 * long press to onItemClickListener with the bound position. Mode 3 hides status, reply and delete
 * and wires no taps; any other mode leaves those views as inflated and attaches nothing. The list
 * is held by reference, so changes to it appear after the adapter is notified.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.model.socialcontact.SocialComment;
import com.garvomex.mengqu.utils.ConversionTimeUtil;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

public class CommentActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held without copying. getItemCount and every bind read it directly.
     */
    private List<SocialComment> comments;
    private Context context;
    private onItemClickListener listener;
    /**
     * Modes 1 and 2 behave the same here. Mode 3 shows rows with no actions.
     */
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    /**
     * mode never changes after construction, so recycled rows always get the same visibility and
     * handlers.
     */
    public CommentActivityAdapter(List<SocialComment> comments, Context context, int mode){
        this.comments = comments;
        this.context = context;
        this.mode = mode;
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_activity, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        // Set on every bind, so each row is white whatever state its recycled view had.
        holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        RequestOptions requestOptions = RequestOptions.b().a(R.mipmap.default_avatar).b(R.mipmap.default_avatar);
        // Glide loads asynchronously and ties the request to the avatar view, so a new bind
        // replaces any pending load from the row's previous item.
        Glide.with(context).load(comments.get(position).getUserImageView()).apply(requestOptions).into(holder.avatar);
        holder.name.setText(comments.get(position).getName());
        // Multiplies by 1000L, treating the stored value as seconds and passing milliseconds. The
        // long literal keeps the product in long arithmetic even when the getter returns int,
        // where any value above 2,147,483 would overflow.
        holder.time.setText(ConversionTimeUtil.formatTime(comments.get(position).getCommentDate() * 1000L));
        holder.content.setText(comments.get(position).getCommentContent());
        // INVISIBLE rather than GONE keeps the dot's space, so text lines up in read and unread
        // rows.
        if(comments.get(position).isRead()){
            holder.unreadDot.setVisibility(View.INVISIBLE);
        }else{
            holder.unreadDot.setVisibility(View.VISIBLE);
        }
        // Each handler captures the position from this bind, so if items are inserted or removed
        // without a rebind, callbacks report the old index. The handlers call listener without a
        // null check, so it must be set before a user can tap in modes 1 and 2.
        if (mode == 1) {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReply(position);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(position);
                    return true;
                }
            });
        } else if (mode == 2) {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReply(position);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(position);
                    return true;
                }
            });
        } else if (mode == 3) {
            holder.status.setVisibility(View.GONE);
            holder.replyButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Size of the shared list; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Views of one row, with ids from item_comment_activity. status is changed only in mode 3,
     * which hides it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        CircleImageView avatar;
        TextView name;
        TextView status;
        TextView content;
        TextView time;
        TextView replyButton;
        TextView deleteButton;
        TextView unreadDot;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            status = (TextView) itemView.findViewById(R.id.status);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
            replyButton = (TextView) itemView.findViewById(R.id.reply_button);
            deleteButton = (TextView) itemView.findViewById(R.id.delete_button);
            unreadDot = (TextView) itemView.findViewById(R.id.unread_dot);
        }

    }

    /**
     * Callbacks receive the position captured at bind time rather than a SocialComment, so the
     * receiver indexes the comments list itself.
     */
    public interface onItemClickListener {

        void onDelete(int position);

        void onReply(int position);

        void onAvatarClick(int position);

        void onItemClick(int position);

        void onItemLongClick(int position);

    }
}
