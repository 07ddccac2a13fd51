/*
 * Binds the replies listed under one parent comment into rows that show the replier's avatar and
 * rank icon, nickname, the name being replied to, relative time and text. The context must be an
 * Activity, because tapping the avatar or either name casts it to open the user center. The parent
 * comment is kept only so it can be handed back, together with the tapped reply, to the item click
 * listener. That listener must be registered before rows are bound.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MomentHotSubCommentAdapter extends BaseRecyclerAdapter {

    private Context context;
    private MomentComment parentComment;
    private List<MomentComment> subComments;

    /**
     * Set through setOnItemClickListener and read at bind time, so rows bound before it is set get
     * no content click handler.
     */
    private OnItemClickListener itemClickListener;

    public MomentHotSubCommentAdapter(Context context, MomentComment parentComment, List<MomentComment> subComments){
        super();
        this.context = context;
        this.parentComment = parentComment;
        this.subComments = subComments;
    }

    @Override
    public MomentHotSubCommentViewHolder getViewHolder(View view) {
        return  new MomentHotSubCommentViewHolder(view);
    }

    @Override
    public MomentHotSubCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pullToLoad) {
        View view = LayoutInflater.from(context).inflate(R.layout.moment_hot_sub_comment_adapter, parent, false);
        return new MomentHotSubCommentViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean pullToLoad) {

        // Leaves the holder untouched when there are no replies to show.
        if(subComments == null || subComments.size() == 0){
            return;
        }

        MomentHotSubCommentViewHolder viewHolder = (MomentHotSubCommentViewHolder)holder;
        final MomentComment comment = subComments.get(position);
        final UgcUser author = comment.getCommentUser();
        final UgcUser replyCommentUser = comment.getReplyCommentUser();
        String commentContent = comment.getCommentContent();
        // The author's own comment text is used only as the fallback when the reply carries no
        // content of its own.
        String authorContent = author.getCommentContent();

        viewHolder.nickname.setText(author.getNickname());
        viewHolder.replyName.setText(replyCommentUser.getNickname());

        viewHolder.content.setText(commentContent != null ? commentContent : authorContent);

        // The created time is in seconds, and multiplying by the long literal 1000L converts it to
        // milliseconds in long arithmetic. For example, 1,600,000,000 s becomes 1,600,000,000,000
        // ms rather than wrapping past the int limit of about 2.1 billion.
        String time = TimeUtil.formatRelativeTime("yyyy-MM-dd HH:mm", comment.getCreatedTime() * 1000L);
        viewHolder.time.setText(time);

        // The avatar is cropped to a circle, and both requests use the same image as placeholder
        // while loading and on a failed load.
        RequestOptions headerOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.moment_hot_sub_comment_adapter_aa).error(R.mipmap.moment_hot_sub_comment_adapter_aa);
        RequestOptions rankOptions = new RequestOptions().placeholder(R.mipmap.moment_hot_sub_comment_adapter_aa).error(R.mipmap.moment_hot_sub_comment_adapter_aa);
        Glide.with(context).load(author.getAvatar()).apply(headerOptions).into(viewHolder.avatar);

        String rank = author.getRank();
        // Holders are recycled, so the icon is shown or hidden on every bind, and a null or empty
        // rank URL hides it.
        if(rank != null && !TextUtils.isEmpty(rank)){
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(rank).apply(rankOptions).into(viewHolder.rankIcon);
        }else{
            viewHolder.rankIcon.setVisibility(View.GONE);
        }

        // Each bind replaces these listeners, so a recycled holder opens the user shown in its
        // current row, not one from an earlier bind.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserCenterActivity.start((Activity)context, author.getId());
            }
        });

        viewHolder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserCenterActivity.start((Activity)context, author.getId());
            }
        });

        viewHolder.replyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserCenterActivity.start((Activity)context, replyCommentUser.getId());
            }
        });

        // Tapping the text passes both the parent comment and this reply to the listener.
        if(itemClickListener != null){
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onCommentClick(parentComment, comment);
                }
            });
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a 5dp top margin, and later rows rely on the 5dp bottom margin
        // of the row above, so replies sit 5dp apart.
        if(position == 0){
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 5.0F), DensityUtil.dpToPx(AppApplication.getContext(), 5.0F),  DensityUtil.dpToPx(AppApplication.getContext(), 5.0F),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5.0F));
        }else{
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 5.0F), DensityUtil.dpToPx(AppApplication.getContext(), 0.0F),  DensityUtil.dpToPx(AppApplication.getContext(), 5.0F),
                    DensityUtil.dpToPx(AppApplication.getContext(), 5.0F));
        }
        viewHolder.container.setLayoutParams(params);
    }

    @Override
    public int getAdapterItemCount() {
        return subComments.size();
    }

    /**
     * Caches the views of one reply row, looked up once per inflated layout.
     */
    class MomentHotSubCommentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView avatar;

        ImageView rankIcon;

        TextView replyName;

        TextView nickname;

        TextView time;

        TextView content;

        MomentHotSubCommentViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.linear_container);
            avatar = (ImageView) itemView.findViewById(R.id.image_avatar);
            rankIcon = (ImageView) itemView.findViewById(R.id.image_rank);
            replyName = (TextView) itemView.findViewById(R.id.text_reply_name);
            nickname = (TextView) itemView.findViewById(R.id.text_nickname);
            time = (TextView) itemView.findViewById(R.id.text_time);
            content = (TextView) itemView.findViewById(R.id.text_content);
        }
    }

    /**
     * Receives the parent comment and the reply whose text was tapped.
     */
    public interface OnItemClickListener {
        void onCommentClick(MomentComment parentComment, MomentComment targetComment);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
