/*
 * Binds a list of Moment posts to RecyclerView rows. Each row shows an author header (avatar, rank
 * and VIP badges, shop badge, circle tags, follow button), either the post body or a repost of an
 * original moment with an image grid, up to two recommended comments, and the gift, comment, like
 * and relay counts. bindMoment drives a full bind and hands the body to bindContent,
 * bindTextSpans, bindRepostText and bindRecommendComment; the payload path refreshes only one
 * count. Two position-keyed SparseBooleanArrays cache liked and followed states, which the click
 * listeners read back before reporting through OnItemClickListener.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserMomentAdapter extends BaseRecyclerAdapter {

    /**
     * Used for inflation, resources and Glide, and cast to Activity when opening the user-center
     * and shop screens, so those taps need an Activity here.
     */
    private Context context;
    /**
     * Backs every position: getAdapterItemCount returns its size, and updateLiked, updateFollowed,
     * addGiftValue and addMoments change it or its elements in place.
     */
    private List<Moment> moments;
    /**
     * While null, bindMoment attaches none of the delete, avatar, nickname, follow, item, repost,
     * gift, comment, like or share listeners.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Liked state per bound position, written from Moment.isLiked in bindMoment and by
     * updateLiked, and read by the like listener at tap time.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    /**
     * Followed state per bound position; it is not written for the current user's own moments, so
     * get() on such a key returns the SparseBooleanArray default of false.
     */
    private SparseBooleanArray followedStates = new SparseBooleanArray();
    /**
     * Selects the page-specific delete and follow visibility applied by the switch at the end of
     * bindMoment.
     */
    private String pageType;

    /**
     * addMoments and the update methods mutate the moments list in place. pageType decides the
     * delete and follow visibility at the end of bindMoment.
     */
    public UserMomentAdapter(Context context, List<Moment> moments, String pageType) {
        this.context = context;
        this.moments = moments;
        this.pageType = pageType;
    }

    @Override
    public int getAdapterItemCount() {
        // Dereferences moments directly, so the constructor must receive a non-null list.
        return moments.size();
    }

    @Override
    public UserMomentViewHolder getViewHolder(View view) {
        // Wraps an already inflated view in the same holder type that onCreateViewHolder produces.
        return new UserMomentViewHolder(view);
    }

    @Override
    public UserMomentViewHolder onCreateViewHolder(ViewGroup parent, final int viewType, boolean isItem) {
        // Inflates against parent with attachToRoot false, so the root gets parent-appropriate
        // layout params and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_user_moment_item, parent, false);
        return new UserMomentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds because every holder this adapter creates is a UserMomentViewHolder.
        bindMoment((UserMomentViewHolder) holder, position, isItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Entry point for partial updates such as notifyItemChanged(position, payload).
        bindViewHolderWithPayloads((UserMomentViewHolder) holder, position, payloads);
    }

    public void bindViewHolderWithPayloads(UserMomentViewHolder holder, final int position,
                                             List<Object> payloads) {
        // An empty payload list means a full rebind, so this falls back to the two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Moment moment = moments.get(position);
            // Only the first payload is read, and it must be an Integer: 0 refreshes the gift
            // value and 1 the comment count. For example notifyItemChanged(3, 1) rewrites only row
            // 3's comment count. Any other value updates nothing.
            int payloadType = (Integer) payloads.get(0);
            //根据payload的类型,只更新对应的字段
            switch (payloadType) {
                case 0:
                    if (holder.giftCountText != null) {
                        // The payload refresh formats the gift value with formatDecimal.
                        holder.giftCountText.setText(ValueFormatUtil.formatDecimal(moment.getGiftValue()));
                    }
                    break;
                case 1:
                    holder.commentCountText.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindMoment(UserMomentViewHolder holder, final int position, boolean isItem) {
        // Returns before touching the holder when there is no data.
        if (moments == null || moments.size() == 0) {
            return;
        }
        // Background and repost selector are set again on every bind, so a reused holder always
        // starts with the same look.
        holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.app_background));
        holder.repostLayout.setBackground(context.getResources().getDrawable(R.drawable.adapter_catalog_item_selector2));
        final Moment moment = moments.get(position);
        // createdTime is treated as seconds and scaled to milliseconds, e.g. 60 becomes 60000,
        // before the relative-time formatting.
        String timeString = TimeUtil.formatRelativeTime("yyyy-MM-dd HH:mm", moment.getCreatedTime() * 1000);
        int likedAmount = moment.getLikedCount();
        boolean liked = moment.isLiked();
        boolean followed = moment.isFollowed();

        final UgcUser ugcUser = moment.getUgcUser();
        // ugcUser and its circle tag list are dereferenced below, so both must be non-null.
        List<CircleTag> circleTagList = ugcUser.getCircleTagList();
        final CircleShop circleShop = ugcUser.getCircleShop();
        final Moment originalMoment = moment.getOriginalMoment();

        // Click listeners capture this adapter position, while the state arrays are written under
        // the position argument; both agree whenever the row has not moved since the bind was
        // scheduled.
        final int curPosition = holder.getAdapterPosition();

        // Decides the follow button style; a logged-out viewer always sees the unfollowed style.
        AVUser currentUser = AVUser.getCurrentUser();
        //未登录的情况
        if (currentUser == null) {
            holder.followText.setBackground(context.getDrawable(R.drawable.circle_follow_bg));
            holder.followText.setText(context.getResources().getString(R.string.follow));
            holder.followText.setTextColor(context.getResources().getColor(R.color.rosy_red));
            // Caches false so a tap while logged out reports not-followed to onFollowClick.
            followedStates.put(position, false);
        } else {
            // Compares the viewer's object id with the author id, so the follow button disappears
            // on the viewer's own posts.
            if (currentUser.getObjectId().equals(ugcUser.getId())) { //本人不显示关注
                holder.followText.setVisibility(View.GONE);
            } else {
                if (followed) { //关注情况
                    holder.followText.setBackground(context.getDrawable(R.drawable.circle_already_follow_bg));
                    holder.followText.setText(context.getResources().getString(R.string.already_follow));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.greyish));
                    // The cached value is what the follow listener passes on, so it must mirror
                    // the style just applied.
                    followedStates.put(position, true);
                } else {
                    holder.followText.setBackground(context.getDrawable(R.drawable.circle_follow_bg));
                    holder.followText.setText(context.getResources().getString(R.string.follow));
                    holder.followText.setTextColor(context.getResources().getColor(R.color.rosy_red));
                    followedStates.put(position, false);
                }
            }
        }

        // Circle-cropped options for the avatar and shop badge; the same image serves as
        // placeholder and error, and DiskCacheStrategy.ALL keeps both source and transformed
        // images on disk.
        RequestOptions normalOptions = RequestOptions
                .circleCropTransform()
                .placeholder(R.mipmap.user_moment_adapter_a9)
                .error(R.mipmap.user_moment_adapter_a9)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Uncropped options for the rank and VIP badge images.
        RequestOptions smallOptions = new RequestOptions()
                .placeholder(R.mipmap.user_moment_adapter_a9)
                .error(R.mipmap.user_moment_adapter_a9)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        //头像
        Glide.with(context)
                .load(ugcUser.getAvatar())
                .apply(normalOptions)
                .into(holder.avatarImage);
        //个人等级
        if (ugcUser.getRank() != null && !TextUtils.isEmpty(ugcUser.getRank())) {
            // Badge is shown only for a non-empty rank URL; TextUtils.isEmpty already covers null,
            // so the extra null check changes nothing.
            holder.rankImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ugcUser.getRank())
                    .apply(smallOptions)
                    .into(holder.rankImage);
        } else {
            holder.rankImage.setVisibility(View.GONE);
        }
        //VIP等级
        if (ugcUser.getVipRank() != null && !TextUtils.isEmpty(ugcUser.getVipRank())) {
            // Same rule as the rank badge, applied to the VIP badge URL.
            holder.vipRankImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ugcUser.getVipRank())
                    .apply(smallOptions)
                    .into(holder.vipRankImage);
        } else {
            holder.vipRankImage.setVisibility(View.GONE);
        }
        //店铺签
        if (circleShop == null) {
            // The shop badge needs a shop object with both a non-empty id and a non-empty image;
            // any missing part hides it.
            holder.shopImage.setVisibility(View.GONE);
        } else {
            String shopId = circleShop.getId();
            String shopImage = circleShop.getImage();
            if (shopId == null || shopImage == null || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopImage)) {
                holder.shopImage.setVisibility(View.GONE);
            } else {
                holder.shopImage.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(circleShop.getImage())
                        .apply(normalOptions)
                        .into(holder.shopImage);

                holder.shopImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the shop center for this shop, casting context to Activity.
                        ShopCenterActivity.start((Activity) context, circleShop.getId());
                    }
                });
            }
        }
        //所属圈子
        if (circleTagList.size() == 0) {
            // With no circle tags the horizontal tag strip is hidden; otherwise a new adapter and
            // layout manager are built on each bind.
            holder.circleTagRecycler.setVisibility(View.GONE);
        } else {
            holder.circleTagRecycler.setVisibility(View.VISIBLE);
            MomentCircleTagAdapter momentCircleTagAdapter = new MomentCircleTagAdapter(context, circleTagList);
            holder.circleTagRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.circleTagRecycler.setAdapter(momentCircleTagAdapter);
        }
        //昵称
        holder.nicknameText.setText(ugcUser.getNickname());

        // Shows the relative time string computed at the start of this method.
        holder.timeText.setText(timeString);

        //转发、图片
        bindContent(holder, moment);

        //推荐评论
        holder.recommendCommentLayout.setVisibility(View.GONE);
        if (moment.getRecommendComment() != null) {
            // Without recommended comments the block stays hidden.
            bindRecommendComment(holder, moment);
        }

        //打赏
        holder.giftCountText.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
        //评论
        holder.commentCountText.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
        //点赞
        holder.likeCountText.setText(ValueFormatUtil.formatCount(likedAmount));
        //转发
        holder.relayCountText.setText(ValueFormatUtil.formatCountDouble(moment.getRelayCount()));

        // Sets the like icon and caches the same state, so the like listener later reports what
        // the icon shows.
        if (liked) {
            //点赞了
            holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.good_view_121));
            likedStates.put(position, true);
        } else {
            //未点赞
            holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.good_view_a0));
            likedStates.put(position, false);
        }

        //绑定监听器
        if (itemClickListener != null) {
            //删除的点击事件
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position captured at bind time; the host decides how to
                    // delete.
                    itemClickListener.onDeleteClick(curPosition);
                }
            });

            //头像的点击事件
            holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole author object so the host can route without looking the row
                    // up.
                    itemClickListener.onAvatarClick(ugcUser);
                }
            });

            //昵称的点击事件
            holder.nicknameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onNicknameClick(ugcUser);
                }
            });

            //关注接口的回调
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the cache at tap time, so a change made through updateFollowed after
                    // this bind is seen; a missing key yields false.
                    boolean followed = followedStates.get(curPosition);
                    itemClickListener.onFollowClick(holder.followText, curPosition, followed);
                }
            });

            //条目的点击事件
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the moment detail directly; this listener, like the rest, is attached
                    // only when itemClickListener is set.
                    MomentDetailActivity.start(context, moment.getId());
                }
            });
            //转发组件的点击事件
            holder.repostLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the original moment; on non-repost rows bindContent hides
                    // repostLayout, so this tap is not reachable there.
                    MomentDetailActivity.start(context, originalMoment.getId());
                }
            });
            //打赏接口的回调
            holder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the gift icon view and the moment so the host can animate and
                    // then call addGiftValue.
                    itemClickListener.onGiftClick(holder.giftIcon, curPosition, moment);
                }
            });
            //评论接口的回调
            holder.commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the moment itself so the host has the id and counts for its comment
                    // flow.
                    itemClickListener.onCommentClick(curPosition, moment);
                }
            });
            //点赞接口的回调
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the cached liked flag and the moment's current liked count are read at
                    // tap time, so values set through updateLiked after this bind are the ones
                    // passed on.
                    boolean isLiked = likedStates.get(curPosition);
                    itemClickListener.onLikeClick(holder.likeIcon, holder.likeCountText,
                            curPosition, moment.getLikedCount(), isLiked);
                }
            });
            //分享图标的回调
            holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share icon and the share layout report through separate callbacks, and
                    // only the layout's callback receives the position.
                    itemClickListener.onShareIconClick(holder.shareIcon, moment);
                }
            });
            //分享接口
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the whole share area view together with the bound position and
                    // moment.
                    itemClickListener.onShareClick(holder.shareLayout, curPosition, moment);
                }
            });
        }

        // Builds fresh margins each bind: the first row gets 10dp above and below, every other row
        // only 10dp below, so rows are separated by 10dp and the list starts with a 10dp gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 0)
                    , DensityUtil.dpToPx(AppApplication.getContext(), 10)
                    , DensityUtil.dpToPx(AppApplication.getContext(), 0)
                    , DensityUtil.dpToPx(AppApplication.getContext(), 10));
        } else {
            params.setMargins(DensityUtil.dpToPx(AppApplication.getContext(), 0)
                    , DensityUtil.dpToPx(AppApplication.getContext(), 0)
                    , DensityUtil.dpToPx(AppApplication.getContext(), 0)
                    , DensityUtil.dpToPx(AppApplication.getContext(), 10));
        }
        // Replaces the item layout's params with the ones just built.
        holder.itemLayout.setLayoutParams(params);

        // Runs after the follow binding above, so these settings win. Under "myDynamic" and
        // "userCenter" follow is hidden. Under "popularTag" it is made visible again, except on the
        // current user's own moments. Any other value leaves what was set above. pageType must
        // not be null, because a switch on a null String throws NullPointerException.
        switch (pageType) {
            // Only myDynamic shows the delete button; userCenter and popularTag hide it, and other
            // page types leave it unchanged.
            case "myDynamic":
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.followText.setVisibility(View.GONE);
                break;
            case "userCenter":
                holder.deleteButton.setVisibility(View.GONE);
                holder.followText.setVisibility(View.GONE);
                break;
            case "popularTag":
                holder.deleteButton.setVisibility(View.GONE);
                holder.followText.setVisibility(currentUser != null
                        && currentUser.getObjectId().equals(ugcUser.getId()) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the body area: an original post gets its text and image grid, while a repost gets the
     * reposter's text plus a boxed copy of the original author's text and images.
     */
    private void bindContent(final UserMomentViewHolder holder, Moment moment) {

        String momentContent = moment.getContent();
        final Moment originalMoment = moment.getOriginalMoment();
        // Reset to visible because a null-content post hides it and the holder may be bound again.
        holder.contentText.setVisibility(View.VISIBLE);

        if (originalMoment == null) {
            //是普通文章
            holder.repostLayout.setVisibility(View.GONE);
            holder.imagesRecycler.setVisibility(View.VISIBLE);
            // Only null content hides the text; an empty string still goes through bindTextSpans.
            if (momentContent == null) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                //显示内容
                bindTextSpans(holder, momentContent, moment);
            }

            // A null image list counts as none, as in the repost branch below.
            List<String> contentImages = moment.getImageUrlList();
            if (contentImages == null) {
                contentImages = new ArrayList<>();
            }

            // A new image adapter is created on every bind for the current URL list.
            UgcImagesAdapter ugcImagesAdapter = new UgcImagesAdapter(context, contentImages);

            // Column rule: 1 image uses 1 column, 2 or 4 use 2, and 3 or more than 4 use 3. For
            // example 4 images form a 2x2 grid and 5 images a row of 3 over a row of 2. Zero
            // images sets no layout manager here.
            int size = contentImages.size();
            if (size == 1) {
                holder.imagesRecycler.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (size == 2 || size == 4) {
                holder.imagesRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (size == 3 || size > 4) {
                holder.imagesRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            }
            holder.imagesRecycler.setAdapter(ugcImagesAdapter);
        } else {
            // In a repost the reposter's own text goes in the main text view, with mention and
            // circle spans from the repost itself.
            bindTextSpans(holder, momentContent, moment);
            holder.imagesRecycler.setVisibility(View.GONE);
            holder.repostLayout.setVisibility(View.VISIBLE);

            // The images shown inside the repost box come from the original moment, not the
            // repost.
            List<String> contentImages = originalMoment.getImageUrlList();
            if (contentImages == null || contentImages.size() == 0) {
                contentImages = new ArrayList<>();
            }
            UgcImagesAdapter ugcImagesAdapter = new UgcImagesAdapter(context, contentImages);
            int size = contentImages.size();
            // Same column rule as the original-post grid. A null or empty list sets no layout
            // manager and empties the grid.
            if (size == 1) {
                holder.repostImagesRecycler.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (size == 2 || size == 4) {
                holder.repostImagesRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (size == 3 || size > 4) {
                holder.repostImagesRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            }
            holder.repostImagesRecycler.setAdapter(ugcImagesAdapter);

            // A null original text becomes an empty string, so the box then shows just the author
            // prefix.
            String repostContent = originalMoment.getContent();
            final UgcUser repostUser = originalMoment.getUgcUser();
            // Builds "@" + nickname + " :" + text; the original author must have a nickname, since
            // its length is taken below.
            String contentString = "@" + repostUser.getNickname() + " :" + (repostContent == null ? "" : repostContent);
            // The author span covers the prefix only: "@" is 1 char, nickname n chars and " :" 2,
            // so end is n + 3. For nickname "Ann" and text "hi" the string is "@Ann :hi" and the
            // span covers indices 0 to 6, "@Ann :".
            bindRepostText(holder, originalMoment, contentString, 0, repostUser.getNickname().length() + 3);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindRecommendComment(UserMomentViewHolder holder, final Moment moment) {

        RecommendComment recommendComment = moment.getRecommendComment();
        List<MomentComment> commentList = recommendComment.getCommentList();
        int totalCommentNum = recommendComment.getCommentCount();

        // With no comments the whole block is hidden, even when the total count is above zero.
        if (commentList == null || commentList.size() == 0) {
            holder.recommendCommentLayout.setVisibility(View.GONE);
            return;
        }

        // Name and text both come from the comment's user object, whose getCommentContent supplies
        // the displayed text.
        final UgcUser firstCommentUser = commentList.get(0).getCommentUser();
        holder.recommendCommentLayout.setVisibility(View.VISIBLE);
        holder.firstCommentLayout.setVisibility(View.VISIBLE);
        // A full-width colon separates name and text.
        holder.firstCommentNameText.setText(firstCommentUser.getNickname() + "：");
        holder.firstCommentContentText.setText(firstCommentUser.getCommentContent());
        holder.firstCommentNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a commenter's name opens that user's center, casting context to
                // Activity.
                NewUserCenterActivity.start((Activity) context, firstCommentUser.getId());
            }
        });
        holder.firstCommentContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the comment text opens the moment detail with the extra flag false, as
                // the other comment links do.
                MomentDetailActivity.start(context, moment.getId(), false);
            }
        });
        // Hidden first so a holder bound earlier with two comments does not keep the old second
        // line; comments after the second are never shown.
        holder.secondCommentLayout.setVisibility(View.GONE);
        if (commentList.size() >= 2) {
            MomentComment secondComment = commentList.get(1);
            final UgcUser secondCommentUser = secondComment.getCommentUser();
            holder.secondCommentLayout.setVisibility(View.VISIBLE);
            holder.secondCommentNameText.setText(secondComment.getCommentUser().getNickname() + "：");
            holder.secondCommentContentText.setText(secondComment.getCommentUser().getCommentContent());

            holder.secondCommentNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewUserCenterActivity.start((Activity) context, secondCommentUser.getId());
                }
            });
            holder.secondCommentContentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MomentDetailActivity.start(context, moment.getId(), false);
                }
            });
        }
        // Hidden first for the same reuse reason; shown when the recommend object's own count is
        // positive, e.g. 12 renders as "查看12条评论" ("view 12 comments").
        holder.viewAllCommentsText.setVisibility(View.GONE);
        if (totalCommentNum > 0) {
            holder.viewAllCommentsText.setVisibility(View.VISIBLE);
            holder.viewAllCommentsText.setText("查看" + totalCommentNum + "条评论");
            holder.viewAllCommentsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MomentDetailActivity.start(context, moment.getId(), false);
                }
            });
        }
    }

    /**
     * Colours and links mentions and circle names inside contentString; when neither list has
     * entries it sets plain text.
     */
    private void bindTextSpans(UserMomentViewHolder holder, String contentString, final Moment moment) {
        // Both lists are dereferenced with size(), so a moment must carry non-null mention and
        // circle lists.
        List<AtUgcUser> atUserList = moment.getAtUgcUserList();
        //圈子处理
        List<Circle> circleList = moment.getCircleList();

        //没有都没有，直接设置内容
        if (atUserList.size() == 0 && circleList.size() == 0) {
            holder.contentText.setText(contentString);
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(contentString);
            //@处理
            if (atUserList.size() != 0) {
                // Scans '@' occurrences left to right. Each token runs from '@' to the next space
                // or the end, and it must equal the next expected getAtWho() value; a match links
                // it and moves to the next user, a mismatch just moves to the next '@'. Mentions
                // therefore match only in list order. For "@Ann hi @Bob" with [@Ann, @Bob], "@Ann"
                // spans 0 to 4 and "@Bob" spans 8 to 12.
                int atPosition = contentString.indexOf("@");
                int atMatched = 0;
                while (atPosition != -1 && atMatched < atUserList.size()) {
                    int lastPosition = contentString.indexOf(" ", atPosition);
                    if (lastPosition == -1) {
                        lastPosition = contentString.length();
                    }

                    AtUgcUser atIt = atUserList.get(atMatched);
                    String nicknameEntity = contentString.substring(atPosition, lastPosition);
                    // TextUtils.equals is null-safe, so a null getAtWho never matches and never
                    // throws.
                    if (!TextUtils.equals(nicknameEntity, atIt.getAtWho())) {
                        atPosition = contentString.indexOf("@", atPosition + 1);
                    } else {
                        final AtUgcUser atUser = atIt;
                        atMatched++;
                        ForegroundColorSpan ucd = new ForegroundColorSpan(context.getResources().getColor(R.color.first_title));

                        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                        // either edge.
                        spannableString.setSpan(ucd, atPosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置点击
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                String userId = atUser.getId();
                                // Opens the mentioned user's center by id, casting context to
                                // Activity.
                                NewUserCenterActivity.start((Activity) context, userId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.first_title));
                            }
                        }, atPosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        atPosition = contentString.indexOf("@", atPosition + 1);
                    }
                }
            }

            //圈子处理
            if (circleList.size() != 0) {
                // Same ordered scan for '#' tokens; a circle matches only when getName equals the
                // text from '#' up to the next space, e.g. "#Cats" in "#Cats are great".
                int circlePosition = contentString.indexOf("#");
                int circleMatched = 0;
                while (circlePosition != -1 && circleMatched < circleList.size()) {
                    int lastPosition = contentString.indexOf(" ", circlePosition);
                    if (lastPosition == -1) {
                        lastPosition = contentString.length();
                    }

                    Circle circleIt = circleList.get(circleMatched);
                    String nicknameEntity = contentString.substring(circlePosition, lastPosition);
                    if (!TextUtils.equals(nicknameEntity, circleIt.getName())) {
                        circlePosition = contentString.indexOf("#", circlePosition + 1);
                    } else {
                        final Circle circle = circleIt;
                        circleMatched++;
                        ForegroundColorSpan ucd = new ForegroundColorSpan(context.getResources().getColor(R.color.first_title));
                        spannableString.setSpan(ucd, circlePosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置点击
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Logged-out viewers are sent to login instead of the circle page.
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.first_title));
                            }
                        }, circlePosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        circlePosition = contentString.indexOf("#", circlePosition + 1);
                    }
                }
            }

            //设置ContentText属性
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentText.setText(spannableString);
        }

    }

    /**
     * Builds the repost box text: [start, end) is linked to the original author, and the original
     * moment's mentions and circles are matched in the text after the prefix.
     */
    private void bindRepostText(UserMomentViewHolder holder, final Moment moment, String contentString, int start, int end) {
        //转发的情况
        List<AtUgcUser> atUserList = moment.getAtUgcUserList();
        //圈子处理
        List<Circle> circleList = moment.getCircleList();

        //没有都没有，直接设置内容
        if (atUserList.size() == 0 && circleList.size() == 0) {
            bindPlainRepostText(holder, moment, contentString, start, end);
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(contentString);
            //@人员
            ForegroundColorSpan ucd = new ForegroundColorSpan(context.getResources().getColor(R.color.first_title));
            // The author prefix gets the same colour as mention links.
            spannableString.setSpan(ucd, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置点击
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the original author's center, taken from the moment at tap time.
                    NewUserCenterActivity.start((Activity) context, moment.getUgcUser().getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.first_title));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //@处理
            if (atUserList.size() != 0) {
                // Scanning starts at end so the "@nickname" prefix is not compared against the
                // mention list.
                int atPosition = contentString.indexOf("@", end);
                int atMatched = 0;
                while (atPosition != -1 && atMatched < atUserList.size()) {
                    int lastPosition = contentString.indexOf(" ", atPosition);
                    if (lastPosition == -1) {
                        lastPosition = contentString.length();
                    }

                    AtUgcUser atIt = atUserList.get(atMatched);
                    String nicknameEntity = contentString.substring(atPosition, lastPosition);
                    if (!TextUtils.equals(nicknameEntity, atIt.getAtWho())) {
                        atPosition = contentString.indexOf("@", atPosition + 1);
                    } else {
                        final AtUgcUser atUser = atIt;
                        atMatched++;
                        ForegroundColorSpan ucds = new ForegroundColorSpan(context.getResources().getColor(R.color.first_title));
                        spannableString.setSpan(ucds, atPosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置点击
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Same mention link as in bindTextSpans, applied to the repost
                                // box.
                                NewUserCenterActivity.start((Activity) context, atUser.getId());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.first_title));
                            }
                        }, atPosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        atPosition = contentString.indexOf("@", atPosition + 1);
                    }
                }
            }
            //圈子处理
            if (circleList.size() != 0) {
                // Circle names are also searched only after the author prefix.
                int circlePosition = contentString.indexOf("#", end);
                int circleMatched = 0;
                while (circlePosition != -1 && circleMatched < circleList.size()) {
                    int lastPosition = contentString.indexOf(" ", circlePosition);
                    if (lastPosition == -1) {
                        lastPosition = contentString.length();
                    }

                    Circle circleIt = circleList.get(circleMatched);
                    String nicknameEntity = contentString.substring(circlePosition, lastPosition);
                    if (!TextUtils.equals(nicknameEntity, circleIt.getName())) {
                        circlePosition = contentString.indexOf("#", circlePosition + 1);
                    } else {
                        final Circle circle = circleIt;
                        circleMatched++;
                        ForegroundColorSpan ucdr = new ForegroundColorSpan(context.getResources().getColor(R.color.first_title));

                        spannableString.setSpan(ucdr, circlePosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置点击
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (AVUser.getCurrentUser() == null) {
                                    // As in the main text, logged-out viewers go to login.
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.first_title));
                            }
                        }, circlePosition, lastPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        circlePosition = contentString.indexOf("#", circlePosition + 1);
                    }
                }
            }
            //设置ContentText属性
            holder.repostContentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.repostContentText.setText(spannableString);
        }

    }

    /**
     * Used when the original moment has no mentions or circles: only the author prefix is coloured
     * and linked.
     */
    private void bindPlainRepostText(UserMomentViewHolder holder, final Moment moment, String contentString, int start, int end) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.first_title));
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NewUserCenterActivity.start((Activity) context, moment.getUgcUser().getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.first_title));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置ContentText属性
        holder.repostContentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Applies the finished text; the movement method is set first so the prefix link responds
        // to taps.
        holder.repostContentText.setText(spannableString);
    }

    /**
     * Callbacks for row actions handled by the host; several pass the live views so the host can
     * update them in place without a rebind.
     */
    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onAvatarClick(UgcUser ugcUser);

        void onNicknameClick(UgcUser ugcUser);

        /**
         * isFollowed is the cached state from followedStates at tap time.
         */
        void onFollowClick(TextView followTextView, int position, boolean isFollowed);

        void onGiftClick(ImageView giftIcon, int position, Moment moment);

        void onCommentClick(int position, Moment moment);

        /**
         * isLiked receives the cached liked state of the row.
         */
        void onLikeClick(ImageView likeIcon, TextView lovedAmountText, int position, int likedAmountInt, boolean isLiked);

        void onShareIconClick(ImageView shareIcon, Moment moment);

        void onShareClick(LinearLayout shareLayout, int position, Moment moment);
    }

    /**
     * Must be set before rows are bound, because bindMoment attaches listeners only when one
     * exists.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Updates the cache and the model but notifies nothing; the host updates the views it got from
     * onLikeClick, and the next full bind reads the model values set here.
     */
    public void updateLiked(int position, boolean liked, int likedCount) {
        likedStates.put(position, liked);
        moments.get(position).setLiked(liked);
        moments.get(position).setLikedCount(likedCount);
    }

    /**
     * Like updateLiked, no redraw happens; the next full bind restyles the button from the model.
     */
    public void updateFollowed(int position, boolean followed) {
        followedStates.put(position, followed);
        moments.get(position).setFollowed(followed);
    }

    /**
     * Adds to the stored gift value, e.g. 12.5 plus 3 gives 15.5, then rebinds every row through
     * notifyDataSetChanged.
     */
    public void addGiftValue(int position, double giftIconValue) {
        Moment moment = moments.get(position);
        moment.setGiftValue(moment.getGiftValue() + giftIconValue);
        notifyDataSetChanged();
    }

    /**
     * Appends, then notifies the new range: with 10 rows and 5 new ones the range starts at 15 - 5
     * = 10 with count 5; an empty list notifies a range of 0.
     */
    public void addMoments(List<Moment> newMomentList) {
        moments.addAll(newMomentList);
        notifyItemRangeInserted(moments.size() - newMomentList.size(), newMomentList.size());
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returns the position as the view type, so each row has its own type and RecyclerView
        // only reuses a holder for the same position; onCreateViewHolder ignores the type and
        // inflates one layout.
        return position;
    }

    /**
     * Looks up every child view once, when the row is created, so binding only reads fields.
     */
    class UserMomentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        LinearLayout bottomLayout;
        RelativeLayout firstCommentLayout;
        RelativeLayout secondCommentLayout;

        LinearLayout repostLayout;
        RecyclerView repostImagesRecycler;

        //头像控件 转发控件
        ImageView avatarImage;
        TextView followText;
        ImageView rankImage;
        ImageView vipRankImage;
        ImageView shopImage;
        RecyclerView circleTagRecycler;
        TextView nicknameText;
        TextView timeText;
        TextView deleteButton;

        //主体
        TextView contentText;
        RecyclerView imagesRecycler;

        //绑定组件
        TextView repostContentText;
        LinearLayout recommendCommentLayout;
        TextView firstCommentNameText;
        TextView firstCommentContentText;
        TextView secondCommentNameText;
        TextView secondCommentContentText;
        TextView viewAllCommentsText;

        //底部工具栏
        LinearLayout forwardLayout;
        ImageView giftIcon;
        TextView commentCountText;
        LinearLayout commentLayout;
        ImageView likeIcon;
        TextView likeCountText;
        LinearLayout likeLayout;
        ImageView commentIcon;
        LinearLayout giftLayout;
        ImageView shareIcon;
        TextView giftCountText;
        LinearLayout shareLayout;
        TextView relayCountText;

        LinearLayout contentContainer;

        UserMomentViewHolder(View convertView) {
            // The generic findViewById infers each field's view type; an id whose view has another
            // type fails when it is assigned.
            super(convertView);
            itemLayout = convertView.findViewById(R.id.adapter_ugc_moment_item_layout);
            bottomLayout = convertView.findViewById(R.id.adapter_ugc_moment_13);

            contentContainer = convertView.findViewById(R.id.adapter_ugc_moment_11);

            repostLayout = convertView.findViewById(R.id.adapter_ugc_moment_moment15);
            repostContentText = convertView.findViewById(R.id.adapter_ugc_moment_moment17);
            repostImagesRecycler = convertView.findViewById(R.id.adapter_ugc_moment_moment18);

            shopImage = convertView.findViewById(R.id.adapter_ugc_moment_icon29);
            circleTagRecycler = convertView.findViewById(R.id.adapter_ugc_moment_icon30);
            avatarImage = convertView.findViewById(R.id.adapter_ugc_moment_icon2);
            rankImage = convertView.findViewById(R.id.adapter_ugc_moment_icon7);
            nicknameText = convertView.findViewById(R.id.adapter_ugc_moment_text4);
            vipRankImage = convertView.findViewById(R.id.adapter_ugc_moment_icon8);
            followText = convertView.findViewById(R.id.adapter_ugc_moment_text3);
            timeText = convertView.findViewById(R.id.adapter_ugc_moment_text5);
            deleteButton = convertView.findViewById(R.id.adapter_ugc_moment_text10);

            contentText = convertView.findViewById(R.id.adapter_ugc_moment_text11);
            imagesRecycler = convertView.findViewById(R.id.adapter_ugc_moment_recycler12);

            recommendCommentLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout52);

            firstCommentLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout53);
            firstCommentNameText = convertView.findViewById(R.id.adapter_ugc_moment_text54);
            firstCommentContentText = convertView.findViewById(R.id.adapter_ugc_moment_text55);

            secondCommentLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout56);
            secondCommentNameText = convertView.findViewById(R.id.adapter_ugc_moment_text57);
            secondCommentContentText = convertView.findViewById(R.id.adapter_ugc_moment_text58);

            viewAllCommentsText = convertView.findViewById(R.id.adapter_ugc_moment_text59);

            forwardLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout8);
            commentLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout3x);
            likeLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout4x);
            giftLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout4xx);
            shareLayout = convertView.findViewById(R.id.adapter_ugc_moment_layout5);

            commentCountText = convertView.findViewById(R.id.adapter_ugc_moment_text3x);
            likeCountText = convertView.findViewById(R.id.adapter_ugc_moment_text4x);
            giftIcon = convertView.findViewById(R.id.adapter_ugc_moment_icon3x);
            likeIcon = convertView.findViewById(R.id.adapter_ugc_moment_icon4x);
            commentIcon = convertView.findViewById(R.id.adapter_ugc_moment_icon6x);
            giftCountText = convertView.findViewById(R.id.adapter_ugc_moment_text3xx);
            shareIcon = convertView.findViewById(R.id.adapter_ugc_moment_icon3xx);
            relayCountText = convertView.findViewById(R.id.adapter_ugc_moment_text5x);
        }

    }
}
