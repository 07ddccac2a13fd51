/*
 * Binds a social feed to a RecyclerView as three kinds of rows: an image banner at position 0, a
 * row of joined circles at position 1, and one moment card for every later position. CircleFlowVH
 * is a single holder class for all three layouts, and bindVH fills whichever views the row's type
 * uses from the shared CircleFlow data. Moment cards add coloured, clickable @user and #circle
 * links to their text, lay out image grids, and show up to two recommended comments. Taps are
 * forwarded to an OnItemClickListener with the moment's index (adapter position minus 2). The host
 * reports results back through updateLiked, updateFollowed and addGiftValue, which edit the same
 * Moment objects and the cached like/follow states.
 */
package com.garvomex.mengqu.adapter.social.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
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
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.home.SubjectDetailActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.adapter.social.moment.MomentCircleTagAdapter;
import com.garvomex.mengqu.adapter.social.moment.UgcImagesAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.fragment.FragmentSocial;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.CircleFlow;
import com.garvomex.mengqu.model.circle.CircleShop;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.RecommendComment;
import com.garvomex.mengqu.model.social.UgcBanner;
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

/**
 * Row layout is fixed by position: 0 is the banner, 1 is the joined-circles header, and 2 onward
 * map one-to-one onto circleFlow's moment list. The item count and the view types both follow from
 * that list's size.
 */
public class CircleFlowAdapter extends BaseRecyclerAdapter<CircleFlowAdapter.CircleFlowVH> {
    /**
     * Source of every row; the adapter edits the Moment objects inside it in place (liked,
     * followed, gift value) rather than copying them.
     */
    private CircleFlow circleFlow;
    /**
     * Used to inflate layouts, load images and start screens. Several click paths cast it to
     * Activity, so it must be an Activity for those taps to work.
     */
    private Context context;
    /**
     * Liked flag per moment index, written on each bind and by updateLiked, and read in the like
     * click handler so the listener gets the current state rather than the state at bind time. A
     * missing key reads as false.
     */
    private SparseBooleanArray likedStates;
    /**
     * Followed flag per moment index, kept the same way as likedStates. It is written on each bind
     * of a moment row, and set to false when no user is logged in.
     */
    private SparseBooleanArray followedStates;
    /**
     * Optional. It is read during binding, so clicks are wired only on rows bound after it is set.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Base-class hook that wraps an existing view in a holder without choosing a layout by type.
     */
    @Override
    public CircleFlowVH getViewHolder(View v) {
        return createVH(v);
    }

