/*
 * Binds a list of social moments into a RecyclerView feed, one card per moment, on top of
 * BaseRecyclerAdapter. The base adapter's create and bind hooks lead to inflateViewHolder,
 * wrapViewHolder, bindMoment and bindWithPayloads. bindMoment fills the header, follow button,
 * counts and like button, then calls bindContent, which shows either the moment's own image banner
 * or a quoted original moment. Liked and followed flags are copied per position into two
 * SparseBooleanArrays while binding, and click handlers read them back at click time. updateLiked
 * and setFollowed let the host overwrite those flags, and every action except opening details goes
 * to an OnItemClickListener.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.activity.social.moment.ShowMomentImagesActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.GlideLoader;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendUgcAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Receives follow, like, comment, share, gift and avatar taps. bindMoment attaches click
     * handlers only while this is non-null, so rows bound before setOnItemClickListener have no
     * handlers until they are bound again.
     */
    private OnItemClickListener listener;

    /**
     * Backing list, kept by reference from the constructor. appendMoments adds to it in place, and
     * updateLiked and addGiftValue edit its Moment objects directly.
     */
    private List<Moment> moments;

    /**
     * Per-position caches of the liked and followed flags. bindMoment writes them from the Moment,
     * the click handlers read them, and updateLiked and setFollowed overwrite them. A position
     * never written reads as false.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    private SparseBooleanArray followedStates = new SparseBooleanArray();


    public RecommendUgcAdapter(Context context, List<Moment> moments) {
        this.context = context;
        this.moments = moments;

    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView reuses
     * a holder only for the position it was created for. inflateViewHolder ignores the type and
     * inflates the same layout for all of them.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    /**
     * Looks up every view of one moment card once, at construction, so binding does not repeat
     * findViewById.
     */
    class RecommendUgcViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        LinearLayout momentLayout;

        ImageView avatar;
        TextView subtitleText;
        TextView nickname;
        TextView timeText;
        RelativeLayout headerLayout;
        TextView titleText;
        RelativeLayout followLayout;
        ImageView followIcon;
        TextView followText;
        TextView contentText;
        Banner imageBanner;
        LinearLayout extraLayout;
        LinearLayout originalLayout;
        TextView originalContent;
        ImageView originalImage;

        TextView giftCountText;
        TextView commentCountText;
        TextView likeCountText;
        TextView relayCountText;

        ImageView commentButton, shareButton, likeButton, relayButton;

        RecommendUgcViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.ugc_recommend_moment_item_layout);
            momentLayout = itemView.findViewById(R.id.ugc_moment_layout);

            avatar = itemView.findViewById(R.id.ugc_user_avatar_image);
            subtitleText = itemView.findViewById(R.id.ugc_user_subtitle_text);
            nickname = itemView.findViewById(R.id.ugc_user_nickname_text);
            timeText = itemView.findViewById(R.id.ugc_user_time_text);
            headerLayout = itemView.findViewById(2131625386);
            titleText = itemView.findViewById(2131625387);
            followLayout = itemView.findViewById(R.id.ugc_user_follow_layout);
            followIcon = itemView.findViewById(R.id.ugc_user_follow_icon);
            followText = itemView.findViewById(R.id.ugc_user_follow_text);
            contentText = itemView.findViewById(R.id.ugc_moment_content_text);

            imageBanner = itemView.findViewById(R.id.ugc_moment_image_banner);
            extraLayout = itemView.findViewById(R.id.ugc_moment_image_extra_layout);
            originalLayout = itemView.findViewById(R.id.ugc_moment_original_layout);
            originalContent = itemView.findViewById(R.id.ugc_moment_original_content_text);
            originalImage = itemView.findViewById(R.id.ugc_moment_original_image);

            commentButton = itemView.findViewById(R.id.ugc_moment_comment_button);
            shareButton = itemView.findViewById(R.id.ugc_moment_share_button);
            likeButton = itemView.findViewById(R.id.ugc_moment_like_button);
            giftCountText = itemView.findViewById(R.id.ugc_moment_gift_count_text);
            commentCountText = itemView.findViewById(R.id.ugc_moment_comment_count_text);
            likeCountText = itemView.findViewById(R.id.ugc_moment_like_count_text);
            relayButton = itemView.findViewById(R.id.ugc_moment_relay_button);
            relayCountText = itemView.findViewById(R.id.ugc_moment_relay_count_text);

        }
    }

    /**
     * Wraps a view the base adapter already holds, such as a header view, without inflating
     * anything.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View headerView) {
        return wrapViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        bindMoment((RecommendUgcViewHolder) holder, position, isItem);
    }

    /**
     * Payload variant of binding. The payload list is handed on to bindWithPayloads, which expects
     * Integer codes in it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindWithPayloads((RecommendUgcViewHolder) holder, position, payloads);
    }

    @Override
    public int getAdapterItemCount() {
        return moments.size();
    }


    public RecommendUgcViewHolder wrapViewHolder(View itemView) {
        return new RecommendUgcViewHolder(itemView);
    }


    public RecommendUgcViewHolder inflateViewHolder(
            ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with attachToRoot false so RecyclerView attaches the view itself. viewType and
        // isItem have no effect on the layout chosen.
        View view = LayoutInflater.from(context).inflate(R.layout.ugc_recommend_moment_item, parent, false);
        return new RecommendUgcViewHolder(view);
    }

    /**
     * Rebuilds the whole card for one position. Every view state touched here is set on each bind,
     * including backgrounds and visibility, so a holder bound again shows only the current moment.
     */
    @SuppressLint("SetTextI18n")
    public void bindMoment(final RecommendUgcViewHolder holder, int position, boolean isItem) {

        // A null or empty list binds nothing and leaves the holder as inflated.
        if (moments == null || moments.size() == 0) {
            return;
        }

        holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        holder.momentLayout.setBackground(context.getResources().getDrawable(R.drawable.moment_layout_123));
        holder.originalLayout.setBackground(context.getResources().getDrawable(R.drawable.ugc_moment_original_bg));

        final Moment moment = moments.get(position);

        // createdTime is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic
        // (e.g. 1500 s becomes 1,500,000 ms) before TimeUtil formats it as year-month-day
        // hour:minute.
        String timeStamp = TimeUtil.formatTime("yyyy-MM-dd HH:mm", moment.getCreatedTime() * 1000L);
        int likeCount = moment.getLikedCount();
        boolean liked = moment.isLiked();
        boolean followed = moment.isFollowed();


        // The publisher must be non-null, because its id, avatar and nickname are read below.
        // originalMoment is null for a plain post and set for a repost.
        final UgcUser publisher = moment.getUgcUser();
        final Moment originalMoment = moment.getOriginalMoment();

        // the click listeners read the holder's current position, the state arrays are filled by bind position
        final int tempPosition = holder.getAdapterPosition();

        // The follow button has three cases. With no logged-in user it shows the unfollowed style.
        // On the current user's own post it is hidden. On any other post it shows followed or
        // unfollowed from the Moment. Visibility is reset to VISIBLE first so a holder that last
        // hid the button can show it again.
        AVUser user = AVUser.getCurrentUser();
        holder.followLayout.setVisibility(View.VISIBLE);
        holder.followIcon.setVisibility(View.VISIBLE);
        holder.followText.setVisibility(View.VISIBLE);

        if (user == null) {
            holder.followLayout.setBackground(context.getDrawable(R.drawable.follow_button_bg));
            holder.followIcon.setBackground(context.getDrawable(R.mipmap.follow_icon_74));
            holder.followText.setText(context.getResources().getString(R.string.ugc_follow));
            holder.followText.setTextColor(context.getResources().getColor(R.color.colorFollow));
            followedStates.put(position, false);
        } else {
            if (user.getObjectId().equals(publisher.getId())) {
                // Own post: the button is hidden and followedStates is not written for this
                // position, so the position keeps any earlier value or reads false.
                holder.followLayout.setVisibility(View.GONE);
                holder.followIcon.setVisibility(View.GONE);
                holder.followText.setVisibility(View.GONE);
            } else {

                if (followed) {
                    holder.followLayout.setBackground(context.getDrawable(R.drawable.follow_button_selected_bg));
                    holder.followIcon.setBackground(context.getDrawable(R.mipmap.follow_icon_9d));
                    holder.followText.setText(context.getResources().getString(R.string.ugc_followed));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.colorFollowed));
                    followedStates.put(position, true);
                } else {
                    holder.followLayout.setBackground(context.getDrawable(R.drawable.follow_button_bg));
                    holder.followIcon.setBackground(context.getDrawable(R.mipmap.follow_icon_74));
                    holder.followText.setText(context.getResources().getString(R.string.ugc_follow));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.colorFollow));
                    followedStates.put(position, false);
                }
            }
        }


        // Circle-cropped avatar that uses the same drawable as placeholder and as error image, so
        // a null or failing URL still shows the default drawable.
        RequestOptions avatarOptions = RequestOptions.circleCropTransform()
            .placeholder(R.mipmap.recommend_ugc_adapter_7f).error(R.mipmap.recommend_ugc_adapter_7f);

        Glide.with(context)
            .load(publisher.getAvatar())
            .apply(avatarOptions)
            .into(holder.avatar);

        holder.nickname.setText(publisher.getNickname());
        holder.timeText.setText(timeStamp);

        bindContent(holder, moment);

        // The gift value is a double and goes through formatCountDouble. The other three counts
        // are integers and go through formatCount.
        holder.giftCountText.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
        holder.commentCountText.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
        holder.likeCountText.setText(ValueFormatUtil.formatCount(likeCount));
        holder.relayCountText.setText(ValueFormatUtil.formatCount(moment.getRelayCount()));

        // The like button image and likedStates are set together so a click right after binding
        // reports the state that is shown.
        if (liked) {
            holder.likeButton.setBackground(context.getResources().getDrawable(R.mipmap.like_button_db));
            likedStates.put(position, true);
        } else {
            holder.likeButton.setBackground(context.getResources().getDrawable(R.mipmap.like_button_78));
            likedStates.put(position, false);
        }

        // Handlers capture the holder, the Moment and tempPosition. The follow and like handlers
        // read their flag from the state arrays at click time, so values written by setFollowed or
        // updateLiked after this bind are the ones reported.
        if (listener != null) {

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the publisher id from getPublisherId, not the getId value compared
                    // with the logged-in user above.
                    listener.onAvatarClick(publisher.getPublisherId());
                }
            });

            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean followed = followedStates.get(tempPosition);
                    // The listener receives the three follow views, so it can restyle them after a
                    // follow call without waiting for a rebind.
                    listener.onFollowClick(holder.followLayout, holder.followIcon, holder.followText, tempPosition, followed);
                }
            });

            holder.momentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MomentDetailActivity.start(context, moment.getId());
                }
            });

            // Reachable only for reposts, because bindContent hides this layout when
            // originalMoment is null.
            holder.originalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MomentDetailActivity.start(context, originalMoment.getId());
                }
            });

            holder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClick(holder.commentButton,tempPosition, moment);
                }
            });

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShareClick(tempPosition, moment);
                }
            });

            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean liked = likedStates.get(tempPosition);
                    // The count is read from the Moment at click time. For example, after
                    // updateLiked(p, false, 6) the next click passes 6 and false.
                    listener.onLikeClick(holder.likeButton, holder.likeCountText, tempPosition,
                            moment.getLikedCount(), liked);
                }
            });

            holder.relayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The relay button reports through onGiftClick, passing the relay button view
                    // and the Moment.
                    listener.onGiftClick(holder.relayButton, moment);
                }
            });
        }

        // Item spacing: the row at position 0 gets 10dp above and below, and every other row only
        // 10dp below. Adjacent cards therefore sit 10dp apart and the list starts 10dp from its
        // top edge.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );


        if (position == 0) {
            lp.setMargins(
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 10),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 10)
            );
        } else {
            lp.setMargins(
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 0),
                    DensityUtil.dip2px(AppApplication.getAppContext(), 10)
            );
        }

        holder.itemLayout.setLayoutParams(lp);
    }

    /**
     * Partial rebind for a notify call that carries a payload. An empty payload list falls back to
     * the two-argument onBindViewHolder. Otherwise only the first payload is read: 0 refreshes the
     * gift count, 1 refreshes the comment count, and any other code changes nothing.
     */
    public void bindWithPayloads(RecommendUgcViewHolder holder, int position, List<Object> payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            // Unboxing cast: a first payload that is not an Integer throws ClassCastException
            // here.
            int type = (int) payloads.get(0);
            Moment moment = moments.get(position);

            switch (type) {

                case 0:
                    if (holder.giftCountText != null) {
                        holder.giftCountText.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
                    }
                    break;
                case 1:
                    holder.commentCountText.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                    break;
                default:
                    break;
            }

        }
    }
    

    /**
     * Writes the new like flag and count into both likedStates and the Moment, but issues no
     * notify. The button and count views stay as they are until the caller changes them or the row
     * is bound again.
     */
    public void updateLiked(int position, boolean liked, int likeCount) {
        likedStates.put(position, liked);
        moments.get(position).setLiked(liked);
        moments.get(position).setLikedCount(likeCount);
    }

    /**
     * Changes only followedStates, not the Moment. The next full bind of this position therefore
     * restores the flag from moment.isFollowed().
     */
    public void setFollowed(int position, boolean followed){

        followedStates.put(position, followed);
    }

    /**
     * Adds to the stored gift value (e.g. 12.5 plus 3.0 gives 15.5), then rebinds every row with
     * notifyDataSetChanged instead of sending the gift payload for this one position.
     */
    public void addGiftValue(int position, double addValue) {
    	
    	Moment moment = this.moments.get(position);
        double giftValue = moment.getGiftValue();
        giftValue+=addValue;
        moment.setGiftValue(giftValue);
        notifyDataSetChanged();
    }

    private void bindContent(RecommendUgcViewHolder holder, final Moment moment) {
        String content = moment.getContent();
        final Moment originalMoment = moment.getOriginalMoment();
        holder.contentText.setVisibility(View.VISIBLE);

        if (originalMoment == null) {
            // Both branches set the banner and original-box visibility, since the same holder may
            // later be bound to a moment of the other kind.
            holder.imageBanner.setVisibility(View.VISIBLE);
            holder.originalLayout.setVisibility(View.GONE);

            if (content == null) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setText(content);
            }

            // A null image list becomes an empty list, so the banner still starts and the click
            // handler can check the size.
            final List<String> imageUrls = moment.getImageUrlList() != null
                    ? moment.getImageUrlList() : new ArrayList<String>();

            // The banner is reconfigured and restarted on every bind with autoplay off, so it
            // moves only when the user swipes.
            holder.imageBanner.setBannerStyle(1);
            holder.imageBanner.setIndicatorGravity(6);
            holder.imageBanner.setBannerAnimation(Transformer.Default);
            holder.imageBanner.setImageLoader(new GlideLoader());
            holder.imageBanner.setImages(imageUrls);
            holder.imageBanner.isAutoPlay(false);
            holder.imageBanner.start();


            // The banner position is the image index, and the viewer opens at that image. The cast
            // requires getImageUrlList to return an ArrayList, which the empty fallback is.
            holder.imageBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (imageUrls.size() != 0) {
                        ShowMomentImagesActivity.start(context, position, (ArrayList<String>) imageUrls);
                    }
                }
            });

        } else {

            // Here a null content is passed to setText and shows as empty text, while the plain
            // branch hides the view instead.
            holder.contentText.setText(content);
            holder.imageBanner.setVisibility(View.GONE);
            holder.originalLayout.setVisibility(View.VISIBLE);

            // Only the original's first image is shown, as a thumbnail with its own placeholder
            // and error drawable.
            if (originalMoment.getImageUrlList() == null || originalMoment.getImageUrlList().size() ==0 ){
                holder.originalImage.setVisibility(View.GONE);
            } else {
                holder.originalImage.setVisibility(View.VISIBLE);

                RequestOptions avatarOptions = new RequestOptions()
                        .placeholder(R.mipmap.recommend_ugc_adapter_7d).error(R.mipmap.recommend_ugc_adapter_7d);

                Glide.with(context)
                        .load(originalMoment.getImageUrlList().get(0))
                        .apply(avatarOptions)
                        .into(holder.originalImage);
            }

            String textContent = originalMoment.getContent();
            UgcUser publisher = originalMoment.getUgcUser();
            String publisherName = publisher.getNickname();

            // For example, nickname "abc" and content "hi" give "@abc :hi", and a null content
            // gives "@abc :". The original's publisher and nickname must be non-null.
            String originalText = "@"+publisherName+" :"+(textContent == null ? "" : textContent);

            int start = 0;
            // end covers the @ plus the nickname. For "abc" it is 3 + 1 = 4, so the span is [0,4)
            // and the following space and colon stay unstyled.
            int end = 0 + publisherName.length()+1;

            highlightText(holder, originalMoment, originalText, start, end);
        }
    }

    /**
     * Colors the range [start, end) with colorHighlightText and also marks it clickable. The click
     * does nothing, and updateDrawState sets only the color without calling super, so no underline
     * is drawn.
     */
    private void highlightText(RecommendUgcViewHolder holder, final Moment moment, String text, final int start, final int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.colorHighlightText));
        ssb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.colorHighlightText));
            }
        };
        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would
        // only be colored.
        holder.originalContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.originalContent.setText(ssb);
    }


    /**
     * Appends in place and notifies only the new range. With 10 moments and 5 appended, the size
     * becomes 15 and the insert starts at 15 - 5 = 10 with count 5. The parameter shadows the
     * field, hence the this. prefix.
     */
    public void appendMoments(List<Moment> moments) {
        this.moments.addAll(moments);
        notifyItemRangeInserted(this.moments.size() - moments.size(), moments.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a card's actions. Positions passed are those captured at bind time, and
     * several callbacks receive views so the host can restyle them directly.
     */
    public interface OnItemClickListener {

        void onShareClick(int position, Moment moment);

        void onCommentClick(ImageView button,int position, Moment moment);

        void onLikeClick(ImageView button, TextView likeCountText, int position, int likeCount, boolean liked);

        void onGiftClick(ImageView giftButton, Moment moment);

        void onFollowClick(RelativeLayout followLayout, ImageView followIcon, TextView followText,
                           int position, boolean followed);

        void onAvatarClick(String userId);
    }
}
