/*
 * Binds a feed of Ugc posts into rows showing the publisher's avatar, nickname, date, post or
 * relay text, gift value, comment and like counts, and a follow control. Each full bind records
 * the row's like and follow state in two per-position SparseBooleanArray caches. Click handlers
 * read these caches at tap time and pass them to an OnItemClickListener. Results come back through
 * updateThumb, setFollowState, addGiftValue or incrementCommentCount. The last two change the Ugc
 * and trigger a partial rebind with payload 0 or 1, which redraws only the gift or comment count.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Ugc;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的关注页面
 */
public class FollowingAdapter extends BaseRecyclerAdapter<FollowingAdapter.FollowingViewHolder> {

    // 上下文
    private Context context;
    // 动态数据
    private List<Ugc> items;

    /**
     * If this is null at bind time, onBindViewHolder attaches no click handlers to that row.
     */
    private OnItemClickListener listener;

    /**
     * Set this before rows are bound. The null check runs inside onBindViewHolder, so rows that
     * are already bound keep whatever handlers they had.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点赞状态
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();

    /**
     * 关注状态
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();

    class FollowingViewHolder
            extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;   // 整个Item的布局
        ImageView avatarView;      // 头像
        TextView nameView;         // 昵称
        TextView timeView;         // 时间
        TextView followView;       // 关注按钮
        TextView contentView;      // 内容, 不一定是文字内容
        TextView relayView;        // 转发

        ImageView giftIcon;       // 礼物图标按钮
        ImageView commentIcon;    // 评论图标按钮
        ImageView likeIcon;       // 点赞图标按钮

        TextView giftCountView;   // 礼物数目
        TextView commentCountView;// 评论数目
        TextView likeCountView;   // 点赞数目

        LinearLayout shareView;    // 分享布局


        FollowingViewHolder(View item) {

            super(item);

            itemLayout = item.findViewById(R.id.following_item_layout);
            avatarView = item.findViewById(R.id.user_avatar);
            nameView = item.findViewById(R.id.user_name);
            timeView = item.findViewById(R.id.following_at_time);
            followView = item.findViewById(R.id.user_follow);
            contentView = item.findViewById(R.id.following_content);
            relayView = item.findViewById(R.id.content_from);

            giftIcon = (ImageView) item.findViewById(R.id.following_gift);
            commentIcon = (ImageView) item.findViewById(R.id.following_comment);
            likeIcon = (ImageView) item.findViewById(R.id.following_like);
            giftCountView = (TextView) item.findViewById(R.id.following_gift_count);
            commentCountView = (TextView) item.findViewById(R.id.following_comment_count);
            likeCountView = (TextView) item.findViewById(R.id.following_like_count);
            shareView = item.findViewById(R.id.following_share);
        }
    }

    /**
     * Keeps the caller's list by reference. context must be an Activity, because the relay
     * nickname's click span casts it to one.
     */
    public FollowingAdapter(Context context, List<Ugc> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FollowingViewHolder getViewHolder(View view) {
        return new FollowingViewHolder(view);
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType, boolean isItem) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_following, parent, false);