    /**
     * Entry point from the base adapter for creating a holder for a given row type.
     */
    @Override
    public CircleFlowVH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return createVHForType(parent, viewType, isItem);
    }

    /**
     * Entry point from the base adapter for a full bind; all the work happens in bindVH.
     */
    @Override
    public void onBindViewHolder(CircleFlowVH holder, int position, boolean isItem) {
        bindVH(holder, position, isItem);
    }


    /**
     * The two state arrays start empty and fill up as moment rows are bound.
     */
    public CircleFlowAdapter(Context context, CircleFlow circleFlow) {
        likedStates = new SparseBooleanArray();
        followedStates = new SparseBooleanArray();

        this.context = context;
        this.circleFlow = circleFlow;
    }

    /**
     * Every layout uses the same holder class; fields whose ids are missing from the inflated
     * layout stay null.
     */
    public CircleFlowVH createVH(View v) {
        return new CircleFlowVH(v);
    }

    /**
     * Each row type has its own layout file, but all are wrapped in CircleFlowVH.
     */
    public CircleFlowVH createVHForType(ViewGroup parent, int viewType, boolean isItem) {
        CircleFlowVH holder = null;

        // View types 0, 1 and 2 must match those returned by getAdapterItemViewType() and handled
        // in bindVH. Any other type leaves the holder null.
        switch (viewType) {
            case 0:
                View bannerView = LayoutInflater.from(context).inflate(R.layout.circle_flow_adapter_banner_view, parent, false);
                holder = new CircleFlowVH(bannerView);
                break;
            case 1:
                View joinedCirclesView = LayoutInflater.from(context).inflate(R.layout.circle_flow_adapter_joined_circles_view, parent, false);
                holder = new CircleFlowVH(joinedCirclesView);
                break;
            case 2:
                View itemView = LayoutInflater.from(context).inflate(R.layout.square_adapter_3, parent, false);
                holder = new CircleFlowVH(itemView);
                break;
        }

        return holder;
    }

    /**
     * Fully rebinds one row. Header rows take their data from circleFlow's banner and circle
     * lists; moment rows read the moment at position minus 2 and then call bindContent and
     * bindRecommendComments. Each layout must contain ll_item_root, because itemRoot is styled for
     * every type.
     */
    public void bindVH(CircleFlowVH holder, int position, boolean isItem) {
        // Marks the holder as not recyclable, so the listeners, adapters and images set below stay
        // with this holder's views.
        holder.setIsRecyclable(false);
        int viewType = holder.getItemViewType();

        // Default background for every row type; moment cards replace it with a drawable further
        // down.
        holder.itemRoot.setBackgroundColor(context.getResources().getColor(R.color.container_c6));

        // Circle-cropped avatar/shop style whose placeholder and error drawable are the same
        // image; it is reused for both avatars and shop icons.
        RequestOptions cacheHeaderIcon = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.moment_hot_sub_comment_adapter_aa)
                .error(R.mipmap.moment_hot_sub_comment_adapter_aa);
        // Rank and VIP badges are cached on disk in every form (DiskCacheStrategy.ALL) and share
        // one placeholder.
        RequestOptions cacheRank = new RequestOptions()
                .placeholder(R.mipmap.user_moment_adapter_a9)
                .error(R.mipmap.user_moment_adapter_a9)
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        switch (viewType) {
            case 0:
                List<UgcBanner> ugcBannerList = circleFlow.getUgcBannerList();

                // A null or empty banner list hides the banner (see bindBannerList).
                bindBannerList(holder.banner, ugcBannerList);
                break;
            case 1:
                List<MyCircle> myCircleList = circleFlow.getMyCircleList();

                // The circle list must be non-null because size() is called on it. With no
                // circles, the hint replaces the horizontal list.
                if (myCircleList.size() == 0) {
                    holder.joinedCirclesList.setVisibility(View.GONE);
                    holder.emptyCircleHint.setVisibility(View.VISIBLE);
                    holder.emptyCircleHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the empty hint switches the social fragment to its first
                            // page (index 0).
                            FragmentSocial.selectPage(0);
                        }
                    });
                } else {
                    holder.emptyCircleHint.setVisibility(View.GONE);
                    holder.joinedCirclesList.setVisibility(View.VISIBLE);

                    // A new adapter and layout manager are made on every bind; the holder is never
                    // reused, so nothing is shared between rows.
                    CircleFlowJoinedCirclesAdapter circlesListAdapter = new CircleFlowJoinedCirclesAdapter(context, myCircleList);
                    LinearLayoutManager circlesListManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.joinedCirclesList.setLayoutManager(circlesListManager);
                    holder.joinedCirclesList.setAdapter(circlesListAdapter);
                }

                // The header tap is wired only if a listener existed when this row was bound.
                if (itemClickListener != null) {
                    holder.joinCircleArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onCircleHeaderClick();
                        }
                    });
                }
                break;
            case 2:
                // Moment-card backgrounds, set after the generic colour above so they take
                // precedence.
                holder.itemRoot.setBackground(context.getResources().getDrawable(R.drawable.container_16d));
                holder.originalLayout.setBackground(context.getResources().getDrawable(R.drawable.original_layout_169));

                // Converts the adapter position to the moment index; for example, adapter position
                // 5 gives moment 3. Every later callback and state key uses this index.
                int itemPosition = getMomentPosition(position);

                Moment moment = circleFlow.getMomentList().get(itemPosition);
                // The stored time is multiplied by 1000L, which turns it into milliseconds as a
                // long before formatting, e.g. 1500000000 becomes 1500000000000.
                String createdTime = TimeUtil.formatRelativeTime("yyyy-MM-dd HH:mm", moment.getCreatedTime() * 1000L);
                int likedCount = moment.getLikedCount();
                boolean hasLiked = moment.isLiked();
                boolean hasFollowed = moment.isFollowed();
                UgcUser ugcUser = moment.getUgcUser();
                CircleShop shop = ugcUser.getCircleShop();
                List<CircleTag> circleTags = ugcUser.getCircleTagList();
                // May be null for a post that is not a repost. Only bindContent and the
                // original-layout click use it.
                final Moment originalMoment = moment.getOriginalMoment();

                // Three follow-button cases: logged out shows "not followed", the author viewing
                // their own moment hides the button, and anyone else sees the moment's followed
                // flag.
                AVUser currentUser = AVUser.getCurrentUser();

                holder.followButton.setVisibility(View.VISIBLE);
                if (currentUser == null) {
                    holder.followButton.setBackground(context.getDrawable(R.drawable.follow_button_d6));
                    holder.followButton.setText(context.getResources().getString(R.string.follow_button_1da));
                    holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));

                    followedStates.put(itemPosition, false);
                } else {
                    // Compares the logged-in user's object id with the author's id to detect the
                    // user's own moment.
                    if (currentUser.getObjectId().equals(ugcUser.getId())) {
                        holder.followButton.setVisibility(View.GONE);
                        holder.followButton.setVisibility(View.GONE);
                    } else {
                        if (hasFollowed) {
                            holder.followButton.setBackground(context.getDrawable(R.drawable.follow_button_c6));
                            holder.followButton.setText(context.getResources().getString(R.string.follow_button_1db));
                            holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_12c));

                            followedStates.put(itemPosition, true);
                        } else {
                            holder.followButton.setBackground(context.getDrawable(R.drawable.follow_button_d6));
                            holder.followButton.setText(context.getResources().getString(R.string.follow_button_1da));
                            holder.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));

                            followedStates.put(itemPosition, false);
                        }
                    }
                }

                // Avatar load uses the circle-crop options, so a missing or failed avatar shows
                // the placeholder.
                Glide.with(context).load(ugcUser.getAvatar()).apply(cacheHeaderIcon).into(holder.avatarView);

                String rankUrl = ugcUser.getRank();
                String vipUrl = ugcUser.getVipRank();

                // Each badge is hidden when its URL is null or empty and loaded otherwise; the VIP
                // badge below follows the same rule.
                if (rankUrl == null || TextUtils.isEmpty(rankUrl)) {
                    holder.rankIcon.setVisibility(View.GONE);
                } else {
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(rankUrl).apply(cacheRank).into(holder.rankIcon);
                }

                if (vipUrl == null || TextUtils.isEmpty(vipUrl)) {
                    holder.vipIcon.setVisibility(View.GONE);
                } else {
                    holder.vipIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(vipUrl).apply(cacheRank).into(holder.vipIcon);
                }

                // The shop icon appears only when the author has a shop with both a non-empty id
                // and a non-empty image; a tap opens that shop.
                if (shop == null) {
                    holder.shopIcon.setVisibility(View.GONE);
                } else {
                    String shopId = shop.getId();
                    String shopImage = shop.getImage();

                    if (shopId == null || shopImage == null || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopImage)) {
                        holder.shopIcon.setVisibility(View.GONE);
                    } else {
                        holder.shopIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).load(shop.getImage()).apply(cacheHeaderIcon).into(holder.shopIcon);

                        holder.shopIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShopCenterActivity.start((Activity) context, shop.getId());
                            }
                        });
                    }
                }

                // The author's tag list must be non-null; an empty list hides the horizontal tag
                // row.
                if (circleTags.size() == 0) {
                    holder.circleTagsList.setVisibility(View.GONE);
                } else {
                    holder.circleTagsList.setVisibility(View.VISIBLE);
                    MomentCircleTagAdapter circleTagAdapter = new MomentCircleTagAdapter(context, circleTags);
                    holder.circleTagsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    holder.circleTagsList.setAdapter(circleTagAdapter);

                }

                holder.nicknameView.setText(ugcUser.getNickname());
                holder.timeView.setText(createdTime);

                // Content is bound before comments; bindContent decides whether the own-images
                // grid or the reposted block is shown.
                bindContent(holder, moment);
                bindRecommendComments(holder, moment);

                // Gift and relay values go through the double formatter, while comment and like
                // counts use the integer one.
                holder.giftValueView.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
                holder.commentCountView.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                holder.likeCountView.setText(ValueFormatUtil.formatCount(likedCount));
                holder.relayCountView.setText(ValueFormatUtil.formatCountDouble(moment.getRelayCount()));

                // The like icon's drawable and likedStates are set together, so the icon and the
                // value passed to onLikeClick agree until updateLiked changes them.
                if (hasLiked) {
                    holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.good_view_121));
                    likedStates.put(itemPosition, true);
                } else {
                    holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.good_view_a0));
                    likedStates.put(itemPosition, false);
                }

                // All moment-card clicks are wired only when a listener is present. The "more"
                // area is shown only in that case too, so it keeps its layout's default visibility
                // otherwise.
                if (itemClickListener != null) {
                    holder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onAvatarClick(ugcUser);
                        }
                    });

                    holder.nicknameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onNicknameClick(ugcUser);
                        }
                    });

                    holder.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the cached state at tap time, so a follow toggled through
                            // updateFollowed is reported correctly on the next tap.
                            boolean isFollowed = followedStates.get(itemPosition);
                            itemClickListener.onFollowClick(holder.followButton, itemPosition, isFollowed);
                        }
                    });

                    holder.itemRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere else on the card opens this moment's detail screen.
                            MomentDetailActivity.start(context, moment.getId());
                        }
                    });

                    holder.originalLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reachable only while originalLayout is visible, which bindContent
                            // allows only when an original moment exists.
                            MomentDetailActivity.start(context, originalMoment.getId());
                        }
                    });

                    holder.giftIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onGiftClick(holder.giftIcon, itemPosition, moment);
                        }
                    });

                    holder.commentIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onCommentClick(itemPosition, moment);
                        }
                    });

                    holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The liked count is read from the moment at tap time, so values
                            // written by updateLiked flow into the next callback.
                            boolean isLiked = likedStates.get(itemPosition);
                            itemClickListener.onLikeClick(holder.likeIcon, holder.likeCountView, itemPosition, moment.getLikedCount(), isLiked);
                        }
                    });

                    holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onShareClick(holder.shareIcon, moment);
                        }
                    });

                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onMoreClick(holder.moreLayout, itemPosition, moment);
                        }
                    });
                }

                break;
        }


        // Every row type gets full width, wrap-content height and a 10dp bottom margin, converted
        // to pixels through the application context.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 0),
                DensityUtil.dp2px(AppApplication.getContext(), 0), DensityUtil.dp2px(AppApplication.getContext(), 10));
        holder.itemRoot.setLayoutParams(params);
    }

    /**
     * Feeds banner image URLs to the carousel and maps each tap to a screen chosen by the tapped
     * banner's code. The URLs are added in list order, so the tap position indexes ugcBannerList
     * directly.
     */
    private void bindBannerList(Banner banner, final List<UgcBanner> ugcBannerList) {
        // A null or empty list hides the carousel and sets no listener.
        if (ugcBannerList == null || ugcBannerList.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            List<String> images = new ArrayList<>();

            for (UgcBanner ugcBanner : ugcBannerList) {
                images.add(ugcBanner.getUrl());
            }

            banner.setVisibility(View.VISIBLE);
            // Style value 1 and centred indicators; images are loaded through GlideLoader.
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(Gravity.CENTER);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImageLoader(new GlideLoader());
            banner.setImages(images);
            banner.isAutoPlay(true);
            // Auto-play advances every 5 * 1000 = 5000 ms.
            banner.setDelayTime(5 * 1000);
            banner.start();

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position is the index into the same list used to build the URLs.
                    UgcBanner ugcBanner = ugcBannerList.get(position);
                    String code = ugcBanner.getCode();
                    String businessId = ugcBanner.getId();

                    // Each code opens a different screen with the banner's id. "F" needs a
                    // logged-in user and otherwise opens login, "H" switches the social fragment
                    // to page 3, and any other code does nothing.
                    switch (code) {
                        case "A":
                            ProductActivity.start(context, businessId);
                            break;
                        case "B":
                            SubjectDetailActivity.launch(context, businessId);
                            break;
                        case "C":
                            FlashSaleActivity.start(context, businessId);
                            break;
                        case "D":
                            SubjectProductActivity.launch(context, businessId);
                            break;
                        case "E":
                            MomentDetailActivity.start(context, businessId);
                            break;
                        case "F":
                            if (AVUser.getCurrentUser() == null) {
                                LoginNewActivity.start(context);
                            } else {
                                CircleDetailActivity.start(context, businessId);
                            }
                            break;
                        case "G":
                            NewUserCenterActivity.start((Activity) context, businessId);
                            break;
                        case "H":
                            FragmentSocial.selectPage(3);
                            break;
                    }
                }
            });
        }
    }

    // The banner row and the joined-circles row come before the moments
    private int getMomentPosition(int position) {
        return position - 2;
    }

    /**
     * Partial rebind. With no payload it does a full bind; otherwise only the field named by the
     * first payload is refreshed, which avoids rebuilding the whole card.
     */
    @Override
    public void onBindViewHolder(CircleFlowVH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payloads are only meaningful for moment rows, since the position is converted to a
            // moment index at once.
            int itemPosition = getMomentPosition(position);
            Moment moment = circleFlow.getMomentList().get(itemPosition);

            // The first payload must be an Integer: 0 refreshes the gift value and 1 refreshes the
            // comment count. Other values change nothing.
            int type = (Integer) payloads.get(0);

            switch (type) {
                case 0:
                    // Guarded because holders for header layouts have no gift view.
                    if (holder.giftValueView != null) {
                        holder.giftValueView.setText(ValueFormatUtil.formatDecimal(moment.getGiftValue()));
                    }
                    break;
                case 1:
                    holder.commentCountView.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                    break;
            }
        }
    }

    /**
     * Position is a moment index, the one the listener received, not an adapter position. This
     * stores the new state in both likedStates and the moment without redrawing, so the caller
     * updates the visible icon and count itself.
     */
    public void updateLiked(int position, boolean isLiked, int likedCount) {
        likedStates.put(position, isLiked);

        Moment moment = circleFlow.getMomentList().get(position);
        moment.setLiked(isLiked);
        moment.setLikedCount(likedCount);
    }

    /**
     * Position is a moment index. The followed flag is stored in the cache and the moment without
     * a redraw; the caller updates the button it was given.
     */
    public void updateFollowed(int position, boolean isFollow) {
        followedStates.put(position, isFollow);

        Moment moment = circleFlow.getMomentList().get(position);
        moment.setFollowed(isFollow);
    }

    /**
     * Adds to the moment's gift total instead of replacing it, e.g. 2.5 + 1.0 gives 3.5, then
     * redraws the whole list.
     */
    public void addGiftValue(int position, double value) {
        Moment moment = circleFlow.getMomentList().get(position);
        double currentValue = moment.getGiftValue();

        currentValue += value;
        moment.setGiftValue(currentValue);

        notifyDataSetChanged();
    }

    /**
     * Shows at most two preview comments from the moment's recommended-comment block, plus a "view
     * all" link when the total is above zero. The recommended-comment object must be non-null; a
     * null or empty comment list hides the whole comment area.
     */
    @SuppressLint("SetTextI18n")
    private void bindRecommendComments(CircleFlowVH holder, final Moment moment) {
            RecommendComment recommendComment = moment.getRecommendComment();
            List<MomentComment> commentList = recommendComment.getCommentList();
            int commentCount = recommendComment.getCommentCount();

            if (commentList != null && commentList.size() != 0) {
                MomentComment firstComment = commentList.get(0);
                final UgcUser firstCommentUser = firstComment.getCommentUser();

                holder.commentContainer.setVisibility(View.VISIBLE);
                holder.firstCommentLayout.setVisibility(View.VISIBLE);
                // The nickname gets a full-width colon appended; the comment text is read from the
                // comment's user object.
                holder.firstCommentNickname.setText(firstCommentUser.getNickname() + "：");
                holder.firstCommentContent.setText(firstCommentUser.getCommentContent());

                holder.firstCommentNickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewUserCenterActivity.start((Activity) context, firstCommentUser.getId());
                    }
                });

                holder.firstCommentContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MomentDetailActivity.start(context, moment.getId(), false);
                    }
                });

                // The second row is hidden first and shown again only when the list holds exactly
                // two comments.
                holder.secondCommentLayout.setVisibility(View.GONE);
                // A list of three or more shows only the first comment, because this check is for
                // size 2 exactly.
                if (commentList.size() == 2) {
                    MomentComment secondComment = commentList.get(1);
                    final UgcUser secondCommentUser = secondComment.getCommentUser();

                    holder.secondCommentLayout.setVisibility(View.VISIBLE);
                    holder.secondCommentNickname.setText(secondComment.getCommentUser().getNickname() + "：");
                    holder.secondCommentContent.setText(secondComment.getCommentUser().getCommentContent());

                    holder.secondCommentNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewUserCenterActivity.start((Activity) context, secondCommentUser.getId());
                        }
                    });

                    holder.secondCommentContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MomentDetailActivity.start(context, moment.getId(), false);
                        }
                    });
                }
                // The "view all" link is hidden first and shown only when the total count is
                // positive; its label includes that count.
                holder.viewAllCommentsView.setVisibility(View.GONE);
                if (commentCount > 0) {
                    holder.viewAllCommentsView.setVisibility(View.VISIBLE);
                    holder.viewAllCommentsView.setText("查看" +  commentCount + "条评论");
                    holder.viewAllCommentsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MomentDetailActivity.start(context, moment.getId(), false);
                        }
                    });
                }
            } else {
                holder.commentContainer.setVisibility(View.GONE);
            }
    }

    /**
     * A plain moment shows its own text and image grid. A repost shows its text above a block
     * holding the original author's linked name, the original text and the original images.
     */
    private void bindContent(CircleFlowVH holder, final Moment moment) {
        String content = moment.getContent();
        final Moment originalMoment = moment.getOriginalMoment();

        holder.contentView.setVisibility(View.VISIBLE);
        if (originalMoment == null) {
            holder.originalLayout.setVisibility(View.GONE);
            holder.imagesList.setVisibility(View.VISIBLE);

            // A null text hides the text view; an empty string is still bound.
            if (content == null) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                bindTextWithLinks(holder, content, moment);
            }

            // A null image list is treated as empty, so the grid gets an empty adapter.
            List<String> images = moment.getImageUrlList();
            if (images == null) {
                images = new ArrayList<>();
            }
            UgcImagesAdapter ugcImagesAdapter = new UgcImagesAdapter(context, images);
            int count = images.size();

            // Column rule: 1 image gives 1 column, 2 or 4 give 2, and 3 or more than 4 give 3
            // (e.g. 5 images make rows of 3 and 2). With 0 images no branch runs and the layout
            // manager is not set here.
            if (count == 1) {
                holder.imagesList.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (count == 2 || count == 4) {
                holder.imagesList.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (count == 3 || count > 4) {
                holder.imagesList.setLayoutManager(new GridLayoutManager(context, 3));
            }

            holder.imagesList.setAdapter(ugcImagesAdapter);
        } else {
            // Reposts pass the text straight to bindTextWithLinks without a null check, and hide
            // the own-images grid.
            bindTextWithLinks(holder, content, moment);
            holder.imagesList.setVisibility(View.GONE);

            holder.originalLayout.setVisibility(View.VISIBLE);
            List<String> originalImages = originalMoment.getImageUrlList();

            // With no original images the original's grid is emptied; its text is bound either
            // way.
            if (originalImages != null && originalImages.size() != 0) {
                UgcImagesAdapter ugcImagesAdapter = new UgcImagesAdapter(context, originalImages);
                int count = originalImages.size();

                if (count == 1) {
                    holder.originalImagesList.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (count == 2 || count == 4) {
                    holder.originalImagesList.setLayoutManager(new GridLayoutManager(context, 2));
                } else if (count == 3 || count > 4) {
                    holder.originalImagesList.setLayoutManager(new GridLayoutManager(context, 3));
                }

                holder.originalImagesList.setAdapter(ugcImagesAdapter);
            } else {
                // Clearing the adapter leaves the original-images grid with no items.
                holder.originalImagesList.setAdapter(null);
            }

            String originalContent = originalMoment.getContent();
            UgcUser originalUgcUser = originalMoment.getUgcUser();

            // The "@nickname :" prefix links to the original author
            String plainOriginalText = "@" + originalUgcUser.getNickname() + " :" + (originalContent == null ? "" : originalContent);
            int start = 0;
            // The linked span covers "@", the nickname and " :", which is 1 + length + 2
            // characters. For the nickname "Ann", end is 0 + 3 + 3 = 6, covering "@Ann :".
            int end = start + originalUgcUser.getNickname().length() + 3;

            // The original moment's own mention and circle lists decide whether the text gets more
            // links past the name.
            bindOriginalText(holder, originalMoment, plainOriginalText, start, end);
        }
    }

    private void bindTextWithLinks(CircleFlowVH holder, String text, Moment moment) {
        List<AtUgcUser> userList = moment.getAtUgcUserList();
        List<Circle> circleList = moment.getCircleList();

        if (userList.size() == 0 && circleList.size() == 0) {
            holder.contentView.setText(text);
        } else {
            SpannableStringBuilder spanText = new SpannableStringBuilder(text);

            if (userList.size() != 0) {
                // Mentions are matched in list order: each "@" token is checked only against the
                // next unmatched user, and the cursor moves on only after a match.
                int atIndex = text.indexOf("@");
                int cursor = 0;

                // Stops at the end of the text or once every listed user has matched, whichever
                // comes first.
                while (atIndex != -1 && cursor < userList.size()) {
                    // A token runs from the "@" to the next space, or to the end of the text if
                    // there is none. For "hi @bob see", the "@" at 3 gives the token 3..7, "@bob".
                    int endIndex = text.indexOf(" ", atIndex);

                    if (endIndex == -1) {
                        endIndex = text.length();
                    }

                    final AtUgcUser atUgcUser = userList.get(cursor);

                    // The token must equal the stored mention string exactly, including the
                    // leading "@", for a span to be added.
                    if (TextUtils.equals(text.substring(atIndex, endIndex), atUgcUser.getAtWho())) {
                        cursor++;

                        spanText.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                atIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Clickable span over the same range. Its colour is set again in
                        // updateDrawState so the link takes the mention colour instead of the
                        // default link style.
                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                String userId = atUgcUser.getId();
                                NewUserCenterActivity.start((Activity) context, userId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }
                        }, atIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Searching resumes one past the current "@", so an unmatched "@" is skipped
                    // and the same user is tried at the next one.
                    atIndex = text.indexOf("@", atIndex + 1);
                }
            }

            if (circleList.size() != 0) {
                // Circle names are matched the same way as mentions, starting at each "#". The
                // stored name must include the "#", e.g. "#cats" in "love #cats" spans 5..10.
                int sharpIndex = text.indexOf("#");
                int cursor = 0;

                // Stops when the text or the circle list runs out.
                while (sharpIndex != -1 && cursor < circleList.size()) {
                    int endIndex = text.indexOf(" ", sharpIndex);

                    if (endIndex == -1) {
                        endIndex = text.length();
                    }

                    final Circle circle = circleList.get(cursor);

                    if (TextUtils.equals(text.substring(sharpIndex, endIndex), circle.getName())) {
                        cursor++;

                        spanText.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                sharpIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }
                        }, sharpIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                    sharpIndex = text.indexOf("#", sharpIndex + 1);
                }
            }

            // LinkMovementMethod is needed, or the ClickableSpans would not react to taps.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentView.setText(spanText);
        }
    }

    /**
     * Like bindTextWithLinks, but for repost text: it always links the author prefix covering
     * start to end, and only searches for mentions and circles after end, so the "@" of the prefix
     * is never matched against a mention.
     */
    private void bindOriginalText(CircleFlowVH holder, final Moment moment, String text, int start, int end) {
        List<AtUgcUser> userList = moment.getAtUgcUserList();
        List<Circle> circleList = moment.getCircleList();

        // With no mentions or circles, only the author prefix is linked.
        if (userList.size() == 0 && circleList.size() == 0) {
            bindPlainOriginalText(holder, moment, text, start, end);
        } else {
            SpannableStringBuilder spanText = new SpannableStringBuilder(text);

            // The prefix opens the original author's user centre.
            spanText.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    UgcUser ugcUser = moment.getUgcUser();
                    String userId = ugcUser.getId();
                    NewUserCenterActivity.start((Activity) context, userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.ds_140));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (userList.size() != 0) {
                // Searching starts at end, after the prefix, so the "@nickname" of the prefix is
                // never taken as a mention.
                int atIndex = text.indexOf("@", end);
                int cursor = 0;

                while (atIndex != -1 && cursor < userList.size()) {
                    int endIndex = text.indexOf(" ", atIndex);

                    if (endIndex == -1) {
                        endIndex = text.length();
                    }

                    final AtUgcUser atUgcUser = userList.get(cursor);

                    if (TextUtils.equals(text.substring(atIndex, endIndex), atUgcUser.getAtWho())) {
                        cursor++;

                        spanText.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                atIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                String userId = atUgcUser.getId();
                                NewUserCenterActivity.start((Activity) context, userId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }
                        }, atIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    atIndex = text.indexOf("@", atIndex + 1);
                }
            }

            if (circleList.size() != 0) {
                // Circle search also starts after the prefix.
                int sharpIndex = text.indexOf("#", end);
                int cursor = 0;

                while (sharpIndex != -1 && cursor < circleList.size()) {
                    int endIndex = text.indexOf(" ", sharpIndex);

                    if (endIndex == -1) {
                        endIndex = text.length();
                    }

                    final Circle circle = circleList.get(cursor);

                    if (TextUtils.equals(text.substring(sharpIndex, endIndex), circle.getName())) {
                        cursor++;

                        spanText.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                                sharpIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }
                        }, sharpIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                    sharpIndex = text.indexOf("#", sharpIndex + 1);
                }
            }

            holder.originalContentView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.originalContentView.setText(spanText);
        }

    }

    /**
     * Repost text whose only link is the author prefix; it uses the same colour and click target
     * as bindOriginalText.
     */
    private void bindPlainOriginalText(CircleFlowVH holder, final Moment moment, String text, int start, int end) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);

        spanText.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                UgcUser ugcUser = moment.getUgcUser();
                String userId = ugcUser.getId();
                NewUserCenterActivity.start((Activity) context, userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.ds_140));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.originalContentView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.originalContentView.setText(spanText);
    }

    /**
     * Replaces the whole data source and redraws every row. The like/follow caches keep their old
     * keys until the rows are bound again.
     */
    public void setCircleFlow(CircleFlow circleFlow) {
        this.circleFlow = null;
        this.circleFlow = circleFlow;

        notifyDataSetChanged();
    }

    /**
     * Positions 0 and 1 are always the two header types.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        int type;

        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else {
            // Positions from 2 up are moment cards, unless the moment list is empty, in which case
            // the base class's type is used.
            type = circleFlow.getMomentList().size() == 0 ?
                    super.getAdapterItemViewType(position) : 2;
        }

        return type;
    }

    /**
     * The two header rows plus one row per moment; the moment list must be non-null.
     */
    @Override
    public int getAdapterItemCount() {
        return circleFlow.getMomentList().size() + 2;
    }

    /**
     * Set this before data is bound, because listeners are attached at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callbacks for the host screen. Each int position is a moment index, the same index
     * updateLiked, updateFollowed and addGiftValue expect.
     */
    public interface OnItemClickListener {
        void onAvatarClick(UgcUser ugcUser);

        void onNicknameClick(UgcUser ugcUser);

        /**
         * Gets the button view and the cached followed state so the host can flip it and then call
         * updateFollowed.
         */
        void onFollowClick(TextView follow, int position, boolean isFollowed);

        void onCircleHeaderClick();

        void onGiftClick(ImageView giftIcon, int position, Moment moment);

        /**
         * Gets the icon, the count view, the current count and the liked state so the host can
         * update the UI and then call updateLiked.
         */
        void onLikeClick(ImageView likeIcon, TextView likeCountView, int position, int likedCount, boolean isLiked);

        void onCommentClick(int position, Moment moment);

        void onShareClick(ImageView shareIcon, Moment moment);

        void onMoreClick(LinearLayout moreIcon, int position, Moment moment);
    }

    /**
     * One holder for the banner, header and moment layouts; a view not present in the inflated
     * layout leaves its field null.
     */
    class CircleFlowVH extends RecyclerView.ViewHolder {
        LinearLayout itemRoot;
        LinearLayout headerLayout;
        ImageView avatarView;
        ImageView rankIcon;
        TextView nicknameView;
        TextView timeView;
        ImageView vipIcon;
        TextView followButton;
        LinearLayout moreLayout;
        LinearLayout contentContainer;
        TextView contentView;
        RecyclerView imagesList;
        ImageView shopIcon;
        RecyclerView circleTagsList;
        LinearLayout originalLayout;
        TextView originalContentView;
        RecyclerView originalImagesList;
        LinearLayout commentContainer;
        LinearLayout commentLayout;
        TextView commentCountView;
        ImageView giftIcon;
        LinearLayout relayLayout;
        ImageView commentIcon;
        TextView relayCountView;
        LinearLayout likeLayout;
        TextView likeCountView;
        ImageView likeIcon;
        LinearLayout shareLayout;
        TextView giftValueView;
        ImageView shareIcon;
        Banner banner;
        TextView emptyCircleHint;
        TextView joinCircleArea;
        RecyclerView joinedCirclesList;
        RelativeLayout firstCommentLayout;
        TextView firstCommentNickname;
        TextView firstCommentContent;
        RelativeLayout secondCommentLayout;
        TextView secondCommentNickname;
        TextView secondCommentContent;
        TextView viewAllCommentsView;

        /**
         * Looks up every view id in every layout. For example, a banner-row holder has a banner
         * but null avatar and comment views, so each bind path touches only its own type's fields
         * plus itemRoot.
         */
        CircleFlowVH(View itemView) {
            super(itemView);

            itemRoot = (LinearLayout) itemView.findViewById(R.id.ll_item_root);
            banner = (Banner) itemView.findViewById(R.id.banner_circle);
            joinCircleArea = (TextView) itemView.findViewById(R.id.tv_join_circle_area);
            joinedCirclesList = (RecyclerView) itemView.findViewById(R.id.rv_joined_circles);
            emptyCircleHint = (TextView) itemView.findViewById(R.id.tv_empty_circle_hint);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_header_container);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_ugc_user_header);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_user_rank);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_ugc_user_nickname);
            timeView = (TextView) itemView.findViewById(R.id.tv_ugc_published_time);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip_rank);
            followButton = (TextView) itemView.findViewById(R.id.tv_ugc_follow_button);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_ugc_more);
            contentContainer = (LinearLayout) itemView.findViewById(R.id.ll_ugc_content_layout);
            contentView = (TextView) itemView.findViewById(R.id.tv_ugc_content);
            imagesList = (RecyclerView) itemView.findViewById(R.id.rv_ugc_images);
            shopIcon = (ImageView) itemView.findViewById(R.id.iv_shop_crown);
            circleTagsList = (RecyclerView) itemView.findViewById(R.id.rv_user_tags);
            originalLayout = (LinearLayout) itemView.findViewById(R.id.ll_original_container);
            originalContentView = (TextView) itemView.findViewById(R.id.tv_original_content);
            originalImagesList = (RecyclerView) itemView.findViewById(R.id.rv_ugc_original_images);

            commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment_container);
            firstCommentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_first_comment);
            firstCommentNickname = (TextView) itemView.findViewById(R.id.tv_first_comment_nickname);
            firstCommentContent = (TextView) itemView.findViewById(R.id.tv_first_comment_content);
            secondCommentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_second_comment);
            secondCommentNickname = (TextView) itemView.findViewById(R.id.tv_second_comment_nickname);
            secondCommentContent = (TextView) itemView.findViewById(R.id.tv_second_comment_content);
            viewAllCommentsView = (TextView) itemView.findViewById(R.id.tv_view_all_comments);

            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_ugc_comment);
            // The giftIcon field is looked up under the id iv_ugc_comment; commentIcon and the
            // relay fields below use the relay ids, so a field's name does not always match its
            // view id.
            giftIcon = (ImageView) itemView.findViewById(R.id.iv_ugc_comment);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_ugc_comment);
            relayLayout = (LinearLayout) itemView.findViewById(R.id.ll_ugc_relay);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_ugc_relay);
            relayCountView = (TextView) itemView.findViewById(R.id.tv_ugc_relay);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_ugc_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_ugc_like);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_ugc_like);
            giftValueView = (TextView) itemView.findViewById(R.id.tv_gift_value);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.ll_ugc_share);
            shareIcon = (ImageView) itemView.findViewById(R.id.iv_ugc_share);
        }
    }
}
