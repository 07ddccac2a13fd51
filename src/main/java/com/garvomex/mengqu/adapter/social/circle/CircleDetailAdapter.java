/*
 * Drives a RecyclerView for one circle's page, with row 0 as a header and every later row as a
 * moment card. The header is built from the CircleDetail: background, avatar, member counts,
 * related shops, star users, top posts, and join and sign-in buttons. Each card reads the detail's
 * moment list at index adapter position minus one. Binding fills CircleDetailVH views, turns
 * @mentions and #circle names into colored clickable spans, and sends most taps to an
 * OnItemClickListener the host registers. Two SparseBooleanArrays cache like and follow state per
 * moment index: bind fills them from the model, click handlers read them, and the public update
 * methods let the host write results back.
 */
package com.garvomex.mengqu.adapter.social.circle;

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
import com.garvomex.mengqu.adapter.social.moment.MomentCircleTagAdapter;
import com.garvomex.mengqu.adapter.social.moment.UgcImagesAdapter;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.CircleDetail;
import com.garvomex.mengqu.model.circle.CircleShop;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.model.circle.CircleTopUgc;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.RecommendComment;
import com.garvomex.mengqu.model.social.Shop;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the hooks of the refresh library's BaseRecyclerAdapter: the view holder factory, a
 * three-argument bind, a payload bind and the item count. The header and every moment card share
 * one holder class, CircleDetailVH.
 */
public class CircleDetailAdapter extends BaseRecyclerAdapter<CircleDetailAdapter.CircleDetailVH> {

    /**
     * Used to inflate layouts, load images with Glide, read resources and start activities.
     * Several click handlers cast it to Activity, so those taps need an Activity context.
     */
    private Context context;
    /**
     * The single source of data for every row. getAdapterItemCount and getItemViewType read its
     * moment list, so it and that list must be non-null before the RecyclerView lays out.
     */
    private CircleDetail circleDetail;
    /**
     * Null until setOnItemClickListener is called. Bind wires the listener-based clicks only when
     * this is non-null at bind time, so a listener set later takes effect on the next bind.
     */
    private OnItemClickListener listener;

    /**
     * Liked flags keyed by moment index (adapter position minus one), not by adapter row. Each
     * card bind writes its entry from the model, updateLikeState overwrites it, and the like
     * button reads it on tap. SparseBooleanArray.get returns false for a missing key.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    /**
     * Followed flags keyed by moment index. Each card bind writes them from the model, and
     * updateFollowState overwrites them. The follow button reads them on tap, and a missing key
     * reads as false.
     */
    private SparseBooleanArray followedStates = new SparseBooleanArray();

    /**
     * Keeps a reference to the detail, with no copy, so changes the host makes to the same object
     * appear on the next bind.
     */
    public CircleDetailAdapter(Context context, CircleDetail circleDetail) {
        this.context = context;
        this.circleDetail = circleDetail;
    }

    @Override
    public CircleDetailVH getViewHolder(View itemView) {
        // Gives the base class a holder for a view it supplies itself. The holder's findViewById
        // lookups leave null every field whose id is absent from that view.
        return new CircleDetailVH(itemView);
    }

    @Override
    public CircleDetailVH onCreateViewHolder(ViewGroup parent, int viewType, boolean useInnerDivider) {
        // Only view types 0 (header) and 1 (moment card) are inflated here. Any other type returns
        // null from this method.
        CircleDetailVH holder = null;

        switch (viewType) {

            case 0:

                // Header layout. It has no card views, so the card fields of this holder stay
                // null.
                holder = new CircleDetailVH(LayoutInflater.from(context).inflate(R.layout.circle_detail_adapter_holder, parent, false));
                break;

            case 1:

                // Moment card layout, used for every row after the header. It has no header views,
                // so the header fields of this holder stay null.
                holder = new CircleDetailVH(LayoutInflater.from(context).inflate(R.layout.square_adapter_3, parent, false));
                break;
        }

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final CircleDetailVH vh, int realPosition, boolean useInnerDivider) {

        // Applied to every row before the switch. Card rows then replace it with a drawable
        // background in case 1.
        vh.container.setBackgroundColor(context.getResources().getColor(R.color.container_c6));

        // 图像缓存: glide
        RequestOptions userAvatarOptions = new RequestOptions()
                .placeholder(R.mipmap.fragment_my_13)
                .error(R.mipmap.fragment_my_13)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Circle-crop options used for the circle avatar, the poster's avatar and the shop image.
        // userAvatarOptions above is applied to the header's background image and caches to disk
        // with DiskCacheStrategy.ALL.
        RequestOptions circleAvatarOptions = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.moment_hot_sub_comment_adapter_aa)
                .error(R.mipmap.moment_hot_sub_comment_adapter_aa);