        return new FollowingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FollowingViewHolder holder, final int position, boolean isItem) {

        // A null or empty list leaves the holder unbound.
        if (items == null || items.size() == 0) {
            return;
        }

        holder.itemLayout.setBackgroundColor(context.
                getResources().getColor(R.color.white));

        // This bind-time adapter position is the key that every click handler uses for items and
        // the state caches. The state puts below use the position parameter instead.
        final int tempPosition = holder.getAdapterPosition();
        final Ugc ugc = items.get(tempPosition);

        boolean isLike = ugc.isLiked();
        boolean isFollowed = ugc.isFollowing();

        // 时间格式化
        String latestTime = TimeUtil.formatTime(
                "yyyy-MM-dd",
                ugc.getCreatedTime() * 1000L
        );

        // Both a load in progress and a failed load show default_avatar, cropped to a circle like
        // the loaded image.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);

        // Glide加载头像
        Glide.with(context).load(ugc.getAvatar()).apply(options).into(holder.avatarView);

        // 填充昵称
        holder.nameView.setText(ugc.getNickname());
        // 填充时间
        holder.timeView.setText(latestTime);

        // 设置动态内容
        bindContent(holder, ugc);

        // 设置礼物值
        holder.giftCountView.setText(ValueFormatUtil.formatCountDouble(ugc.getGiftValue()));
        // 设置评论数面
        holder.commentCountView.setText(ValueFormatUtil.formatCount(ugc.getCommentCount()));
        // 设置点赞量
        holder.likeCountView.setText(ValueFormatUtil.formatCount(ugc.getThumbCount()));

        // The follow control has three cases. With no signed-in user it shows the follow style and
        // caches false. If the signed-in user is the publisher it is hidden. Otherwise the ugc's
        // isFollowing flag chooses the followed or not-followed style.
        AVUser currentUser = AVUser.getCurrentUser();
        // Reset on every bind, so a control hidden because the viewer was the publisher shows
        // again once the signed-in user is someone else.
        holder.followView.setVisibility(View.VISIBLE);
        // 设置关注状态
        if (currentUser == null) { // 账号没登录

            holder.followView.setBackground(
                    context.getDrawable(R.drawable.follow_not_followed_button));

            holder.followView.setText(context.getResources().getString(R.string.follow_follow));
            holder.followView.setTextColor(context.getResources().getColor(R.color.orange));
            // A signed-out viewer always counts as not following, whatever the ugc says.
            followStates.put(position, false);

            // 发布者是自己
        } else if (currentUser.getObjectId().equals(ugc.getPublisherId())) {

            // No cache entry is written here, so any earlier value for this position stays. A GONE
            // view receives no taps.
            holder.followView.setVisibility(View.GONE);

        } else { // 不是自己的动态

            // 已关注状态
            if (isFollowed) {

                holder.followView.setBackground(
                        context.getDrawable(R.drawable.follow_followed_button));

                holder.followView.setText(context.getResources().getString(R.string.follow_followed));
                holder.followView.setTextColor(context.getResources().getColor(R.color.white));
                followStates.put(position, true);
                // 未关注状态
            } else {

                holder.followView.setBackground(
                        context.getDrawable(R.drawable.follow_not_followed_button));
                holder.followView.setText(context.getResources().getString(R.string.follow_follow));
                holder.followView.setTextColor(context.getResources().getColor(R.color.orange));
                followStates.put(position, false);
            }
        }

        // 设置点赞状态
        if (isLike) {

            holder.likeIcon.setBackground(context.getResources().getDrawable(
                    R.drawable.following_liked));

            // Cached so that the like handler can tell the listener whether this tap is a like or
            // an unlike.
            likedStates.put(position, true);

        } else {

            holder.likeIcon.setBackground(context.getResources().getDrawable(
                    R.drawable.following_not_liked));

            likedStates.put(position, false);
        }

        // Every handler, including the item click that opens the detail page directly, is attached
        // only when a listener exists at bind time.
        if (listener != null) {

            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(ugc.getPublisherId());
                }
            });

            // 关注
            holder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the cache at tap time, so a setFollowState made after this bind is
                    // reflected. A key that was never put reads as false.
                    boolean alreadyFollowed = followStates.get(tempPosition);

                    listener.onFollowClick(holder.followView,
                            tempPosition, alreadyFollowed);

                }
            });

            // 点击条目
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the detail page itself, without going through the listener.
                    MomentDetailActivity.start(context, ugc.getId());
                }
            });

            // 点击礼物图标
            holder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGiftClick(holder.giftIcon, ugc);
                }
            });

            // 点击评论图标
            holder.commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives tempPosition, so it can later call
                    // incrementCommentCount with the same position.
                    listener.onCommentClick(tempPosition, ugc);
                }
            });

            // 点击点赞图标
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 是否点赞过
                    boolean alreadyLiked = likedStates.get(tempPosition);

                    // The thumb count is read from the ugc at tap time, and updateThumb keeps it
                    // current. The listener also gets the like icon and the count view so it can
                    // update them in place.
                    listener.onLikeClick(holder.likeIcon, holder.likeCountView,
                            tempPosition, ugc.getThumbCount(), alreadyLiked);

                }
            });

            // 点击分享布局
            holder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShareClick(holder.shareView, tempPosition, ugc);
                }
            });
        }
        // Every row is full width, with a 10dp bottom margin and no other margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // 布局间隔
        params.setMargins(DensityUtil.dip2px(AppApplication.getContext(), 0), // 左
                DensityUtil.dip2px(AppApplication.getContext(), 0), // 上
                DensityUtil.dip2px(AppApplication.getContext(), 0), // 右
                DensityUtil.dip2px(AppApplication.getContext(), 10)); // 下

        holder.itemLayout.setLayoutParams(params);

    }

    /**
     * 部分更新
     */
    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position, List<Object> payloads) {

        // An empty payload list means a plain change notification, so the whole row is rebound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);

        } else {

            // Only the first payload is read, and it must be an Integer for the cast below.
            Ugc ugc = items.get(position);

            // 0 is sent by addGiftValue and 1 by incrementCommentCount; any other value leaves the
            // row unchanged.
            switch ((int) payloads.get(0)) {
                case 0: // 礼物值

                    holder.giftCountView.setText(ValueFormatUtil.formatCountDouble(ugc
                            .getGiftValue()));
                    break;

                case 1: // 评论数

                    holder.commentCountView.setText(ValueFormatUtil.formatCount(ugc.getCommentCount()));
                    break;
            }
        }

    }

    // 每个位置使用独立的类型
    @Override
    public int getAdapterItemViewType(int position) {
        // Using the position as the view type means RecyclerView, which pools holders by type,
        // reuses a holder only for the same position.
        return position;
    }


    /**
     * The ugc is written too, so a later full rebind, which re-reads ugc.isLiked(), keeps this state.
     */
    public void updateThumb(int position, boolean liked, int thumbCount) {

        // This cache entry is what the next like tap reports as alreadyLike.
        likedStates.put(position, liked);
        items.get(position).setLiked(liked);
        items.get(position).setThumbCount(thumbCount);
    }

    public void setFollowState(int position, boolean followed) {
        // Only the cache is written, not the Ugc. The next full bind overwrites this entry from
        // ugc.isFollowing() and redraws the control from that flag.
        followStates.put(position, followed);
    }

    // 设置赞赏值
    public void addGiftValue(int position, double giftValue) {

        // Example: a stored value of 12.5 plus a giftValue of 3 gives 15.5, and payload 0 then
        // redraws only the gift count.
        Ugc ugc = items.get(position);
        ugc.setGiftValue(ugc.getGiftValue() + giftValue);
        // 局部刷新礼物值
        notifyItemChanged(position, 0);
    }

    // 评论次数自增
    public void incrementCommentCount(int position, Ugc ugc) {
        // The new count is the argument's count plus one, stored into the item at position. With
        // an argument count of 4 the row shows 5, and payload 1 redraws only the comment count.
        items.get(position).setCommentCount(ugc.getCommentCount() + 1);
        // 局部刷新评论数
        notifyItemChanged(position, 1);
    }

    /**
     * 根据动态的类型进行加载(图片, 图片+文字)
     */
    private void bindContent(FollowingViewHolder holder, Ugc ugc) {

        // getRelay decides the layout. Null means an original post shown as plain text; otherwise
        // one relay line is built around the relayed user's nickname.
        String selfContent = ugc.getContent();
        Ugc relayUgc = ugc.getRelay();
        holder.contentView.setVisibility(View.VISIBLE);

        if (relayUgc == null) { // 动态原创

            // Null text hides the view; each bind shows it again first.
            if (selfContent == null) {
                holder.contentView.setVisibility(View.GONE);

            } else {
                holder.contentView.setText(selfContent);
            }

            List<String> imageUrls = ugc.getImageUrlList();

            if (imageUrls == null || imageUrls.size() == 0) {

                return;

            } else {

                new RequestOptions()
                        .placeholder(R.drawable.moment_placeholder)
                        .error(R.drawable.moment_placeholder);
            }
        } else { // 转发动态

            if (relayUgc.getImageUrlList() == null ||
                    relayUgc.getImageUrlList().size() == 0) {

                // 原始动态只含有文字

            } else { // 原始动态含有照片

                new RequestOptions()
                        .placeholder(R.drawable.moment_placeholder)
                        .error(R.drawable.moment_placeholder);
            }

            // 原始动态的文字
            String relayUgcContent = relayUgc.getContent();

            // The four combinations of relay text and own text choose the line. When the relayed
            // post has no text, the literal 分享图片 follows the colon.
            if (relayUgcContent == null) {

                // 转发动态的文字是空的
                if (selfContent == null) {

                    // 转发 @Ta姓名 :图片
                    String content = "转发 @" + relayUgc.getNickname() + " :" + "分享图片";

                    // '转发 @' is four characters, so the span starts at the nickname's first
                    // character. Nickname Tom gives 转发 @Tom :分享图片, with the span covering 4..7.
                    // getNickname must be non-null because its length is taken.
                    bindRelayText(holder, relayUgc,
                            content, 4, 4 + relayUgc.getNickname().length());

                } else { // 转发动态的文字不为空

                    String content =
                            selfContent + "@" + relayUgc.getNickname() + " :" + "分享图片";

                    // Here the separator is a bare @, so start = selfContent.length() + 1 skips
                    // it. Own text hi and nickname Tom give hi@Tom :分享图片, with the span covering
                    // 3..6.
                    bindRelayText(
                            holder, relayUgc, content,
                            selfContent.length() + 1,
                            selfContent.length() + 1 + relayUgc.getNickname().length()
                    );
                }

            } else { // 原始动态的文字不为空

                // 转发动态的文字是空的
                if (selfContent == null) {

                    // 转发 @Ta姓名 :图片
                    String content =
                            "转发 @" + relayUgc.getNickname() + " :" + relayUgcContent;

                    // Same offsets as the text-free case above, because the prefix is again 转发 @.
                    bindRelayText(holder, relayUgc, content, 4,
                            4 + relayUgc.getNickname().length());

                } else { // 转发动态的文字不为空

                    String content =
                            selfContent + " @" + relayUgc.getNickname() + " :" + relayUgcContent;

                    // The offsets are counted from the start of selfContent; the separator in this
                    // case is a space followed by @.
                    bindRelayText(
                            holder, relayUgc, content,
                            selfContent.length() + 1,
                            selfContent.length() + 1 + 1 + relayUgc.getNickname().length()
                    );
                }
            }
        }
    }

    // 绑定转发UGC的样式
    private void bindRelayText(FollowingViewHolder holder, final Ugc ugc, String content, final int
            start, final int end) {

        // 设置需要点击的关键字
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        // The colour span and the click span cover the same range. The exclusive flags keep text
        // inserted at either edge out of the span.
        spannableString.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(R.color.blue)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // 不应该包括起/止点
        );

        // The tap opens the user center of the relayed post's publisher, not the row's publisher.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {

                                        NewUserCenterActivity.start((Activity) context,
                                                ugc.getPublisherId()
                                        );

                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // super.updateDrawState is not called, so only the blue
                                        // colour is applied and the default link underline never
                                        // is.
                                        ds.setColor(context.getResources()
                                                .getColor(R.color.blue));
                                        // 点击区域不要加下划线
                                    }
                                },

                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the nickname
        // would not respond.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.contentView.setText(spannableString);
    }


    @Override
    public int getAdapterItemCount() { return items.size(); }

    /**
     * Callbacks for each tappable part of a row. Every position passed is the adapter position
     * captured when the row was bound.
     */
    public interface OnItemClickListener {

        void onAvatarClick(
                String publisherId
        );

        /**
         * alreadyFollow is the followStates value read at tap time.
         */
        void onFollowClick(
                TextView followTextView,
                int position,
                boolean alreadyFollow
        );

        void onGiftClick(
                ImageView giftImageView,
                Ugc ugc
        );

        void onCommentClick(
                int position,
                Ugc ugc
        );

        /**
         * originThumbCount is the ugc's count at tap time, and alreadyLike comes from likedStates.
         */
        void onLikeClick(
                ImageView likeImageView,
                TextView likeTextView,

                int position,
                int originThumbCount,
                boolean alreadyLike
        );

        void onShareClick(
                LinearLayout shareView,
                int position,
                Ugc ugc
        );
    }
}
