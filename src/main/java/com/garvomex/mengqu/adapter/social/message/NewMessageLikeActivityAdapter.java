/*
 * Binds each NewSocialComment to a row with avatar, nickname, text, image, relative time and reply
 * button. The mode string decides whether the reply button shows and whether tapping the image
 * opens the moment. Avatar taps open the commenter's user centre. Reply taps go to the listener
 * given to setOnItemClickListener, which the host sets before replies can be tapped.
 */
package com.garvomex.mengqu.adapter.social.message;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.model.socialcontact.NewSocialComment;
import com.garvomex.mengqu.view.CircleImageView;

import java.util.List;

/**
 * Rows of received likes ("like", NewMessageLikeActivity) and wish gifts ("wish",
 * FragmentWishGift). Only wish rows show the reply text, which goes to the listener.
 */
public class NewMessageLikeActivityAdapter extends RecyclerView.Adapter<NewMessageLikeActivityAdapter.MyViewHolder> {
    private Context context;
    private List<NewSocialComment> comments;
    /**
     * Compared against "like" and "wish". Any other value hides the reply text and makes image
     * taps do nothing.
     */
    private String mode;
    private OnItemClickListener listener;

    public NewMessageLikeActivityAdapter(Context context, List<NewSocialComment> comments, String mode) {
        this.context = context;
        this.comments = comments;
        this.mode = mode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarImage;
        TextView nicknameText;
        TextView contentText;
        ImageView contentImage;
        TextView timeText;
        TextView replyText;

        public MyViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.iv_avatar);
            nicknameText = view.findViewById(R.id.tv_nickname);
            contentText = view.findViewById(R.id.tv_content);
            contentImage = view.findViewById(R.id.iv_content);
            timeText = view.findViewById(R.id.tv_time);
            replyText = view.findViewById(R.id.tv_reply);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_message_like, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NewSocialComment comment = comments.get(position);
        // The same default image stands in while loading and on failure, for both the avatar and
        // the content image.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.image_default).placeholder(R.drawable.image_default);
        Glide.with(context).load(comment.getUserDto().getAvatar()).apply(requestOptions).into(holder.avatarImage);
        Glide.with(context).load(comment.getImage()).apply(requestOptions).into(holder.contentImage);
        holder.nicknameText.setText(comment.getUserDto().getNickname());
        holder.contentText.setText(comment.getText());
        // createdTime is in seconds.
        holder.timeText.setText(DateUtils.getRelativeTimeSpanString(comment.getCreatedTime() * 1000L));
        // Visibility is set on every bind because rows are recycled between positions.
        holder.replyText.setVisibility("wish".equals(mode) ? View.VISIBLE : View.GONE);

        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position);
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires that the adapter was built with an Activity context.
                NewUserCenterActivity.start((Activity) context, comment.getUserDto().getId());
            }
        });
        holder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only liked moments link to their detail screen; in wish mode tapping the image
                // does nothing.
                if ("like".equals(mode)) {
                    MomentDetailActivity.start(context, comment.getUgcId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The host implements this to act on a reply tap; the adapter passes only the row position.
     */
    public interface OnItemClickListener {
        void onReplyClick(int position);
    }
}
