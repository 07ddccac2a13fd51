/*
 * Feeds a RecyclerView list that mixes a header row, moment rows and at most one row each of
 * circles and recommended users, all read from one RecommendMoment. getAdapterItemCount and
 * getAdapterItemViewType lay out the rows, and toMomentPosition turns a list position back into an
 * index into the moment list. onBindViewHolder fills a moment row through bindContent,
 * bindComments and the span builders bindText, bindSpannedText and bindPlainSpan. Like and follow
 * flags are kept per moment index in two SparseBooleanArrays: the bind code writes them, the click
 * handlers read them, and setLikeState and setFollowState update both the flags and the moment.
 * Clicks either open an activity directly or go to the registered OnItemClickListener.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.CircleShop;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.RecommendComment;
import com.garvomex.mengqu.model.social.RecommendMoment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends BaseRecyclerAdapter<SquareAdapter.SquareViewHolder> {
    /**
     * Used to inflate rows, read resources and start activities. Several click handlers cast it to
     * Activity, so those clicks need an Activity here.
     */
    private Context context;
    /**
     * Source of every row. The moment, circle and user lists are read live on each count, type and
     * bind call, so changing them without a notify call leaves positions out of step with what is
     * shown.
     */
    private RecommendMoment recommendMoment;
    private OnItemClickListener onItemClickListener;
    /**
     * Liked flag per moment index, not per list position. It is written on every bind of a moment
     * row and by setLikeState, and a missing key reads as false.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    /**
     * Followed flag per moment index, kept the same way as likedStates. A row whose author is the
     * signed-in user gets no entry from the bind, so it reads as false.
     */
    private SparseBooleanArray followedStates=new SparseBooleanArray();
    /**
     * Keeps the given RecommendMoment object itself. Its three lists must be non-null before the
     * RecyclerView first asks for a count, because getAdapterItemCount calls size on each of them.
     */
    public SquareAdapter(Context context, RecommendMoment recommendMoment) {
        this.context = context;
        this.recommendMoment = recommendMoment;
    }

    @Override
    public SquareViewHolder getViewHolder(View view) {
        return new SquareViewHolder(view);
    }

    @Override
    public SquareViewHolder onCreateViewHolder(ViewGroup parent, int itemType, boolean isItem) {
        // Maps each view type to its layout: 0 (header) to square_adapter, 1 (moment) to
        // square_adapter_3, 2 (circle row) to square_adapter_2 and 3 (user row) to
        // square_adapter_4. Any other type leaves the holder null, so getAdapterItemViewType must
        // return only these four values.
        SquareViewHolder viewHolder = null;
        View view = null;
        switch (itemType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.square_adapter, parent, false);
                viewHolder = new SquareViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.square_adapter_3, parent, false);
                viewHolder = new SquareViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.square_adapter_2, parent, false);
                viewHolder = new SquareViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.square_adapter_4, parent, false);
                viewHolder = new SquareViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SquareViewHolder holder, int position, boolean isItem) {
        // A new manager is built on each bind and is used only by the circle and user rows, since
        // a layout manager can be attached to only one RecyclerView at a time.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        switch (holder.getItemViewType()) {
            case 0:
                // The header row fills nothing of its own here. Its container is hidden, but the
                // layout params at the end of this method are still applied to it.
                holder.container.setVisibility(View.GONE);
                break;
            case 1:
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.container_16d));
                holder.originalLayout.setBackground(context.getResources().getDrawable(R.drawable.original_layout_169));
                // Moment rows index the moment list through toMomentPosition, which skips the
                // header and any circle or user row before this position. For example, with
                // circles and users present, list position 6 maps to moment 3.
                final int momentPosition = toMomentPosition(position);
                final Moment moment = recommendMoment.getMomentList().get(momentPosition);
                // Creation time is in seconds. The 1000L factor makes the product a long, since
                // any value above 2,147,483 seconds times 1000 would overflow int.
                String modifyTime = TimeUtil.formatRelativeTime("yyyy-MM-dd HH:mm", moment.getCreatedTime() * 1000L);
                final int likeCount = moment.getLikedCount();
                final boolean isLiked = moment.isLiked();
                final boolean isFollowed=moment.isFollowed();
                final UgcUser ugcUser=moment.getUgcUser();
                List<CircleTag> ugcTagList=ugcUser.getCircleTagList();
                final CircleShop circleShop=ugcUser.getCircleShop();
                final Moment originalMoment = moment.getOriginalMoment();

                // Signed out shows the not-followed style, the author viewing their own moment
                // gets no button, and otherwise the moment's isFollowed flag picks the style. The
                // button is made visible first because the holder may be recycled from a row where
                // it was hidden.
                AVUser currentUser=AVUser.getCurrentUser();
                holder.followButton.setVisibility(View.VISIBLE);
                if(currentUser==null){
                    holder.followButton.setBackground(context.getDrawable(R.drawable.follow_button_d6));
                    holder.followButton.setText(context.getResources().getString(R.string.follow_button_1da));
                    holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));
                    followedStates.put(momentPosition,false);
                }
                else{
                    // Compares the signed-in user's object id with the author id. On a match the
                    // button is hidden and no followedStates entry is written for this moment.
                    if(currentUser.getObjectId().equals(ugcUser.getId())){
                        holder.followButton.setVisibility(View.GONE);
                    }
                    else if(isFollowed){//已关注
                        holder.followButton.setBackground(context.getDrawable(R.drawable.follow_button_c6));
                        holder.followButton.setText(context.getResources().getString(R.string.follow_button_1db));
                        holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_12c));
                        followedStates.put(momentPosition,true);
                    }
                    else{//未关注
                        holder.followButton.setBackground(context.getDrawable(R.drawable.follow_button_d6));
                        holder.followButton.setText(context.getResources().getString(R.string.follow_button_1da));
                        holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));
                        followedStates.put(momentPosition,false);
                    }
                }


                // options crops to a circle and is used for the avatar and the shop image, while
                // iconOptions leaves the rank icons unshaped. Both show the same placeholder while
                // loading or on error and cache all variants on disk.
                RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.user_moment_adapter_a9)
                        .error(R.mipmap.user_moment_adapter_a9).diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestOptions iconOptions = new RequestOptions().placeholder(R.mipmap.user_moment_adapter_a9)
                        .error(R.mipmap.user_moment_adapter_a9).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(ugcUser.getAvatar()).apply(options).into(holder.avatar);
                String rank = ugcUser.getRank();
                String vipRank = ugcUser.getVipRank();
                // Each rank icon shows only when its URL string is non-empty. Otherwise it is
                // hidden, so a recycled row does not keep an old icon.
                if (rank == null || TextUtils.isEmpty(rank)) {
                    holder.rankIcon.setVisibility(View.GONE);
                } else {
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(rank).apply(iconOptions).into(holder.rankIcon);
                }
                if (vipRank == null || TextUtils.isEmpty(vipRank)) {
                    holder.vipRankIcon.setVisibility(View.GONE);
                } else {
                    holder.vipRankIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(vipRank).apply(iconOptions).into(holder.vipRankIcon);
                }
                // The shop badge needs both an id and an image, and missing either hides it. Its
                // click passes the shop id to ShopCenterActivity and casts context to Activity.
                if(circleShop==null){
                    holder.shopImage.setVisibility(View.GONE);
                }
                else{
                    String shopId=circleShop.getId();
                    String shopImage=circleShop.getImage();
                    if(shopId==null||shopImage==null||TextUtils.isEmpty(shopId)||TextUtils.isEmpty(shopImage)){
                        holder.shopImage.setVisibility(View.GONE);
                    }
                    else{
                        holder.shopImage.setVisibility(View.VISIBLE);
                        Glide.with(context).load(circleShop.getImage()).apply(options).into(holder.shopImage);
                        holder.shopImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShopCenterActivity.start((Activity)context,circleShop.getId());
                            }
                        });
                    }

                }
                // An empty tag list hides the tag strip; otherwise a new horizontal adapter is
                // attached on each bind. The list is read without a null check, so UgcUser must
                // supply one.
                if(ugcTagList.size()==0){
                    holder.circleTagList.setVisibility(View.GONE);
                }
                else{
                    holder.circleTagList.setVisibility(View.VISIBLE);
                    MomentCircleTagAdapter tagAdapter=new MomentCircleTagAdapter(context,ugcTagList);
                    holder.circleTagList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                    holder.circleTagList.setAdapter(tagAdapter);
                }

                holder.nickname.setText(ugcUser.getNickname());
                holder.time.setText(modifyTime);
                // bindContent fills the text, images and repost block, and bindComments fills the
                // preview comments under the moment.
                bindContent(holder, moment);
                bindComments(holder, moment);
                // Gift value and relay count go through formatCountDouble, and comment and like
                // counts through formatCount. The payload bind refreshes gift and comment counts
                // with the same formatters.
                holder.giftCount.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
                holder.commentCount.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                holder.likeCount.setText(ValueFormatUtil.formatCount(likeCount));
                holder.relayCount.setText(ValueFormatUtil.formatCountDouble(moment.getRelayCount()));
                // The icon and the stored flag are set together, so the next like click reports
                // the state that is on screen.
                if (isLiked) {
                    holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.good_view_121));
                    likedStates.put(momentPosition, true);
                } else {
                    holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.good_view_a0));
                    likedStates.put(momentPosition, false);
                }
                // Each handler closes over this bind's moment and momentPosition. While a listener
                // is set, every handler below is replaced on each bind, so a recycled holder does
                // not act on the moment it showed before.
                if (onItemClickListener != null) {
                    holder.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onAvatarClick(ugcUser);
                        }
                    });
                    holder.nickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onNicknameClick(ugcUser);
                        }
                    });
                    holder.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the flag at click time rather than the captured isFollowed, so
                            // a change made through setFollowState after this bind is the value
                            // reported.
                            boolean isFollowed=followedStates.get(momentPosition);
                            onItemClickListener.onFollowClick(holder.followButton,momentPosition,isFollowed);
                        }
                    });
                    // Tapping the row body opens the moment's detail page directly, without going
                    // through the listener.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MomentDetailActivity.start(context, moment.getId());
                        }
                    });
                    // Opens the reposted moment. originalLayout is made visible by bindContent
                    // only when the moment has an original.
                    holder.originalLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MomentDetailActivity.start(context, originalMoment.getId());
                        }
                    });
                    holder.giftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClickListener.onGiftClick(holder.giftButton, momentPosition, moment);
                        }
                    });
                    holder.commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onCommentClick(momentPosition, moment);
                        }
                    });
                    holder.likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The like state comes from likedStates and the count from the moment,
                            // both read at click time. setLikeState updates both, so repeated taps
                            // without a rebind see the latest values.
                            boolean isLiked = likedStates.get(momentPosition);
                            onItemClickListener.onLikeClick(holder.likeButton, holder.likeIcon, holder.likeCount, momentPosition, moment.getLikedCount(), isLiked);
                        }
                    });
                    holder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClickListener.onShareClick(holder.shareButton, moment);
                        }
                    });
                    holder.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onMoreClick(holder.moreButton, momentPosition, moment);
                        }
                    });


                }
                break;
            case 2:
                // The circle row shows the whole circle list of recommendMoment in a horizontal
                // strip and does not go through toMomentPosition.
                SquareCircleAdapter circleAdapter = new SquareCircleAdapter(context, recommendMoment.getCircleList());
                holder.circleList.setLayoutManager(linearLayoutManager);
                holder.circleList.setAdapter(circleAdapter);
                break;
            case 3:
                // The user row does the same with the recommended users, on a fixed background
                // colour.
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.container_c6));
                RecommendUserAdapter userAdapter = new RecommendUserAdapter(context, recommendMoment.getUgcUserList());
                holder.userList.setLayoutManager(linearLayoutManager);
                holder.userList.setAdapter(userAdapter);
                break;
        }
        // Every row gets full-width, wrap-content params. Only rows after the header get a bottom
        // margin of DensityUtil.dp2px of 10, and the other three sides are converted from 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position != 0) {
            layoutParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 0),
                    DensityUtil.dp2px(AppApplication.getContext(), 0),
                    DensityUtil.dp2px(AppApplication.getContext(), 10));
        }
        holder.container.setLayoutParams(layoutParams);
    }

    /**
     * Partial bind. With no payload it falls back to a full bind. Otherwise only the first payload
     * is read and it must be an Integer: 0 refreshes the gift count and 1 the comment count. The
     * moment is found through toMomentPosition, so these payloads suit moment rows only.
     */
    @Override
    public void onBindViewHolder(SquareViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int momentPosition = toMomentPosition(position);
            Moment moment=recommendMoment.getMomentList().get(momentPosition);
            switch ((Integer) payloads.get(0)) {
                case 0:
                    // findViewById gives null for ids missing from the inflated layout, so rows
                    // built from the other layouts have no gift count view.
                    if(holder.giftCount!=null){
                        holder.giftCount.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
                    }
                    break;
                case 1:
                    holder.commentCount.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                    break;
            }
        }

    }

    /**
     * position is a moment index, the same value passed to onLikeClick, not a list position.
     * Updates the flag and the moment's liked state and count but does not notify, so the row is
     * not rebound here.
     */
    public void setLikeState(int position, boolean isLiked, int likedCount) {
        likedStates.put(position, isLiked);
        recommendMoment.getMomentList().get(position).setLiked(isLiked);
        recommendMoment.getMomentList().get(position).setLikedCount(likedCount);
    }

    /**
     * index is the moment index from onFollowClick. The flag and that one moment are updated
     * without rebinding the row; other moments by the same author keep their own flags.
     */
    public void setFollowState(int index,boolean isFollowed){
        followedStates.put(index,isFollowed);
        recommendMoment.getMomentList().get(index).setFollowed(isFollowed);
    }

    /**
     * Adds giftValue to the moment's current total, so 12.5 plus 3 gives 15.5. Then every row is
     * rebound rather than sending the gift payload.
     */
    public void addGiftValue(int position, double giftValue) {
        Moment moment = recommendMoment.getMomentList().get(position);
        moment.setGiftValue(moment.getGiftValue() + giftValue);
        notifyDataSetChanged();
    }


    /**
     * Swaps the whole data set and rebinds all rows. The like and follow flag arrays are not
     * cleared; their entries are rewritten as moment rows are bound again.
     */
    public void setRecommendMoment(RecommendMoment recommendMoment) {
        this.recommendMoment = null;
        this.recommendMoment = recommendMoment;
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing moment list and announces only the new rows, which land after every
     * current row.
     */
    public void appendMoments(List<Moment> momentList) {
        recommendMoment.getMomentList().addAll(momentList);
        int i = 1;
        if (recommendMoment.getCircleList().size() > 0) {
            i += 1;
        }
        if (recommendMoment.getUgcUserList().size() > 0) {
            i += 1;
        }
        // The start is header plus extra rows plus the old moment count, which equals the old item
        // count. With 5 moments, circles and users, appending 3 gives i = 3 and a start of 3 + 8 -
        // 3 = 8.
        notifyItemRangeInserted(i + recommendMoment.getMomentList().size() - momentList.size(), momentList.size());
    }

    /**
     * Inverse of getAdapterItemViewType for moment rows: it subtracts the header and any circle or
     * user row placed before the position. Moment rows at positions 1 to 4 have only the header
     * ahead of them. Position 5 also loses one when either extra list has items, and later
     * positions lose one per non-empty extra list. With circles only and 5 moments, position 5
     * gives 3 and position 6 gives 4.
     */
    private int toMomentPosition(int position) {
        int momentPos = 0;
        List<Circle> circleList = recommendMoment.getCircleList();
        List<UgcUser> ugcUserList = recommendMoment.getUgcUserList();
        if (position < 5) {
            momentPos = position - 1;
        } else if (position == 5) {
            if (circleList.size() <= 0 && ugcUserList.size() <= 0) {
                momentPos = position - 1;
            } else {
                momentPos = position - 2;
            }
        } else {
            // With both lists present, position 6 is the first moment after the circle and user
            // rows, so it maps to 6 - 3 = 3.
            if (circleList.size() > 0 && ugcUserList.size() > 0) {
                momentPos = position - 3;
            } else if (circleList.size() <= 0 && ugcUserList.size() > 0) {
                momentPos = position - 2;
            } else if (circleList.size() <= 0 && ugcUserList.size() <= 0) {
                momentPos = position - 1;
            } else {
                momentPos = position - 2;
            }
        }
        return momentPos;
    }

    /**
     * Fills a moment row's body in one of two modes. A plain moment shows its own text and image
     * grid and hides the repost block. A repost shows its own text, hides its own grid, and shows
     * the original's author-prefixed text and images inside originalLayout. The text view is made
     * visible first so that a recycled row does not stay hidden.
     */
    private void bindContent(SquareViewHolder holder, final Moment moment) {
        String content = moment.getContent();
        final Moment originalMoment = moment.getOriginalMoment();
        holder.contentText.setVisibility(View.VISIBLE);
        if (originalMoment == null) {
            holder.originalLayout.setVisibility(View.GONE);
            holder.imageList.setVisibility(View.VISIBLE);
            // A null text hides the text view, while an empty string still goes through bindText.
            if (content == null) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                bindText(holder, content, moment);
            }
            List<String> pictureList = moment.getImageUrlList();
            // A missing image list is treated as empty, so the images adapter still gets a list
            // and the grid shows no pictures.
            if (pictureList == null) {
                pictureList = new ArrayList<>();
            }
            UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(context, pictureList);
            // The picture count sets the columns: 1 gives one column, 2 or 4 give two (a 2 by 2
            // block for four), and 3 or five and more give three. For example, 5 pictures show as
            // rows of 3 and 2. With no pictures no layout manager is set in this call.
            int listSize = pictureList.size();
            if (listSize == 1) {
                holder.imageList.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (listSize == 2 || listSize == 4) {
                holder.imageList.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (listSize == 3 || listSize > 4) {
                holder.imageList.setLayoutManager(new GridLayoutManager(context, 3));
            }
            holder.imageList.setAdapter(imagesAdapter);
        } else {
            // For a repost, the reposter's own text goes through bindText with the reposter's
            // mention and circle lists.
            bindText(holder, content, moment);
            holder.imageList.setVisibility(View.GONE);
            holder.originalLayout.setVisibility(View.VISIBLE);
            List<String> pictureList = originalMoment.getImageUrlList();
            // With no original pictures the original's image list is emptied, and its text is
            // bound either way.
            if (pictureList == null || pictureList.size() == 0) {
                holder.originalImageList.setAdapter(null);
            } else {
                UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(context, pictureList);
                int listSize = pictureList.size();
                if (listSize == 1) {
                    holder.originalImageList.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (listSize == 2 || listSize == 4) {
                    holder.originalImageList.setLayoutManager(new GridLayoutManager(context, 2));
                } else if (listSize == 3 || listSize > 4) {
                    holder.originalImageList.setLayoutManager(new GridLayoutManager(context, 3));
                }
                holder.originalImageList.setAdapter(imagesAdapter);
            }
            String originalContent = originalMoment.getContent();
            UgcUser ugcUser = originalMoment.getUgcUser();
            // The original block's text is "@", the original author's nickname, " :" and the
            // original text, with a null original text treated as empty.
            String spannedContent = "@" + ugcUser.getNickname()
                    + " :" + (originalContent == null ? "" : originalContent);
            int start = 0;
            // The author tag spans the "@", the nickname and the two characters " :", hence length
            // + 3. For nickname "Lu", the text "@Lu :hi" gets the span over indices 0 to 4.
            int end = start + ugcUser.getNickname().length() + 3;
            // The original moment, not the repost, is passed on, so its author and its own mention
            // and circle lists drive the spans.
            bindSpannedText(holder, originalMoment, spannedContent, start, end);
        }
    }

    /**
     * Shows up to two preview comments and a view-all link from the moment's RecommendComment,
     * which must be non-null. A null or empty comment list hides the whole block.
     */
    @SuppressLint("SetTextI18n")
    private void bindComments(SquareViewHolder holder, Moment moment) {
        RecommendComment recommendComment = moment.getRecommendComment();
        List<MomentComment> commentList = recommendComment.getCommentList();
        // The total for the view-all label comes from getCommentCount, apart from the size of the
        // preview list.
        int commentSize = recommendComment.getCommentCount();
        if (commentList == null) {
            holder.recommendLayout.setVisibility(View.GONE);
            return;
        }
        if (commentList.size() == 0) {
            holder.recommendLayout.setVisibility(View.GONE);
        } else {
            final UgcUser commentUser1 = commentList.get(0).getCommentUser();
            holder.recommendLayout.setVisibility(View.VISIBLE);
            holder.firstCommentLayout.setVisibility(View.VISIBLE);
            // The name gets a full-width colon appended. The comment body is read from the
            // commenter's UgcUser through getCommentContent, not from the MomentComment itself.
            holder.firstCommenterName.setText(commentUser1.getNickname() + "：");
            holder.firstCommentText.setText(commentUser1.getCommentContent());
            holder.firstCommenterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a commenter's name opens that user's centre and needs an Activity
                    // context. Tapping the comment text opens the moment's detail with false as
                    // the extra argument.
                    NewUserCenterActivity.start((Activity) context,commentUser1.getId());
                }
            });
            holder.firstCommentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MomentDetailActivity.start(context, moment.getId(),false);
                }
            });
            // The second slot is hidden first and shown only when the preview list holds exactly
            // two comments; with three or more, only the first is shown.
            holder.secondCommentLayout.setVisibility(View.GONE);
            if (commentList.size() == 2) {
                final MomentComment momentComment2=commentList.get(1);
                final UgcUser commentUser2 = momentComment2.getCommentUser();
                holder.secondCommentLayout.setVisibility(View.VISIBLE);
                holder.secondCommenterName.setText(momentComment2.getCommentUser().getNickname() + "：");
                holder.secondCommentText.setText(momentComment2.getCommentUser().getCommentContent());
                holder.secondCommenterName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewUserCenterActivity.start((Activity) context, commentUser2.getId());
                    }
                });
                holder.secondCommentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MomentDetailActivity.start(context, moment.getId(),false);
                    }
                });
            }
            // The link is hidden first and shown only for a positive total, with the count placed
            // in its label. A preview list with comments but a total of zero shows no link.
            holder.viewAllComments.setVisibility(View.GONE);
            if (commentSize > 0) {
                holder.viewAllComments.setVisibility(View.VISIBLE);
                holder.viewAllComments.setText("查看" + commentSize + "条评论");
                holder.viewAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MomentDetailActivity.start(context,moment.getId(),false);
                    }
                });
            }
        }
    }

    /**
     * Highlights @ mentions and # circles in a moment's own text and makes them tappable. With
     * neither list on the moment the text is set plain. Otherwise each token runs from its marker
     * to the next space or the end of the text and is matched against the lists in order.
     */
    private void bindText(SquareViewHolder viewHolder, String content, final Moment moment) {
        List<AtUgcUser> atUgcUserList = moment.getAtUgcUserList();
        final List<Circle> circleList = moment.getCircleList();
        int atSize = atUgcUserList.size();
        int circleSize = circleList.size();
        if (atSize == 0 && circleSize == 0) {
            viewHolder.contentText.setText(content);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            if (atSize != 0) {
                // Scans every "@" from the start. A token is styled only when it equals getAtWho
                // of the next unmatched AtUgcUser, so that value has to include the leading "@". A
                // token that does not match is skipped, and the same entry is tried on the next
                // "@". For "hi @Ann @Bob" with values "@Ann" and "@Bob", spans cover both names.
                int start = content.indexOf("@");
                int idx = 0;
                // The loop ends when no "@" is left or every listed user has been matched, so
                // mentions after the last match stay plain.
                while (start != -1 && idx < atSize) {
                    int end = content.indexOf(" ", start);
                    if (end == -1) {
                        end = content.length();
                    }
                    final AtUgcUser atUgcUser = atUgcUserList.get(idx);
                    if (TextUtils.equals(content.substring(start,
                            end), atUgcUser.getAtWho())) {
                        idx++;
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The ClickableSpan's updateDrawState sets only the colour and does not
                        // call the default, so the link gets no underline.
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                String id = atUgcUser.getId();
                                NewUserCenterActivity.start((Activity) context,id);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }

                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = content.indexOf("@", start + 1);
                }
            }
            if (circleSize != 0) {
                // Circles are handled the same way with "#" and getName. A circle name therefore
                // has to include the leading "#", and circleList must follow the order of the tags
                // in the text.
                int start = content.indexOf("#");
                int idx = 0;
                while (start != -1 && idx < circleSize) {
                    int end = content.indexOf(" ", start);
                    if (end == -1) {
                        end = content.length();
                    }
                    final Circle circle = circleList.get(idx);
                    if (TextUtils.equals(content.substring(start,
                            end), circle.getName())) {
                        idx++;
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Circle links open the circle detail only for a signed-in user
                                // and send others to the login screen.
                                AVUser currentUser=AVUser.getCurrentUser();
                                if(currentUser==null){
                                    LoginNewActivity.start(context);
                                }
                                else{
                                    String id = circle.getId();
                                    CircleDetailActivity.start(context, id);
                                }

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }

                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = content.indexOf("#", start + 1);
                }
            }
            // LinkMovementMethod lets the ClickableSpans receive taps. It is set only on this
            // branch, so plain text keeps whatever method an earlier bind left.
            viewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.contentText.setText(style);
        }
    }

    /**
     * Builds the repost block's text for the original moment. The author tag from start to end
     * gets a colour span and a link to the original author, then mentions and circles after it are
     * handled as in bindText. With no mentions and no circles it hands over to bindPlainSpan,
     * which gives the author span alone.
     */
    private void bindSpannedText(SquareViewHolder viewHolder, final Moment moment, String content, int start, int end) {
        List<AtUgcUser> atUgcUserList = moment.getAtUgcUserList();
        final List<Circle> circleList = moment.getCircleList();
        int atSize = atUgcUserList.size();
        int circleSize = circleList.size();
        if (atSize == 0 && circleSize == 0) {
            bindPlainSpan(viewHolder, moment, content, start, end);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    UgcUser ugcUser = moment.getUgcUser();
                    NewUserCenterActivity.start((Activity) context,ugcUser.getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.ds_140));
                }

            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (atSize != 0) {
                // The search starts at end so that the "@" of the author tag is not taken as a
                // mention. For "@Lu :hi @Ann" the first "@" found is at index 8.
                int tmpStart = content.indexOf("@", end);
                int idx = 0;
                while (tmpStart != -1 && idx < atSize) {
                    // A mention token ends at the next space or at the end of the text, as in
                    // bindText.
                    int tmpEnd = content.indexOf(" ", tmpStart);
                    if (tmpEnd == -1) {
                        tmpEnd = content.length();
                    }
                    final AtUgcUser atUgcUser = atUgcUserList.get(idx);
                    if (TextUtils.equals(content.substring(tmpStart,
                            tmpEnd), atUgcUser.getAtWho())) {
                        idx++;
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                tmpStart, tmpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                String id = atUgcUser.getId();
                                NewUserCenterActivity.start((Activity) context, id);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }

                        }, tmpStart, tmpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tmpStart = content.indexOf("@", tmpStart + 1);
                }
            }
            if (circleSize != 0) {
                // Circle tags are also searched from end, and compared with the original moment's
                // circle names in list order.
                int tmpStart = content.indexOf("#", end);
                int idx = 0;
                while (tmpStart != -1 && idx < circleSize) {
                    int tmpEnd = content.indexOf(" ", tmpStart);
                    if (tmpEnd == -1) {
                        tmpEnd = content.length();
                    }
                    final Circle circle = circleList.get(idx);
                    if (TextUtils.equals(content.substring(tmpStart,
                            tmpEnd), circle.getName())) {
                        idx++;
                        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                tmpStart, tmpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                AVUser currentUser=AVUser.getCurrentUser();
                                if(currentUser==null){
                                    LoginNewActivity.start(context);
                                }
                                else {
                                    String id = circle.getId();
                                    CircleDetailActivity.start(context, id);
                                }

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }

                        }, tmpStart, tmpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tmpStart = content.indexOf("#", tmpStart + 1);
                }
            }
            // The styled text goes to originalText, not contentText, with LinkMovementMethod so
            // the spans take taps.
            viewHolder.originalText.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.originalText.setText(style);
        }
    }

    /**
     * Used when the original moment has no mentions or circles. Only the author tag from start to
     * end is coloured and linked to the original author's user centre, and the rest of the text
     * stays plain.
     */
    private void bindPlainSpan(SquareViewHolder viewHolder, final Moment moment, String content, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UgcUser ugcUser = moment.getUgcUser();
                NewUserCenterActivity.start((Activity) context,ugcUser.getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.ds_140));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.originalText.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.originalText.setText(style);
    }

    /**
     * Layout: position 0 is always the header (type 0). The circle row (type 2) and the user row
     * (type 3) go into the first free slots after the leading moments, but only when their lists
     * are non-empty. Each case checks whether its slot is taken by a moment or an extra row under
     * the current list sizes. If not, it falls through to the rule of the next position. For
     * example, with 5 moments, circles and users, positions 1 to 3 are moments, 4 is circles, 5 is
     * users and 6 onwards are moments again. Any change here has to keep toMomentPosition and
     * getAdapterItemCount in step.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        List<Moment> moments = recommendMoment.getMomentList();
        List<Circle> circles = recommendMoment.getCircleList();
        List<UgcUser> users = recommendMoment.getUgcUserList();
        switch (position) {
            case 0:
                return 0;
            case 1:
                if (moments.size() > 0) {
                    return 1;
                }
                if (circles.size() > 0) {
                    return 2;
                }
                if (users.size() > 0) {
                    return 3;
                }
                // falls through
            case 2:
                if (moments.size() > 1) {
                    return 1;
                }
                if (moments.size() == 1) {
                    if (circles.size() > 0) {
                        return 2;
                    }
                    if (users.size() > 0) {
                        return 3;
                    }
                }
                // falls through
            case 3:
                if (moments.size() > 2) {
                    return 1;
                }
                if (moments.size() == 2) {
                    if (circles.size() > 0) {
                        return 2;
                    }
                    if (users.size() > 0) {
                        return 3;
                    }
                } else if (moments.size() == 1 && circles.size() > 0 && users.size() > 0) {
                    // One moment with both lists: position 1 is the moment, 2 the circle row and 3
                    // the user row.
                    return 3;
                }
                // falls through
            case 4:
                // At position 4 after three or more moments, the first extra row present takes the
                // slot, or a moment when neither list has items.
                if (moments.size() > 2) {
                    if (circles.size() > 0) {
                        return 2;
                    }
                    if (users.size() > 0) {
                        return 3;
                    }
                    return 1;
                }
                // Two moments with both lists: positions 1 and 2 are moments, 3 is the circle row
                // and 4 the user row.
                if (moments.size() == 2 && circles.size() > 0 && users.size() > 0) {
                    return 3;
                }
                // falls through
            case 5:
                // With more than three moments, position 5 is the user row when both lists exist,
                // because circles took position 4. Otherwise it is a moment, since a single extra
                // row already sits at 4.
                if (moments.size() > 3) {
                    if (circles.size() > 0 && users.size() > 0) {
                        return 3;
                    }
                    return 1;
                }
                // Reached with three or fewer moments at the last slot. For example, three moments
                // with both lists put circles at 4 and users at 5.
                return 3;
            default:
                return 1;
        }
    }


    @Override
    public int getAdapterItemCount() {
        // One header, one row per moment and one for each non-empty extra list. For example, 5
        // moments with circles and users give 8 rows, positions 0 to 7.
        int size;
        size = recommendMoment.getMomentList().size() + 1;
        int circleNum = recommendMoment.getCircleList().size();
        int userNum = recommendMoment.getUgcUserList().size();
        if (circleNum > 0) {
            size++;
        }
        if (userNum > 0) {
            size++;
        }
        return size;
    }


    /**
     * One holder type serves all four layouts. Every field is looked up in each inflated view, and
     * fields whose ids are absent from that layout are null, so bind code must only touch the
     * views of its own row type.
     */
    class SquareViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        Banner banner;
        LinearLayout bannerLayout;
        ImageView avatar;
        ImageView rankIcon;
        TextView nickname;
        TextView time;
        ImageView vipRankIcon;
        TextView followButton;
        RecyclerView circleTagList;
        LinearLayout moreButton;
        TextView contentText;
        RecyclerView imageList;
        LinearLayout extraLayout;
        ImageView shopImage;

        LinearLayout originalLayout;
        TextView originalText;
        RecyclerView originalImageList;

        LinearLayout giftButton;
        LinearLayout commentButton;
        LinearLayout likeButton;
        LinearLayout shareButton;
        ImageView giftIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView commentCount;
        TextView likeCount;
        TextView giftCount;
        TextView relayCount;

        LinearLayout recommendLayout;
        RelativeLayout firstCommentLayout;
        TextView firstCommenterName;
        TextView firstCommentText;
        RelativeLayout secondCommentLayout;
        TextView secondCommenterName;
        TextView secondCommentText;
        TextView viewAllComments;

        RecyclerView circleList;
        RecyclerView userList;

        SquareViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            banner = (Banner) view.findViewById(R.id.banner);
            bannerLayout = (LinearLayout) view.findViewById(R.id.banner_layout);
            avatar = (ImageView) view.findViewById(R.id.iv_ugc_avatar);
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank_icon);
            nickname = (TextView) view.findViewById(R.id.tv_ugc_nickname);
            time = (TextView) view.findViewById(R.id.tv_publish_time);
            vipRankIcon = (ImageView) view.findViewById(R.id.iv_vip_rank_icon);
            followButton = (TextView) view.findViewById(R.id.btn_follow);
            moreButton = (LinearLayout) view.findViewById(R.id.btn_more);

            contentText = (TextView) view.findViewById(R.id.tv_content);
            imageList = (RecyclerView) view.findViewById(R.id.rv_images);
            shopImage=(ImageView) view.findViewById(R.id.shop_image);
            circleTagList=(RecyclerView)view.findViewById(R.id.rv_ugc_circle_tag);
            extraLayout = (LinearLayout) view.findViewById(R.id.extra_layout);

            originalLayout = (LinearLayout) view.findViewById(R.id.original_layout);
            originalText = (TextView) view.findViewById(R.id.tv_original_content);
            originalImageList = (RecyclerView) view.findViewById(R.id.rv_original_images);


            giftButton = (LinearLayout) view.findViewById(R.id.btn_gift);
            giftIcon = (ImageView) view.findViewById(R.id.mIvRewardIcon);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment_icon);
            shareIcon = (ImageView) view.findViewById(R.id.iv_share_icon);
            commentButton = (LinearLayout) view.findViewById(R.id.btn_comment);
            likeButton = (LinearLayout) view.findViewById(R.id.btn_like);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like_icon);
            giftCount = (TextView) view.findViewById(R.id.tv_gift_count);
            shareButton = (LinearLayout) view.findViewById(R.id.btn_share);
            commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            likeCount = (TextView) view.findViewById(R.id.tv_like_count);
            relayCount = (TextView) view.findViewById(R.id.tv_relay_count);

            recommendLayout = (LinearLayout) view.findViewById(R.id.recommend_layout_container);
            firstCommentLayout = (RelativeLayout) view.findViewById(R.id.first_comment_layout);
            firstCommenterName = (TextView) view.findViewById(R.id.tv_first_commenter_name);
            firstCommentText = (TextView) view.findViewById(R.id.tv_first_comment);
            secondCommentLayout = (RelativeLayout) view.findViewById(R.id.second_comment_layout);
            secondCommenterName = (TextView) view.findViewById(R.id.tv_second_commenter_name);
            secondCommentText = (TextView) view.findViewById(R.id.tv_second_comment);
            viewAllComments = (TextView) view.findViewById(R.id.tv_view_all_comments);

            circleList = (RecyclerView) view.findViewById(R.id.rv_circle_list);
            userList = (RecyclerView) view.findViewById(R.id.rv_ugc_user_list);

        }
    }

    /**
     * Callbacks for moment rows. Each index is the moment index from toMomentPosition, the value
     * setLikeState and setFollowState expect back, and the views passed along are the ones in the
     * bound row.
     */
    public interface OnItemClickListener {
        void onAvatarClick(UgcUser ugcUser);

        void onNicknameClick(UgcUser ugcUser);

        /**
         * isFollowed is the value stored in followedStates at the moment the button was tapped.
         */
        void onFollowClick(TextView followButton,int index,boolean isFollowed);

        void onGiftClick(LinearLayout giftButton, int index, Moment moment);

        void onCommentClick(int index, Moment moment);

        /**
         * likeCountInt is the moment's liked count at tap time, and isLiked is the flag read from
         * likedStates.
         */
        void onLikeClick(LinearLayout likeButton, ImageView likeIcon, TextView likeCount, int index, int likeCountInt, boolean isLiked);

        void onShareClick(LinearLayout shareButton, Moment moment);

        void onMoreClick(LinearLayout moreButton, int index, Moment moment);

    }

    /**
     * Set this before rows are bound; onBindViewHolder attaches handlers only when a listener is
     * present.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