        // The type comes from getItemViewType: 0 for position 0 and 1 for any moment row.
        switch (vh.getItemViewType()) {

            case 0:

                // Header case: every value is read fresh from circleDetail on each bind, so
                // updateJoinState and setCircleDetail changes show on the next redraw.
                String description = circleDetail.getDescription();
                String avatar = circleDetail.getAvatar();
                String nickname = circleDetail.getNickname();
                String circleName = circleDetail.getName();
                String backgroundImage = circleDetail.getBackground();
                int numberOfPeople = circleDetail.getNumberOfPeople();
                int numberOfPeopleMarked = circleDetail.getNumberOfPeopleMarked();
                boolean isJoined = circleDetail.isJoinedCircle();
                boolean isSigned = circleDetail.isSigned();
                // These three lists get size() below, so CircleDetail must return non-null lists
                // (an empty list just hides the section).
                final List<Shop> shopList = circleDetail.getShopList();
                final List<UgcUser> starList = circleDetail.getUgcUserList();
                final List<CircleTopUgc> topUgcList = circleDetail.getTopUgcList();

                Glide.with(context)
                        .load(backgroundImage)
                        .apply(userAvatarOptions)
                        .into(vh.backgroundImage);

                Glide.with(context)
                        .load(avatar)
                        .apply(circleAvatarOptions)
                        .into(vh.circleAvatar);

                // The label shows marked and total counts separated by a slash. For example, 12
                // marked out of 40 members puts "12/40" inside the brackets.
                vh.memberCountText.setText("成员（" + numberOfPeopleMarked + "/" + numberOfPeople + "）");
                // The circle nickname is shown with a leading "#".
                vh.nicknameText.setText("#" + nickname);
                vh.circleNameText.setText(circleName);
                vh.descriptionText.setText(description);

                // An empty shop list hides both the horizontal strip and its "more" text.
                // Otherwise a new adapter and horizontal layout manager are built on every bind.
                if (shopList.size() == 0) {

                    vh.shopList.setVisibility(View.GONE);
                    vh.shopMoreText.setVisibility(View.GONE);
                } else {

                    vh.shopList.setVisibility(View.VISIBLE);
                    vh.shopMoreText.setVisibility(View.VISIBLE);

                    CircleDetailRelatedShopAdapter adapter = new CircleDetailRelatedShopAdapter(context, shopList);
                    vh.shopList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    vh.shopList.setAdapter(adapter);
                }

                // The star users section hides its whole container when empty. Otherwise it gets a
                // fresh horizontal list.
                if (starList.size() == 0) {

                    vh.starListContainer.setVisibility(View.GONE);
                } else {

                    vh.starListContainer.setVisibility(View.VISIBLE);

                    CircleDetailStarListAdapter adapter = new CircleDetailStarListAdapter(context, starList);
                    LinearLayoutManager starListManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    vh.starList.setLayoutManager(starListManager);
                    vh.starList.setAdapter(adapter);
                }

                // Top posts use a vertical list and hide when the list is empty.
                if (topUgcList.size() == 0) {

                    vh.topUgcList.setVisibility(View.GONE);
                } else {

                    vh.topUgcList.setVisibility(View.VISIBLE);

                    CircleDetailTopUgcAdapter adapter = new CircleDetailTopUgcAdapter(context, topUgcList);
                    LinearLayoutManager topUgcListManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    vh.topUgcList.setLayoutManager(topUgcListManager);
                    vh.topUgcList.setAdapter(adapter);
                }

                // A login role of exactly 3 hides the join button. This branch leaves the sign-in
                // button's visibility untouched, so it keeps its layout default or its state from
                // an earlier bind.
                if (circleDetail.getLoginRole() == 3) {

                    vh.joinButton.setVisibility(View.GONE);
                } else {

                    vh.joinButton.setVisibility(View.VISIBLE);

                    // Joined users get the joined text on the join button, and the sign-in button
                    // is shown. Users who have not joined get the other text, and sign-in is
                    // hidden.
                    if (isJoined) {

                        vh.joinButton.setText(context.getResources().getString(R.string.join_button_19b));

                        vh.signInButton.setVisibility(View.VISIBLE);

                        if (isSigned) {

                            vh.signInButton.setText(context.getResources().getString(R.string.sign_in_button_19d));
                            // Already signed: the button shows the signed text and is made
                            // unclickable. The click listener below is attached only when not
                            // signed, because View.setOnClickListener would make the view
                            // clickable again.
                            vh.signInButton.setClickable(false);
                        } else {

                            vh.signInButton.setText(context.getResources().getString(R.string.sign_in_button_19c));
                            vh.signInButton.setClickable(true);
                        }
                    } else {

                        vh.joinButton.setText(context.getResources().getString(R.string.join_button_19a));

                        vh.signInButton.setVisibility(View.GONE);
                    }
                }

                // Header clicks are wired only when a listener exists at bind time. Each callback
                // reads circleDetail when tapped, not when bound.
                if (listener != null) {

                    vh.memberCountText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Passes the circle's id so the host can open the member list for it.
                            listener.onMembersClick(circleDetail.getId());
                        }
                    });

                    // Re-reads the model's signed flag. When the user has already signed, no
                    // listener is attached here.
                    if (!circleDetail.isSigned()) {

                        vh.signInButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Hands the host the button itself so it can change its text and
                                // clickability after signing succeeds.
                                listener.onSignInClick(vh.signInButton);
                            }
                        });
                    }

                    vh.joinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // isJoinedCircle is read at tap time, so a change stored by
                            // updateJoinState reaches the host even before the header is redrawn.
                            // Both buttons are passed so the host can restyle them directly.
                            listener.onJoinClick(circleDetail.getId(), circleDetail.isJoinedCircle(), vh.joinButton, vh.signInButton);
                        }
                    });

                    vh.shopMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Passes the "more" text view that sits next to the shop strip.
                            listener.onShopMoreClick(vh.shopMoreText);
                        }
                    });

                    vh.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Passes the whole detail along with the view. The holder fills
                            // moreButton from R.id.shareButton.
                            listener.onMoreClick(circleDetail, vh.moreButton);
                        }
                    });

                    vh.starMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // No arguments; the host decides what the star "more" tap opens.
                            listener.onStarMoreClick();
                        }
                    });

                    vh.backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The holder fills backButton from R.id.moreButton.
                            listener.onBackClick();
                        }
                    });
                }
                break;


            case 1:

                // Cards swap the plain color set above for a drawable background, and give the
                // embedded repost container its own drawable.
                vh.container.setBackground(context.getResources().getDrawable(R.drawable.container_16d));
                vh.originalMomentContainer.setBackground(context.getResources().getDrawable(R.drawable.original_layout_169));

                // 图像缓存: glide
                RequestOptions currentOptions = new RequestOptions()
                        .placeholder(R.mipmap.moment_hot_sub_comment_adapter_aa)
                        .error(R.mipmap.moment_hot_sub_comment_adapter_aa);

                // Row 0 is the header, so the moment index is the adapter position minus one. For
                // example, adapter position 3 maps to moment 2. The state arrays, every listener
                // callback and the public update methods all use this moment index.
                int currentPosition = realPosition - 1;

                final Moment moment = circleDetail.getMomentList().get(currentPosition);
                // createdTime is in seconds and is scaled to milliseconds for formatting. The
                // 1000L literal makes the product a long, so large second counts do not overflow
                // int.
                String time = TimeUtil.formatTime("yyyy-MM-dd HH:mm", moment.getCreatedTime() * 1000L);
                final int likeCount = moment.getLikedCount();
                final boolean isLiked = moment.isLiked();
                final boolean isFollowed = moment.isFollowed();
                final UgcUser ugcUser = moment.getUgcUser();
                // The poster must be non-null, and its circle tag list must be non-null because
                // size() is called on it below. The shop may be null; that case is handled below.
                final CircleShop shop = ugcUser.getCircleShop();
                final List<CircleTag> circleTagList = ugcUser.getCircleTagList();
                final Moment originalMoment = moment.getOriginalMoment();

                // The signed-in user, or null when nobody is logged in. It decides how the follow
                // button looks.
                AVUser currentUser = AVUser.getCurrentUser();

                // set initial follow state
                vh.followButton.setVisibility(View.VISIBLE);
                // Logged out: the button shows the "not followed" style and the cache records
                // false for this moment.
                if (currentUser == null) {

                    vh.followButton.setBackground(context.getDrawable(R.drawable.follow_button_d6));
                    vh.followButton.setText(context.getResources().getString(R.string.follow_button_1da));
                    vh.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));
                    followedStates.put(currentPosition, false);
                } else if (currentUser.getObjectId().equals(ugcUser.getId())) {

                    // The poster is the current user, so there is no follow button. followedStates
                    // is not written for this index in this branch.
                    vh.followButton.setVisibility(View.GONE);

                    vh.followButton.setVisibility(View.GONE);
                } else {

                    // For other users the style and the cached flag both follow
                    // moment.isFollowed(). This keeps the tap handler's read in step with what is
                    // drawn.
                    if (isFollowed) {
                        vh.followButton.setBackground(context.getDrawable(R.drawable.follow_button_c6));
                        vh.followButton.setText(context.getResources().getString(R.string.follow_button_1db));
                        vh.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_12c));
                        followedStates.put(currentPosition, true);
                    } else {
                        vh.followButton.setBackground(context.getDrawable(R.drawable.follow_button_d6));
                        vh.followButton.setText(context.getResources().getString(R.string.follow_button_1da));
                        vh.followButton.setTextColor(context.getResources().getColor(R.color.follow_button_145));
                        followedStates.put(currentPosition, false);
                    }
                }

                // The poster's avatar uses the same circle crop and placeholder as the circle
                // avatar.
                Glide.with(context)
                        .load(ugcUser.getAvatar())
                        .apply(circleAvatarOptions)
                        .into(vh.ugcAvatar);

                String rank = ugcUser.getRank();
                String vip = ugcUser.getVipRank();

                // The rank badge image is loaded only for a non-empty URL. Otherwise the view is
                // hidden, so a recycled card does not keep an earlier poster's badge.
                if (rank != null && !TextUtils.isEmpty(rank)) {

                    vh.rankBadge.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(rank)
                            .apply(currentOptions)
                            .into(vh.rankBadge);
                } else {
                    vh.rankBadge.setVisibility(View.GONE);
                }

                // The VIP badge follows the same rule as the rank badge: load it for a non-empty
                // URL, otherwise hide it.
                if (vip != null && !TextUtils.isEmpty(vip)) {

                    vh.vipBadge.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(vip)
                            .apply(currentOptions)
                            .into(vh.vipBadge);
                } else {
                    vh.vipBadge.setVisibility(View.GONE);
                }

                // shop
                if (shop == null) {

                    // A poster with no shop object gets no shop image.
                    vh.shopImage.setVisibility(View.GONE);
                } else {

                    String shopId = shop.getId();
                    String shopUrl = shop.getImage();

                    // Both the shop id and the image URL must be non-empty for the image to show.
                    // The id is needed for the tap below.
                    if (shopId == null || shopUrl == null || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopUrl)) {

                        vh.shopImage.setVisibility(View.GONE);
                    } else {

                        vh.shopImage.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(shop.getImage())
                                .apply(circleAvatarOptions)
                                .into(vh.shopImage);

                        // This tap is wired whether or not an OnItemClickListener is set. It casts
                        // context to Activity before opening the shop page.
                        vh.shopImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ShopCenterActivity.start((Activity) context, shop.getId());
                            }
                        });
                    }
                }

                // circle tag list
                if (circleTagList.size() == 0) {

                    // An empty tag list hides the tag strip. A non-empty one gets a fresh
                    // horizontal adapter on each bind.
                    vh.circleTagList.setVisibility(View.GONE);
                } else {

                    vh.circleTagList.setVisibility(View.VISIBLE);

                    MomentCircleTagAdapter circleTagAdapter = new MomentCircleTagAdapter(context, circleTagList);
                    vh.circleTagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    vh.circleTagList.setAdapter(circleTagAdapter);
                }

                // nickname
                vh.ugcNicknameText.setText(ugcUser.getNickname());

                // time
                vh.momentTimeText.setText(time);

                // 绑定内容和图片
                bindMomentContent(vh, moment);

                // recommend comments
                bindRecommendComments(vh, moment);

                // gift
                vh.giftValueText.setText(ValueFormatUtil.formatCountDouble(moment.getGiftValue()));
                // comment
                vh.commentCountText.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                // like
                vh.likeCountText.setText(ValueFormatUtil.formatCount(likeCount));
                // relay
                vh.relayCountText.setText(ValueFormatUtil.formatCountDouble(moment.getRelayCount()));

                // The like icon and the cached flag are both set from moment.isLiked(), so the tap
                // handler's read matches the icon shown.
                if (isLiked) {

                    vh.likeButton.setBackground(context.getResources().getDrawable(R.mipmap.good_view_121));
                    likedStates.put(currentPosition, true);
                } else {

                    vh.likeButton.setBackground(context.getResources().getDrawable(R.mipmap.good_view_a0));
                    likedStates.put(currentPosition, false);
                }

                // Every card click below, except the shop image and the text spans, is wired only
                // when a listener exists at bind time.
                if (listener != null) {

                    vh.ugcAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            listener.onAvatarClick(ugcUser);
                        }
                    });

                    vh.ugcNicknameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            listener.onNicknameClick(ugcUser);
                        }
                    });

                    vh.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Reads the cached flag at tap time, not the value captured at bind.
                            // After updateFollowState, the next tap reports the new state without
                            // a rebind.
                            boolean isFollowed = followedStates.get(currentPosition);
                            listener.onFollowClick(vh.followButton, currentPosition, isFollowed);
                        }
                    });

                    vh.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Opens the moment's detail page directly, without going through the
                            // listener.
                            MomentDetailActivity.start(context, moment.getId());
                        }
                    });

                    vh.originalMomentContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The repost container is visible only when originalMoment is
                            // non-null, because bindMomentContent hides it otherwise. A visible
                            // container therefore always has a source moment to open.
                            MomentDetailActivity.start(context, originalMoment.getId());
                        }
                    });

                    vh.giftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Passes the moment index, so the host can later call addGiftValue
                            // with the same index.
                            listener.onGiftClick(vh.giftButton, currentPosition, moment);
                        }
                    });

                    vh.commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The moment index lets the host match the result to a payload rebind
                            // of adapter position index plus one.
                            listener.onCommentClick(currentPosition, moment);
                        }
                    });

                    vh.likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Both values are read at tap time: the flag from likedStates and the
                            // count from the model. updateLikeState keeps both current between
                            // binds.
                            boolean isLiked = likedStates.get(currentPosition);
                            listener.onLikeClick(vh.likeButton, vh.likeCountText, currentPosition, moment.getLikedCount(), isLiked);
                        }
                    });

                    vh.relayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Passes the moment so the host can repost it.
                            listener.onRelayClick(vh.relayButton, moment);
                        }
                    });

                    // The footer is made visible only inside the listener branch. Without a
                    // listener it keeps its layout default.
                    vh.footerLayout.setVisibility(View.VISIBLE);

                    vh.footerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Passes both the moment and the circle detail, so the host's menu can
                            // act on the moment within this circle.
                            listener.onMomentMoreClick(vh.footerLayout, currentPosition, moment, circleDetail);
                        }
                    });
                }

                break;
        }

        // margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row, header included, gets a fresh MATCH_PARENT by WRAP_CONTENT params object with
        // a 10dp bottom margin and zero margins elsewhere. This spaces the rows apart. dp2px
        // converts using the application context's density.
        layoutParams.setMargins(
                DensityUtil.dp2px(AppApplication.getContext(), 0.0F),
                DensityUtil.dp2px(AppApplication.getContext(), 0.0F),
                DensityUtil.dp2px(AppApplication.getContext(), 0.0F),
                DensityUtil.dp2px(AppApplication.getContext(), 10.0F)
        );
        // Replaces the container's existing layout params on every bind.
        vh.container.setLayoutParams(layoutParams);
    }

    /**
     * 局部刷新
     *
     * @param holder        vh
     * @param realPosition   position
     * @param payloads      数据
     */
    @Override
    public void onBindViewHolder(final CircleDetailVH holder, int realPosition, List<Object> payloads) {

        // With no payload this falls back to the full bind; otherwise only one text view is
        // refreshed.
        if (payloads.isEmpty()) {

            onBindViewHolder(holder, realPosition);
        } else {

            // Payload rebinds are only meaningful for card rows, since the moment index is again
            // the position minus one.
            Moment moment = circleDetail.getMomentList().get(realPosition - 1);
            // Only the first payload is read, and it must be an Integer, or the cast throws
            // ClassCastException.
            int payload = (int) payloads.get(0);

            switch (payload) {
                // Payload 0 refreshes just the gift value text. The null check covers a holder
                // whose layout lacks that view.
                case 0:

                    if (holder.giftValueText != null) {

                        holder.giftValueText.setText(ValueFormatUtil.formatDecimal(moment.getGiftValue()));
                    }
                    break;

                // Payload 1 refreshes just the comment count.
                case 1:

                    holder.commentCountText.setText(ValueFormatUtil.formatCount(moment.getCommentCount()));
                    break;

                // Any other payload value changes nothing on screen.
                default:
                    break;
            }
        }
    }

    /**
     * position is a moment index, not an adapter row. This updates the cached state and the
     * model's flag and count, with no redraw, so the caller repaints likeButton and likeCountText itself.
     */
    public void updateLikeState(int position, boolean isLiked, int newCount) {

        likedStates.put(position, isLiked);

        // The position must be a valid moment index, or List.get throws IndexOutOfBoundsException.
        Moment moment = circleDetail.getMomentList().get(position);
        moment.setLiked(isLiked);
        moment.setLikedCount(newCount);
    }

    /**
     * Same contract as updateLikeState: the position is a moment index and nothing is redrawn.
     * Both the cache and the model are written, because the next bind rewrites the cache from
     * moment.isFollowed().
     */
    public void updateFollowState(int position, boolean isFollowed) {

        followedStates.put(position, isFollowed);

        Moment moment = circleDetail.getMomentList().get(position);
        moment.setFollowed(isFollowed);
    }

    /**
     * Adds to the stored gift value. For example, 12.5 plus 3 gives 15.5. It then redraws every
     * row, header included, not just the one card.
     */
    public void addGiftValue(int position, double value) {

        Moment moment = circleDetail.getMomentList().get(position);
        moment.setGiftValue(moment.getGiftValue() + value);

        notifyDataSetChanged();
    }

    /**
     * Stores the join result without redrawing. Joining always sets the role to 0 and ignores the
     * role argument. Leaving stores the given role, so a role of 3 hides the join button on the
     * next header bind.
     */
    public void updateJoinState(boolean isJoined, int role) {

        if (isJoined) {

            circleDetail.setJoinedCircle(true);
            circleDetail.setLoginRole(0);
        } else {

            circleDetail.setJoinedCircle(false);
            circleDetail.setLoginRole(role);
        }
    }

    private void bindMomentContent(CircleDetailVH vh, Moment moment) {

        final String content = moment.getContent();
        final Moment originalMoment = moment.getOriginalMoment();
        // Reset to visible first, because a recycled holder may have hidden it for a moment with
        // no text.
        vh.momentContentText.setVisibility(View.VISIBLE);


        if (originalMoment == null) {

            vh.originalMomentContainer.setVisibility(View.GONE);
            vh.momentImages.setVisibility(View.VISIBLE);

            // Null text hides the text view. Non-null text, even empty, goes through
            // bindContentSpans.
            if (content == null) {

                vh.momentContentText.setVisibility(View.GONE);
            } else {

                bindContentSpans(vh, content, moment);
            }

            // A null image list is treated as empty, so the adapter is never given null.
            final List<String> imageList = moment.getImageUrlList() != null
                    ? moment.getImageUrlList() : new ArrayList<String>();

            UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(context, imageList);
            // 根据图片数量选择九宫格列数
            // 1: 1 column
            // 2 or 4: 2 columns
            // 3 or more than 4: 3 columns
            int count = imageList.size();

            // Columns follow the comment above: 1 image gives 1 column, 2 or 4 give 2, and 3 or 5
            // and up give 3. For example, 4 images make a 2 by 2 grid. With zero images no branch
            // matches, and the layout manager from any earlier bind is left in place.
            if (count == 1) {

                vh.momentImages.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (count == 2 || count == 4) {

                vh.momentImages.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (count == 3 || count > 4) {

                vh.momentImages.setLayoutManager(new GridLayoutManager(context, 3));
            }

            vh.momentImages.setAdapter(imagesAdapter);
        } else {

            // A repost still shows the reposter's own text above the embedded original, and hides
            // the main image grid.
            bindContentSpans(vh, content, moment);
            vh.momentImages.setVisibility(View.GONE);
            vh.originalMomentContainer.setVisibility(View.VISIBLE);

            // The embedded grid takes the source moment's images, not the reposter's.
            List<String> imageList = originalMoment.getImageUrlList();

            if (imageList != null && imageList.size() != 0) {

                UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(context, imageList);
                int count = imageList.size();

                // The same column rule applies to the reposted moment's images.
                if (count == 1) {

                    vh.originalImages.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (count == 2 || count == 4) {

                    vh.originalImages.setLayoutManager(new GridLayoutManager(context, 2));
                } else if (count == 3 || count > 4) {

                    vh.originalImages.setLayoutManager(new GridLayoutManager(context, 3));
                }

                vh.originalImages.setAdapter(imagesAdapter);
            } else {

                // Clearing the adapter stops a recycled holder from showing an earlier repost's
                // images.
                vh.originalImages.setAdapter(null);
            }

            String originalContent = originalMoment.getContent();
            UgcUser originalUgcUser = originalMoment.getUgcUser();

            // The prefix range covers "@", the nickname, a space and a colon. For example, with
            // nickname "Ann" (3 characters), end = 0 + 1 + 3 + 1 + 1 = 6, which spans exactly
            // "@Ann :". The source's poster must be non-null, with a non-null nickname.
            int start = 0;
            int end = start + 1 + originalUgcUser.getNickname().length() + 1 + 1;

            // Builds the text that the range above indexes into. Null source content becomes an
            // empty string, so the text is never shorter than the prefix.
            String text = "@" + originalUgcUser.getNickname() + " :" + (originalContent == null ? "" : originalContent);
            bindOriginalContentSpans(vh, originalMoment, text, start, end);
        }
    }

    /**
     * Shows at most two highlighted comments: the first whenever the list is non-empty, and the
     * second only when the list has exactly two entries. getRecommendComment must return non-null.
     * Every tap here opens its target directly, without going through the listener.
     */
    @SuppressLint("SetTextI18n")
    private void bindRecommendComments(CircleDetailVH vh, Moment moment) {

        RecommendComment recommendComment = moment.getRecommendComment();
        List<MomentComment> commentList = recommendComment.getCommentList();
        int totalCount = recommendComment.getCommentCount();

        if (commentList == null || commentList.size() == 0) {

            vh.recommendContainer.setVisibility(View.GONE);
        } else {

            final UgcUser firstCommentUser = commentList.get(0).getCommentUser();

            vh.recommendContainer.setVisibility(View.VISIBLE);
            vh.recommendUser1Row.setVisibility(View.VISIBLE);
            // The name is followed by a full-width colon. The comment text is read from the
            // comment's user object through getCommentContent.
            vh.recommendUser1Name.setText(firstCommentUser.getNickname() + "：");
            vh.recommendComment1Text.setText(firstCommentUser.getCommentContent());

            vh.recommendUser1Name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the commenter's name opens that user's center. This casts context to
                    // Activity.
                    NewUserCenterActivity.start((Activity) context, firstCommentUser.getId());
                }
            });

            vh.recommendComment1Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the moment's detail with the extra false argument. The same call is
                    // used for every comment and "view all" tap in this method.
                    MomentDetailActivity.start(context, moment.getId(), false);
                }
            });

            // The second row is hidden before the check, so a recycled holder does not keep an
            // earlier moment's second comment.
            vh.recommendUser2Row.setVisibility(View.GONE);
            if (commentList.size() == 2) {

                final MomentComment momentComment = commentList.get(1);
                final UgcUser commentUser = momentComment.getCommentUser();

                vh.recommendUser2Row.setVisibility(View.VISIBLE);
                vh.recommendUser2Name.setText(momentComment.getCommentUser().getNickname() + "：");
                vh.recommendComment2Text.setText(momentComment.getCommentUser().getCommentContent());

                vh.recommendUser2Name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        NewUserCenterActivity.start((Activity) context, commentUser.getId());
                    }
                });

                vh.recommendComment2Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MomentDetailActivity.start(context, moment.getId(), false);
                    }
                });
            }

            // The "view all" line is hidden first and shown only for a positive total. For
            // example, a total of 25 puts 25 in the label.
            vh.viewAllCommentsText.setVisibility(View.GONE);
            if (totalCount > 0) {

                vh.viewAllCommentsText.setVisibility(View.VISIBLE);
                vh.viewAllCommentsText.setText("查看" + totalCount + "条评论");

                vh.viewAllCommentsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MomentDetailActivity.start(context, moment.getId(), false);
                    }
                });
            }
        }
    }

    private void bindContentSpans(CircleDetailVH vh, String content, Moment moment) {

        final List<AtUgcUser> atUgcUserList = moment.getAtUgcUserList();
        final List<Circle> circleList = moment.getCircleList();

        // Both lists must be non-null. When both are empty, the text is set as plain text without
        // spans.
        if (atUgcUserList.size() == 0 && circleList.size() == 0) {

            vh.momentContentText.setText(content);
        } else {

            // From here on, content must be non-null for SpannableStringBuilder and indexOf.
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);

            if (atUgcUserList.size() != 0) {

                int startIndex = content.indexOf("@");
                int userIndex = 0;

                // Stops when no more "@" markers remain, or when every listed user has been
                // matched once.
                while (startIndex != -1 && userIndex < atUgcUserList.size()) {

                    // A token with no space after it runs to the end of the text. A mention at the
                    // very end is still covered.
                    int endIndex = content.indexOf(" ", startIndex);

                    if (endIndex == -1) {

                        endIndex = content.length();
                    }

                    final AtUgcUser atUgcUser = atUgcUserList.get(userIndex);

                    // A match needs getAtWho() to equal the whole token, including its leading
                    // "@". TextUtils.equals returns false rather than throwing when getAtWho() is
                    // null.
                    if (TextUtils.equals(content.substring(startIndex, endIndex), atUgcUser.getAtWho())) {

                        userIndex++;

                        // A color span and a clickable span cover the same range. updateDrawState
                        // sets only the color, without calling super, so the link is drawn without
                        // ClickableSpan's default underline.
                        ForegroundColorSpan colorSpanLink = new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140));
                        ssb.setSpan(colorSpanLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickableLink = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                String ugcId = atUgcUser.getId();
                                NewUserCenterActivity.start((Activity) context, ugcId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }
                        };

                        ssb.setSpan(clickableLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The search resumes one character past the current marker, so each "@" is
                    // looked at once, whether or not it matched.
                    startIndex = content.indexOf("@", startIndex + 1);
                }
            }

            if (circleList.size() != 0) {

                int startIndex = content.indexOf("#");
                int circleIndex = 0;

                while (startIndex != -1 && circleIndex < circleList.size()) {

                    int endIndex = content.indexOf(" ", startIndex);

                    if (endIndex == -1) {

                        endIndex = content.length();
                    }

                    final Circle circle = circleList.get(circleIndex);

                    // A match needs circle.getName() to equal the token, including its leading
                    // "#".
                    if (TextUtils.equals(content.substring(startIndex, endIndex), circle.getName())) {

                        circleIndex++;

                        ForegroundColorSpan colorSpanLink = new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140));
                        ssb.setSpan(colorSpanLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickableLink = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                // Circle links need a logged-in user: with no current user the tap
                                // opens the login screen instead of the circle page.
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
                        };

                        ssb.setSpan(clickableLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    startIndex = content.indexOf("#", startIndex + 1);
                }
            }

            // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans.
            vh.momentContentText.setMovementMethod(LinkMovementMethod.getInstance());
            vh.momentContentText.setText(ssb);
        }
    }

    private void bindOriginalContentSpans(CircleDetailVH vh, Moment originalMoment, String originalContent, int start, int end) {

        final List<AtUgcUser> atUgcUserList = originalMoment.getAtUgcUserList();
        final List<Circle> circleList = originalMoment.getCircleList();

        // With no mentions or circles, only the prefix needs a link, so the work goes to
        // bindSingleUserSpan. Both lists must be non-null.
        if (atUgcUserList.size() == 0 && circleList.size() == 0) {

            bindSingleUserSpan(vh, originalMoment, originalContent, start, end);
        } else {

            SpannableStringBuilder ssb = new SpannableStringBuilder(originalContent);

            final Moment mom = originalMoment;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140));
            // The prefix is colored and made clickable before any mention spans are added. Its
            // range ends where scanning starts, so prefix and mention spans never overlap.
            ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // The poster is looked up from the source moment at tap time.
                    String ugcId = mom.getUgcUser().getId();
                    NewUserCenterActivity.start((Activity) context, ugcId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                    ds.setColor(context.getResources().getColor(R.color.ds_140));
                }
            };

            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (atUgcUserList.size() != 0) {

                // Starting the search at end skips the "@" that opens the prefix.
                int startIndex = originalContent.indexOf("@", end);
                int userIndex = 0;

                while (startIndex != -1 && userIndex < atUgcUserList.size()) {

                    int endIndex = originalContent.indexOf(" ", startIndex);

                    if (endIndex == -1) {

                        endIndex = originalContent.length();
                    }

                    final AtUgcUser atUgcUser = atUgcUserList.get(userIndex);

                    if (TextUtils.equals(originalContent.substring(startIndex, endIndex), atUgcUser.getAtWho())) {

                        userIndex++;

                        ForegroundColorSpan colorSpanLink = new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140));
                        ssb.setSpan(colorSpanLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickableLink = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                String ugcId = atUgcUser.getId();
                                NewUserCenterActivity.start((Activity) context, ugcId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                                ds.setColor(context.getResources().getColor(R.color.ds_140));
                            }
                        };

                        ssb.setSpan(clickableLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    startIndex = originalContent.indexOf("@", startIndex + 1);
                }
            }

            if (circleList.size() != 0) {

                // The "#" search also starts past the prefix. A "#" inside the nickname therefore
                // cannot be taken as a circle token.
                int startIndex = originalContent.indexOf("#", end);
                int circleIndex = 0;

                while (startIndex != -1 && circleIndex < circleList.size()) {

                    int endIndex = originalContent.indexOf(" ", startIndex);

                    if (endIndex == -1) {

                        endIndex = originalContent.length();
                    }

                    final Circle circle = circleList.get(circleIndex);

                    if (TextUtils.equals(originalContent.substring(startIndex, endIndex), circle.getName())) {

                        circleIndex++;

                        ForegroundColorSpan colorSpanLink = new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140));
                        ssb.setSpan(colorSpanLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickableLink = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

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
                        };

                        ssb.setSpan(clickableLink, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    startIndex = originalContent.indexOf("#", startIndex + 1);
                }
            }

            // The spans go on the embedded text view, not the reposter's text view.
            vh.originalContentText.setMovementMethod(LinkMovementMethod.getInstance());
            vh.originalContentText.setText(ssb);
        }
    }

    /**
     * Links only the [start,end) prefix to the moment's poster, leaving the rest of the text
     * plain. It sets the movement method so the link receives taps.
     */
    private void bindSingleUserSpan(CircleDetailVH vh, Moment moment, String originalContent, int start, int end) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(originalContent);

        final Moment mom = moment;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.ds_140));
        ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                String ugcId = mom.getUgcUser().getId();
                NewUserCenterActivity.start((Activity) context, ugcId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setColor(context.getResources().getColor(R.color.ds_140));
            }
        };

        ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vh.originalContentText.setMovementMethod(LinkMovementMethod.getInstance());
        vh.originalContentText.setText(ssb);
    }

    /**
     * Replaces the whole data set and redraws every row. The like and follow caches are not
     * cleared, but each card bind rewrites the entry for its own index.
     */
    public void setCircleDetail(CircleDetail circleDetail) {

        this.circleDetail = null;
        this.circleDetail = circleDetail;

        notifyDataSetChanged();
    }

    /**
     * One holder class serves both layouts. Fields whose ids are missing from the inflated layout
     * stay null. Header binding reads only header fields, card binding reads only card fields, and
     * container is used by both.
     */
    class CircleDetailVH extends RecyclerView.ViewHolder {

        /**
         * Root of each row. It is given a new background and new layout params on every bind, so
         * both layouts must have R.id.container.
         */
        LinearLayout container;

        // 圈子详情 header
        ImageView backgroundImage;
        ImageView circleAvatar;
        TextView memberCountText;
        TextView nicknameText;
        TextView circleNameText;
        TextView descriptionText;
        RecyclerView shopList;
        TextView shopMoreText;
        TextView signInButton;
        TextView joinButton;
        TextView moreButton;
        RelativeLayout starListContainer;
        RecyclerView starList;
        TextView starMoreText;
        RecyclerView topUgcList;

        // card
        ImageView ugcAvatar;
        ImageView rankBadge;
        TextView ugcNicknameText;
        ImageView vipBadge;
        TextView momentTimeText;
        LinearLayout footerLayout;
        TextView followButton;

        // 图片 主内容
        TextView momentContentText;
        RecyclerView momentImages;

        // shop circle tag
        ImageView shopImage;
        RecyclerView circleTagList;

        // 原创内容
        LinearLayout contentContainer;
        LinearLayout originalMomentContainer;
        TextView originalContentText;
        RecyclerView originalImages;

        // 评论栏
        LinearLayout actionBar;
        ImageView giftButton;
        ImageView commentButton;
        LinearLayout giftContainer;
        ImageView likeButton;
        TextView giftValueText;
        LinearLayout commentContainer;
        TextView commentCountText;
        TextView likeCountText;
        LinearLayout relayContainer;
        ImageView relayButton;
        TextView relayCountText;

        // 推荐评论
        LinearLayout recommendContainer;
        RelativeLayout recommendUser1Row;
        TextView recommendUser1Name;
        TextView recommendComment1Text;
        RelativeLayout recommendUser2Row;
        TextView recommendUser2Name;
        TextView recommendComment2Text;
        TextView viewAllCommentsText;

        /**
         * Filled from R.id.moreButton, while moreButton is filled from R.id.shareButton.
         */
        ImageView backButton;

        CircleDetailVH(View view) {
            super(view);

            // findViewById returns null for any id absent from the given view. The casts below
            // then simply assign null.
            container = (LinearLayout) view.findViewById(R.id.container);

            // header
            backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
            circleAvatar = (ImageView) view.findViewById(R.id.circleAvatar);
            memberCountText = (TextView) view.findViewById(R.id.memberCountText);
            nicknameText = (TextView) view.findViewById(R.id.nicknameText);
            circleNameText = (TextView) view.findViewById(R.id.circleNameText);
            descriptionText = (TextView) view.findViewById(R.id.descriptionText);
            shopList = (RecyclerView) view.findViewById(R.id.shopList);
            shopMoreText = (TextView) view.findViewById(R.id.shopMoreText);
            signInButton = (TextView) view.findViewById(R.id.signInButton);
            joinButton = (TextView) view.findViewById(R.id.joinButton);
            // The moreButton field reads the view with id shareButton.
            moreButton = (TextView) view.findViewById(R.id.shareButton);
            starListContainer = (RelativeLayout) view.findViewById(R.id.starListContainer);
            starList = (RecyclerView) view.findViewById(R.id.starList);
            starMoreText = (TextView) view.findViewById(R.id.starMoreText);
            topUgcList = (RecyclerView) view.findViewById(R.id.topUgcList);

            // card
            ugcAvatar = (ImageView) view.findViewById(R.id.ugcAvatar);
            rankBadge = (ImageView) view.findViewById(R.id.rankBadge);
            ugcNicknameText = (TextView) view.findViewById(R.id.ugcNicknameText);
            momentTimeText = (TextView) view.findViewById(R.id.momentTimeText);
            vipBadge = (ImageView) view.findViewById(R.id.vipBadge);
            followButton = (TextView) view.findViewById(R.id.followButton);
            footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);

            // 图片 主内容
            momentContentText = (TextView) view.findViewById(R.id.momentContentText);
            momentImages = (RecyclerView) view.findViewById(R.id.momentImages);

            // shop circle tag
            shopImage = (ImageView) view.findViewById(R.id.shopImage);
            circleTagList = (RecyclerView) view.findViewById(R.id.circleTagList);

            // 原创内容
            contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
            originalMomentContainer = (LinearLayout) view.findViewById(R.id.originalMomentContainer);
            originalContentText = (TextView) view.findViewById(R.id.originalContentText);
            originalImages = (RecyclerView) view.findViewById(R.id.originalImages);

            // 评论栏
            actionBar = (LinearLayout) view.findViewById(R.id.actionBar);
            // The giftButton field is looked up by R.id.commentButton, and commentButton by
            // R.id.giftButton. The click callbacks in onBindViewHolder follow the field names.
            giftButton = (ImageView) view.findViewById(R.id.commentButton);
            commentButton = (ImageView) view.findViewById(R.id.giftButton);
            giftContainer = (LinearLayout) view.findViewById(R.id.giftContainer);
            likeButton = (ImageView) view.findViewById(R.id.likeButton);
            giftValueText = (TextView) view.findViewById(R.id.giftValueText);
            commentContainer = (LinearLayout) view.findViewById(R.id.commentContainer);
            commentCountText = (TextView) view.findViewById(R.id.commentCountText);
            likeCountText = (TextView) view.findViewById(R.id.likeCountText);
            relayContainer = (LinearLayout) view.findViewById(R.id.relayContainer);
            relayButton = (ImageView) view.findViewById(R.id.relayButton);
            relayCountText = (TextView) view.findViewById(R.id.relayCountText);

            // 推荐评论
            recommendContainer = (LinearLayout) view.findViewById(R.id.recommendContainer);
            recommendUser1Row = (RelativeLayout) view.findViewById(R.id.recommendUser1Row);
            recommendUser1Name = (TextView) view.findViewById(R.id.recommendUser1Name);
            recommendComment1Text = (TextView) view.findViewById(R.id.recommendComment1Text);
            recommendUser2Row = (RelativeLayout) view.findViewById(R.id.recommendUser2Row);
            recommendUser2Name = (TextView) view.findViewById(R.id.recommendUser2Name);
            recommendComment2Text = (TextView) view.findViewById(R.id.recommendComment2Text);
            viewAllCommentsText = (TextView) view.findViewById(R.id.viewAllCommentsText);

            // back
            backButton = (ImageView) view.findViewById(R.id.moreButton);
        }
    }

    /**
     * Position 0 is always the header (type 0). With an empty moment list, every other position
     * takes the base class's type. Otherwise every other position is a moment card (type 1).
     */
    @Override
    public int getItemViewType(int position) {

        int type;

        if (position == 0) {

            type = 0;
        } else if (circleDetail.getMomentList().size() == 0) {

            type = super.getItemViewType(position);
        } else {

            type = 1;
        }

        return type;
    }

    /**
     * The items count
     */
    @Override
    public int getAdapterItemCount() {
        // One header row plus one row per moment. For example, 5 moments give 6 rows, and an empty
        // list gives 1 row, the header alone.
        return circleDetail.getMomentList().size() + 1;
    }

    /**
     * Set this before rows bind: bind wires listener callbacks only when this field is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host screen. Every position argument is a moment index (adapter position
     * minus one), the same index the update methods take. Views are passed so the host can restyle
     * them without a rebind.
     */
    public interface OnItemClickListener {

        /**
         * Fired by the footer. Carries the moment and the circle detail for a per-moment menu.
         */
        void onMomentMoreClick(LinearLayout footerLayout, int position, Moment moment, CircleDetail circleDetail);

        /**
         * The position matches addGiftValue's argument when the host records a sent gift.
         */
        void onGiftClick(ImageView giftButton, int position, Moment moment);

        void onCommentClick(int position, Moment moment);

        /**
         * likeCount is the model's count and isLiked is the cached flag, both read at tap time.
         * updateLikeState is how the result is stored back.
         */
        void onLikeClick(ImageView likeButton, TextView likeCountText, int position, int likeCount, boolean isLiked);

        void onRelayClick(ImageView relayButton, Moment moment);

        /**
         * Fired only while the user has not signed in; the button is passed for restyling.
         */
        void onSignInClick(TextView currentSignInButton);

        void onMembersClick(String circleId);

        /**
         * isJoined is the state before the tap. updateJoinState stores the result, and both header
         * buttons are passed for direct restyling.
         */
        void onJoinClick(String circleId, boolean isJoined, TextView joinButton, TextView signInButton);

        void onMoreClick(CircleDetail circleDetail, TextView moreButton);

        void onShopMoreClick(TextView shopMoreText);

        void onStarMoreClick();

        void onBackClick();

        void onAvatarClick(UgcUser ugcUser);

        void onNicknameClick(UgcUser ugcUser);

        /**
         * isFollowed comes from followedStates at tap time. updateFollowState is how the new state
         * is stored back.
         */
        void onFollowClick(TextView followButton, int position, boolean isFollowed);
    }
}
