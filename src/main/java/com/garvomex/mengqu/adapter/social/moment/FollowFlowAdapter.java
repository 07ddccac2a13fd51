package com.garvomex.mengqu.adapter.social.moment;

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
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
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
import com.garvomex.mengqu.model.social.FollowFlow;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.mengqu.view.layoutmanager.WrapContentGridLayoutManager;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowFlowAdapter extends BaseRecyclerAdapter<FollowFlowAdapter.FollowFlowVH> {

    /**
     * Used to inflate layouts, read resources, load images and start activities; several click
     * paths cast it to Activity, so it must be an Activity for those to work.
     */
    private Context context;
    /**
     * The caller's own list, kept by reference: positions given to the update methods index
     * straight into it, and those methods change its elements in place.
     */
    private List<FollowFlow> flowList;
    /**
     * Recreated on every bind of a recommendation card (view type 2), so it refers to the adapter
     * of the most recently bound such card.
     */
    public FollowRecommendUserAdapter recommendUserAdapter;

    /**
     * Follow flag per adapter position, written on bind and by updateFollowState, and read when a
     * follow button is clicked; a key never written reads as false.
     */
    private SparseBooleanArray followStates = new SparseBooleanArray();
    /**
     * Like flag per adapter position, with the same write and read pattern as followStates; used
     * by the like icon handler and by updateLikeState.
     */
    private SparseBooleanArray likeStates = new SparseBooleanArray();

    /**
     * Both arguments are stored by reference, so later changes the caller makes to the list are
     * seen on the next bind.
     */
    public FollowFlowAdapter(Context context, List<FollowFlow> flowList) {
        this.context = context;
        this.flowList = flowList;
    }

    /**
     * Wraps a given view in a holder without choosing a layout; the view-type-specific inflation
     * happens in onCreateViewHolder.
     */
    @Override
    public FollowFlowVH getViewHolder(View v) {
        return new FollowFlowVH(v);
    }

    /**
     * Inflates one layout per view type from getAdapterItemViewType: 0 hint, 1 post, 2 recommended
     * users, 3 nickname change, 4 description, 5 liked image, 6 the "want" avatar card. Any other
     * type leaves viewHolder null. Every layout must contain item_container, because binding sets
     * its layout params for every type.
     */
    @Override
    public FollowFlowVH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        FollowFlowVH viewHolder = null;

        switch (viewType) {
            case 0:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_no_follow_people, parent, false));
                break;

            case 1:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_follow_ugc_moment, parent, false));
                break;

            case 2:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_follow_recommend_user, parent, false));
                break;

            case 3:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_follow_nickname_change, parent, false));
                break;

            case 4:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_follow_description, parent, false));
                break;

            case 5:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_follow_like, parent, false));
                break;

            case 6:
                viewHolder = new
                        FollowFlowVH(LayoutInflater.from(context).inflate(R.layout.item_follow_want, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Binds one row in three stages: the shared user header for types other than 0 and 2, then the
     * type-specific part, then the margins.
     */
    @Override
    public void onBindViewHolder(FollowFlowVH holder, int position, boolean isItem) {
        // Both the view type and the position are read from the holder, and every click handler
        // below captures finalPosition.
        final int viewType = holder.getItemViewType();
        final int finalPosition = holder.getAdapterPosition();

        // The FollowFlow is looked up by holder.getAdapterPosition(), which must therefore be a
        // valid index into flowList.
        final FollowFlow flow = flowList.get(finalPosition);
        final UgcUser ugcUser = flow.getUgcUser();
        final long createdTime = flow.getCreatedTime();
        final boolean isFollowed = flow.isFollowed();
        boolean isLike = flow.isLiked();

        // Circle-cropped avatar style, with the default head image as placeholder and error image;
        // it is also used for the shop badge.
        final RequestOptions roundOptions = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.default_user_head_flag)
                .error(R.mipmap.default_user_head_flag);

        // Plain style for rank icons, liked-moment images and the want-card avatar; it falls back
        // to the generic default image.
        final RequestOptions glideOptions = new RequestOptions()
                .placeholder(R.mipmap.glide_default_image)
                .error(R.mipmap.glide_default_image);

        // User Avatar and nickname
        if (viewType != 0 && viewType != 2) {
            // The header section runs for post, nickname-change, description, like and want cards,
            // so ugcUser must be non-null for those types.
            holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

            Glide.with(context).load(ugcUser.getAvatar()).apply(roundOptions).into(holder.avatarImage);
            holder.nicknameText.setText(ugcUser.getNickname());

            // createdTime is multiplied by 1000 before formatting; for example, a stored
            // 1500000000 is passed as 1500000000000.
            holder.timeText.setText(TimeUtil.formatRelativeTime("yyyy-MM-dd HH:mm", createdTime * 1000));

            // The follow button has three states. With no logged-in user it shows the unfollowed
            // style; on the viewer's own entry it is hidden; otherwise isFollowed picks the
            // followed or unfollowed styling and the matching cache entry.
            AVUser currentUser = AVUser.getCurrentUser();
            holder.followButton.setVisibility(View.VISIBLE);
            if (null == currentUser) {
                holder.followButton.setBackground(context.getDrawable(R.drawable.bg_user_center_un_follow));
                holder.followButton.setText(context.getResources().getString(R.string.un_follow));
                holder.followButton.setTextColor(context.getResources().getColor(R.color.colorSecondaryWhite));
                // A logged-out viewer's row is cached as not followed, which matches the
                // unfollowed styling just applied.
                followStates.put(position, false);
            } else {
                // Compares the logged-in user's object id with the entry author's id; a match
                // means the entry is the viewer's own.
                if (currentUser.getObjectId().equals(ugcUser.getId())) {
                    holder.followButton.setVisibility(View.GONE);
                    holder.followButton.setVisibility(View.GONE);
                } else if (isFollowed) {
                    holder.followButton.setBackground(context.getDrawable(R.drawable.bg_user_center_followed));
                    holder.followButton.setText(context.getResources().getString(R.string.followed));
                    holder.followButton.setTextColor(context.getResources().getColor(R.color.colorUserCenterFollowed));
                    followStates.put(position, true);
                } else {
                    holder.followButton.setBackground(context.getDrawable(R.drawable.bg_user_center_un_follow));
                    holder.followButton.setText(context.getResources().getString(R.string.un_follow));
                    holder.followButton.setTextColor(context.getResources().getColor(R.color.colorSecondaryWhite));
                    followStates.put(position, false);
                }
            }

            // Rank
            final String rank = ugcUser.getRank();
            final String vipRank = ugcUser.getVipRank();

            // Each rank icon is hidden when its URL is null or empty and otherwise loaded from
            // that URL, so a row without a rank doesn't keep a recycled icon visible.
            if (null == rank || TextUtils.isEmpty(rank)) {
                holder.rankIcon.setVisibility(View.GONE);
            } else {
                holder.rankIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(rank).apply(glideOptions).into(holder.rankIcon);
            }

            if (null == vipRank || TextUtils.isEmpty(vipRank)) {
                holder.vipRankIcon.setVisibility(View.GONE);
            } else {
                holder.vipRankIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(vipRank).apply(glideOptions).into(holder.vipRankIcon);
            }

            // Header clicks go to the listener. The follow handler reads followStates at click
            // time instead of the bound isFollowed, so an updateFollowState call takes effect
            // without a rebind.
            if (null != itemClickListener) {
                holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onAvatarClick(ugcUser);
                    }
                });

                holder.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onNicknameClick(ugcUser);
                    }
                });

                holder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local isFollowed shadows the bound value, so the cached flag,
                        // possibly changed since binding, is what gets reported.
                        boolean isFollowed = followStates.get(finalPosition);
                        itemClickListener.onFollowClick(holder.followButton, finalPosition, isFollowed);
                    }
                });
            }
        }

        // Type-specific content; the numbers here match those returned by getAdapterItemViewType.
        switch (viewType) {
            case 0:
                // The hint depends on whether the viewer follows anyone: a viewer whose followed
                // users have posted nothing gets the silence message, and a viewer with no follows
                // gets the prompt to follow someone.
                boolean isFollow = flow.isFollowingOthers();
                if (isFollow) {
                    holder.emptyHint.setText("关注的人更喜欢沉默...");
                } else {
                    holder.emptyHint.setText("您还没有还关注任何人！");
                }
                break;

            case 1:
                // Post card: content or repost, shop badge, circle tags, counters, like state and
                // action handlers. circleTagList must be non-null because its size is read
                // directly.
                final CircleShop circleShop = ugcUser.getCircleShop();
                final List<CircleTag> circleTagList = ugcUser.getCircleTagList();

                // The repost box background is set on every post bind; whether the box is visible
                // is decided in bindFlowContent.
                holder.originalContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_follow_repost_original));

                // Content
                bindFlowContent(holder, flow);

                // ShopCenter
                if (null == circleShop) {
                    holder.shopImage.setVisibility(View.GONE);
                } else {
                    String shopId = circleShop.getId();
                    String shopImage = circleShop.getImage();

                    // The badge shows only when both the shop id and the image URL are non-empty;
                    // otherwise it is hidden.
                    if (null == shopId || null == shopImage || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopImage)) {
                        holder.shopImage.setVisibility(View.GONE);
                    } else {
                        holder.shopImage.setVisibility(View.VISIBLE);
                        Glide.with(context).load(circleShop.getImage()).apply(roundOptions).into(holder.shopImage);

                        holder.shopImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the shop page directly, without going through the
                                // listener, and needs context to be an Activity.
                                ShopCenterActivity.start((Activity) context, circleShop.getId());
                            }
                        });
                    }
                }

                // Circle Tag
                if (circleTagList.size() == 0) {
                    // An empty tag list hides the horizontal tag row; otherwise a fresh tag
                    // adapter and layout manager are set on each bind.
                    holder.circleTagList.setVisibility(View.GONE);
                } else {
                    holder.circleTagList.setVisibility(View.VISIBLE);
                    MomentCircleTagAdapter momentCircleTagAdapter = new MomentCircleTagAdapter(context, circleTagList);
                    holder.circleTagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    holder.circleTagList.setAdapter(momentCircleTagAdapter);
                }

                // Gift value and repost count go through the double formatter; comment and like
                // counts go through the integer formatter.
                holder.giftValueText.setText(ValueFormatUtil.formatCountDouble(flow.getGiftValue()));
                holder.commentCountText.setText(ValueFormatUtil.formatCount(flow.getCommentCount()));
                holder.likeCountText.setText(ValueFormatUtil.formatCount(flow.getLikedCount()));
                holder.repostCountText.setText(ValueFormatUtil.formatCountDouble(flow.getRepostCount()));

                //set isLike
                if (isLike) {
                    // The icon and likeStates are set from the model's liked flag; the like
                    // handler later reads likeStates, not this local flag.
                    holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_like));
                    likeStates.put(position, true);
                } else {
                    holder.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.ic_unlike));
                    likeStates.put(position, false);
                }

                // Tapping the card body opens the moment's detail page by flow id.
                if (null != itemClickListener) {
                    holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MomentDetailActivity.start(context, flow.getId());
                        }
                    });

                    // imageContainer is made visible only on this path, which requires a listener;
                    // a tap on it is reported as a share.
                    holder.imageContainer.setVisibility(View.VISIBLE);

                    if (null != itemClickListener) {
                        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onShareClick(holder.imageContainer, finalPosition, flow);
                            }
                        });
                    }

                    holder.originalContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The original container is visible only when getOriginalMoment() is
                            // non-null, and this lookup relies on that.
                            final String momentId = flow.getOriginalMoment().getId();
                            MomentDetailActivity.start(context, momentId);
                        }
                    });

                    holder.rewardIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onRewardClick(holder.rewardIcon, finalPosition, flow);
                        }
                    });

                    holder.commentIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onCommentClick(finalPosition, flow);
                        }
                    });

                    holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the cached flag and the model's current like count, together
                            // with the live icon and count views, so the listener can pick the new
                            // state and redraw those views itself.
                            boolean isLiked = likeStates.get(finalPosition);
                            itemClickListener.onLikeClick(holder.likeIcon, holder.likeCountText, finalPosition, flow.getLikedCount(), isLiked);
                        }
                    });

                    holder.repostIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onRepostClick(holder.repostIcon, flow);
                        }
                    });
                }
                break;

            case 2:
                // Recommendation card: each bind builds a new FollowRecommendUserAdapter over the
                // flow's recommended users and stores it in the public field. Its follow clicks
                // are forwarded with the position that the inner adapter reports.
                final List<UgcUser> ugcUserList = flow.getRecommendUgcUser();
                recommendUserAdapter = new FollowRecommendUserAdapter(context, ugcUserList);
                holder.recommendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recommendList.setAdapter(recommendUserAdapter);

                if (null != itemClickListener) {
                    recommendUserAdapter.setOnRecommendUserClickListener(new FollowRecommendUserAdapter.OnRecommendUserClickListener() {
                        @Override
                        public void onFollowClick(TextView textView, int position, boolean isFollow, UgcUser ugcUser) {
                            itemClickListener.onRecommendUserClick(textView, position, isFollow, ugcUser);
                        }
                    });
                }
                break;

            case 3:
                // The nickname-change card text is built in bindNicknameChange.
                bindNicknameChange(holder, flow);
                break;

            case 4:
                holder.descriptionText.setText(flow.getDescription());
                break;

            case 5:
                // The liked-moment card shows the moment image; tapping it opens the moment detail
                // by flow id.
                Glide.with(context).load(flow.getMomentImageUrl()).apply(glideOptions).into(holder.momentImage);

                if (null != itemClickListener) {
                    holder.momentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MomentDetailActivity.start(context, flow.getId());
                        }
                    });
                }
                break;

            case 6:
                // The want card loads the user's avatar without a circle crop and opens that
                // user's center page on tap; the Activity cast requires an Activity context.
                Glide.with(context).load(ugcUser.getAvatar()).apply(glideOptions).into(holder.userAvatar);

                if (null != itemClickListener) {
                    holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewUserCenterActivity.start((Activity) context, ugcUser.getId());
                        }
                    });
                }
                break;
        }


        // Fill out layoutParams
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Every card gets a 10dp bottom margin, and the first row also gets 10dp on top, so cards
        // are 10dp apart with 10dp above the list. The params go on item_container, which is why
        // every layout needs that view.
        if (position == 0) {
            params.setMargins(
                    DensityUtil.dp2px(AppApplication.getContext(), 0f),
                    DensityUtil.dp2px(AppApplication.getContext(), 10f),
                    DensityUtil.dp2px(AppApplication.getContext(), 0f),
                    DensityUtil.dp2px(AppApplication.getContext(), 10f));
        } else {
            params.setMargins(
                    DensityUtil.dp2px(AppApplication.getContext(), 0f),
                    DensityUtil.dp2px(AppApplication.getContext(), 0f),
                    DensityUtil.dp2px(AppApplication.getContext(), 0f),
                    DensityUtil.dp2px(AppApplication.getContext(), 10f));
        }
        holder.itemContainer.setLayoutParams(params);
    }

    private void bindFlowContent(FollowFlowVH holder, FollowFlow flow) {
        final String contentString = flow.getContent();
        final Moment originalMoment = flow.getOriginalMoment();
        // The text view is made visible first because a recycled holder may have hidden it for
        // null content.
        holder.contentText.setVisibility(View.VISIBLE);

        if (null == originalMoment) {
            holder.originalContainer.setVisibility(View.GONE);
            holder.imageList.setVisibility(View.VISIBLE);
            // Null content hides the text view; an empty string is still bound through
            // setTextWithMentions.
            if (null == contentString) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                setTextWithMentions(holder, contentString, flow);
            }

            // A null image list is treated as empty. Column count follows image count: 1 gives 1
            // column, 2 or 4 give 2 (a 2x2 grid for four), and 3 or more than 4 give 3. Zero
            // images sets no new layout manager and binds an empty adapter.
            List<String> imageUrlList = flow.getImageUrlList();
            if (imageUrlList == null) {
                imageUrlList = new ArrayList<>();
            }
            final UgcImagesAdapter ugcImagesAdapter = new UgcImagesAdapter(context, imageUrlList);
            final int imageCount = imageUrlList.size();
            if (imageCount == 1) {
                holder.imageList.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (imageCount == 2 || imageCount == 4) {
                holder.imageList.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (imageCount == 3 || imageCount > 4) {
                holder.imageList.setLayoutManager(new GridLayoutManager(context, 3));
            }
            holder.imageList.setAdapter(ugcImagesAdapter);
        } else {
            //显示原创动态
            setTextWithMentions(holder, contentString, flow);
            holder.imageList.setVisibility(View.GONE);
            holder.originalContainer.setVisibility(View.VISIBLE);

            final List<String> originalImageUrlList = originalMoment.getImageUrlList();
            // With no original images the adapter is cleared so a recycled holder shows none;
            // otherwise the same column rule as the own grid applies, using
            // WrapContentGridLayoutManager.
            if (null == originalImageUrlList || originalImageUrlList.size() == 0) {
                holder.originalImageList.setAdapter(null);
            } else {
                final UgcImagesAdapter originalImagesAdapter = new UgcImagesAdapter(context, originalImageUrlList);
                final int imageCount = originalImageUrlList.size();
                if (imageCount == 1) {
                    holder.originalImageList.setLayoutManager(new WrapContentGridLayoutManager(context, 1));
                } else if (imageCount == 2 || imageCount == 4) {
                    holder.originalImageList.setLayoutManager(new WrapContentGridLayoutManager(context, 2));
                } else if (imageCount == 3 || imageCount > 4) {
                    holder.originalImageList.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
                }
                holder.originalImageList.setAdapter(originalImagesAdapter);
            }

            String originalContent = originalMoment.getContent();
            UgcUser originalFlowUgcUser = originalMoment.getUgcUser();
            // Builds the repost line as "@" + nickname + " :" + content, with null content
            // becoming empty. spanEnd covers the "@", the nickname and the two-character " :". For
            // example, nickname "Amy" gives "@Amy :hi" and spanEnd 0 + 3 + 3 = 6, the end of "@Amy
            // :".
            String originalTotal = "@" + originalFlowUgcUser.getNickname() + " :" + (originalContent == null ? "" : originalContent);
            int spanStart = 0;
            int spanEnd = spanStart + originalFlowUgcUser.getNickname().length() + 3;

            // The original author's prefix and the original's mentions and circles are styled on
            // this combined string, not on the original content alone.
            setOriginalSpannable(holder, originalMoment, originalTotal, spanStart, spanEnd);
        }
    }

    private void setTextWithMentions(FollowFlowVH holder, String str, FollowFlow flow) {
        final List<AtUgcUser> atUgcUserList = flow.getAtUgcUserList();
        final List<Circle> circleList = flow.getCircleList();

        // With nothing to link, the plain string is set and the movement method is left as it was.
        if (atUgcUserList.size() == 0 && circleList.size() == 0) {
            holder.contentText.setText(str);
        } else {
            // Spans are added to a builder over the unchanged text, so indexes found in str are
            // valid span offsets.
            SpannableStringBuilder builder = new SpannableStringBuilder(str);

            if (atUgcUserList.size() != 0) {
                //有@用户的情况
                int start = 0;
                // Example: str "@Amy hi @Bob" with list [@Amy, @Bob]. The first "@" is at 0, and
                // the token "@Amy" ends at the space at 4 and matches. The next "@" is at 8; with
                // no later space, end is 12, and "@Bob" matches. getAtWho must therefore include
                // the leading "@".
                start = str.indexOf("@");
                int index = 0;
                // Stops when no marker remains or every list entry has been matched. A token that
                // doesn't match the current entry is skipped without advancing index, so mentions
                // that appear in a different order than the list stay unlinked.
                while (start != -1 && index < (atUgcUserList.size())) {
                    int end = str.indexOf(" ", start);
                    if (end == -1) {
                        //没有空格的情况要判断
                        end = str.length();
                    }
                    final AtUgcUser atUser = atUgcUserList.get(index);

                    String substringStatus = str.substring(start, end);
                    // Each matched token gets both a color span and a ClickableSpan. Overriding
                    // updateDrawState without calling super keeps the link color and drops the
                    // default underline.
                    if (TextUtils.equals(substringStatus, atUser.getAtWho())) {
                        index++;

                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorLinkText)),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                String userId = atUser.getId();
                                NewUserCenterActivity.start((Activity) context, userId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.colorLinkText));
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Searching from start + 1 keeps the loop moving forward, even after a
                    // non-match.
                    start = str.indexOf("@", start + 1);
                }
            }
            if (circleList.size() != 0) {
                //有#圈子的情况
                int start = 0;
                start = str.indexOf("#");
                int index = 0;
                // Same scan for "#": circle.getName() must equal the token, including its "#", for
                // a match.
                while (start != -1 && index < (circleList.size())) {
                    int end = str.indexOf(" ", start);
                    if (end == -1) {
                        //没有空格的情况要判断
                        end = str.length();
                    }
                    final Circle circle = circleList.get(index);
                    String substringStatus = str.substring(start, end);
                    if (TextUtils.equals(substringStatus, circle.getName())) {
                        index++;

                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorLinkText)),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Login state is checked at click time: a logged-out viewer is
                                // sent to login, and otherwise the circle detail opens.
                                if (null == AVUser.getCurrentUser()) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.colorLinkText));
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = str.indexOf("#", start + 1);
                }
            }

            // LinkMovementMethod is what lets the ClickableSpans receive taps in the TextView.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.contentText.setText(builder);
        }
    }

    private void setOriginalSpannable(FollowFlowVH holder, final Moment originalMoment, String stringAll, int spanStart, int spanEnd) {
        final List<AtUgcUser> atUgcUserList = originalMoment.getAtUgcUserList();
        final List<Circle> circleList = originalMoment.getCircleList();

        // With no mentions or circles, only the prefix link is needed, and setPlainSpannable
        // handles it.
        if (atUgcUserList.size() == 0 && circleList.size() == 0) {
            setPlainSpannable(holder, originalMoment, stringAll, spanStart, spanEnd);
        } else {
            int start;
            int index;

            // The prefix link spans spanStart to spanEnd; its click reads the author id from
            // originalMoment when tapped.
            SpannableStringBuilder builder = new SpannableStringBuilder(stringAll);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorLinkText)),
                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String userId = originalMoment.getUgcUser().getId();
                    NewUserCenterActivity.start((Activity) context, userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.colorLinkText));
                }
            }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // The mention scan starts at spanEnd. For example, for "@Amy :hi @Bob" the search
            // begins at 6, first finds "@" at 9, and the token "@Bob" runs to the end at 13.
            if (atUgcUserList.size() != 0) {
                //有@用户的情况
                start = stringAll.indexOf("@", spanEnd);
                index = 0;
                while (start != -1 && index < (atUgcUserList.size())) {
                    int end = stringAll.indexOf(" ", start);
                    if (end == -1) {
                        //没有空格的情况要判断
                        end = stringAll.length();
                    }
                    final AtUgcUser atUser = atUgcUserList.get(index);

                    String substringStatus = stringAll.substring(start, end);
                    if (TextUtils.equals(substringStatus, atUser.getAtWho())) {
                        index++;

                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorLinkText)),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                String userId = atUser.getId();
                                NewUserCenterActivity.start((Activity) context, userId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.colorLinkText));
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = stringAll.indexOf("@", start + 1);
                }
            }
            // The circle scan also starts at spanEnd, after the author prefix.
            if (circleList.size() != 0) {
                //有#圈子的情况
                start = stringAll.indexOf("#", spanEnd);
                index = 0;
                while (start != -1 && index < (circleList.size())) {
                    int end = stringAll.indexOf(" ", start);
                    if (end == -1) {
                        //没有空格的情况要判断
                        end = stringAll.length();
                    }
                    final Circle circle = circleList.get(index);
                    String substringStatus = stringAll.substring(start, end);
                    if (TextUtils.equals(substringStatus, circle.getName())) {
                        index++;

                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorLinkText)),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (null == AVUser.getCurrentUser()) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.colorLinkText));
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = stringAll.indexOf("#", start + 1);
                }
            }

            // These spans go to originalText rather than contentText, with LinkMovementMethod so
            // they can be tapped.
            holder.originalText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.originalText.setText(builder);
        }
    }

    /**
     * Builds the repost line with only the author prefix linked; the click resolves the author id
     * from the original moment at click time.
     */
    private void setPlainSpannable(FollowFlowVH holder, final Moment originalMoment, String stringAll, int spanStart, int spanEnd) {
        SpannableStringBuilder builder = new SpannableStringBuilder(stringAll);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorLinkText)),
                spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String userId = originalMoment.getUgcUser().getId();
                NewUserCenterActivity.start((Activity) context, userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.colorLinkText));
            }
        }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        holder.originalText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.originalText.setText(builder);
    }

    /**
     * Builds "from <old>" followed by "became <new>" as one string and colors only the two
     * nicknames.
     */
    private void bindNicknameChange(FollowFlowVH holder, FollowFlow flow) {
        String oldNickname = flow.getOldNickName();
        String newNickname = flow.getNewNickName();

        String oldTemplate = "从" + oldNickname;
        String newTemplate = "变成了" + newNickname;

        SpannableStringBuilder builder = new SpannableStringBuilder(oldTemplate);
        // The first span starts at 1 to skip the one-character word before the old nickname; the
        // second starts 3 past the old part to skip the three-character connector. For example,
        // old "Ann" and new "Bo" give a 4-character oldTemplate and a 9-character result, with
        // spans at 1..4 ("Ann") and 7..9 ("Bo").
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                1,
                oldTemplate.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(newTemplate);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                oldTemplate.length() + 3,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.nicknameChangeText.setText(builder);
    }

    /**
     * Changes only the like cache and the model, with no notify; the on-screen icon and count
     * change only when the caller updates them or the row is rebound.
     */
    public void updateLikeState(int position, boolean isLike, int countLike) {
        likeStates.put(position, isLike);
        flowList.get(position).setLiked(isLike);
        flowList.get(position).setLikedCount(countLike);
    }

    /**
     * Same pattern for follow: the cache and model change, and the button shows the new state on
     * the next bind or when the caller restyles it.
     */
    public void updateFollowState(int position, boolean isFollowed) {
        followStates.put(position, isFollowed);
        flowList.get(position).setFollowed(isFollowed);
    }

    /**
     * Adds to the row's stored gift value and then rebinds all rows through notifyDataSetChanged
     * so the new total shows at once; for example, 12.5 plus 3.0 stores 15.5.
     */
    public void addGiftValue(int position, double giftValue) {
        FollowFlow followFlow = flowList.get(position);
        followFlow.setGiftValue(followFlow.getGiftValue() + giftValue);
        notifyDataSetChanged();
    }

    /**
     * Maps the flow's type string to the view types that onCreateViewHolder inflates, and unknown
     * strings fall back to the base class's type. The type must be non-null, because switching on
     * a null String throws NullPointerException.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        final FollowFlow flow = flowList.get(position);
        final String type = flow.getType();

        int resultType = -1;
        switch (type) {
            case "header":
                resultType = 0; //空关注提示
                break;

            case "ugc":
                resultType = 1;
                break;

            case "user":
                resultType = 2; //推荐用户
                break;

            case "nickname":
                resultType = 3;
                break;

            case "description":
                resultType = 4;
                break;

            case "like":
                resultType = 5;
                break;

            case "want":
                resultType = 6;
                break;

            default:
                resultType = super.getAdapterItemViewType(position);
        }

        return resultType;
    }

    /**
     * The item count equals the size of flowList, so the positions used in the other methods index
     * flowList directly.
     */
    @Override
    public int getAdapterItemCount() {
        return flowList.size();
    }

    // Set Item Click Listener
    private OnItemClickListener itemClickListener;

    /**
     * Callbacks for row actions. The views passed in are live views of the bound row, so an
     * implementation can restyle them directly. Positions are feed positions captured at bind
     * time, except in onRecommendUserClick, whose position comes from the recommendation adapter.
     */
    public interface OnItemClickListener {
        void onCommentClick(int flowPosition, FollowFlow flow);

        void onRewardClick(ImageView rewardIcon, int flowPosition, FollowFlow flow);

        /**
         * countLike is the model's like count at click time, and isLiked is the cached flag for
         * the row.
         */
        void onLikeClick(ImageView likeIcon, TextView likeCountView, int flowPosition, int countLike, boolean isLiked);

        void onRepostClick(ImageView repostIcon, FollowFlow flow);

        void onShareClick(LinearLayout imageContainer, int flowPosition, FollowFlow flow);

        void onFollowClick(TextView followButton, int position, boolean isFollowed);

        void onRecommendUserClick(TextView followButton, int position, boolean isFollow, UgcUser ugcUser);

        void onAvatarClick(UgcUser ugcUser);

        void onNicknameClick(UgcUser ugcUser);
    }

    /**
     * Listener-based handlers are attached only during binding, so rows bound before this call
     * have none until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * One holder type caches the views of every layout. Each lookup runs for every layout, and a
     * field whose id is absent from the inflated layout stays null, so only the fields for the
     * row's view type may be used.
     */
    class FollowFlowVH extends RecyclerView.ViewHolder {

        LinearLayout itemContainer;

        TextView emptyHint;

        ImageView avatarImage;
        ImageView rankIcon;
        TextView nicknameText;
        ImageView vipRankIcon;
        TextView timeText;
        TextView followButton;

        LinearLayout imageContainer;
        RecyclerView imageList;
        ImageView shopImage;
        RecyclerView circleTagList;

        TextView contentText;

        LinearLayout originalContainer;
        TextView originalText;
        RecyclerView originalImageList;

        LinearLayout giftContainer;
        ImageView rewardIcon;
        TextView giftValueText;

        LinearLayout likeContainer;
        ImageView likeIcon;
        TextView likeCountText;

        LinearLayout commentContainer;
        ImageView commentIcon;
        TextView commentCountText;

        LinearLayout repostContainer;
        ImageView repostIcon;
        TextView repostCountText;

        RecyclerView recommendList;

        LinearLayout nicknameChangeContainer;
        TextView nicknameChangeText;

        LinearLayout descriptionContainer;
        TextView descriptionText;

        LinearLayout momentImageContainer;
        ImageView momentImage;
        LinearLayout userAvatarContainer;
        ImageView userAvatar;

        FollowFlowVH(View itemView) {
            super(itemView);

            // item_container is looked up for every type because onBindViewHolder sets its layout
            // params on every row.
            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);

            emptyHint = (TextView) itemView.findViewById(R.id.empty_hint);

            avatarImage = (ImageView) itemView.findViewById(R.id.avatarImageView);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_dynamic_personal_rank);
            nicknameText = (TextView) itemView.findViewById(R.id.nickNameTextView);
            vipRankIcon = (ImageView) itemView.findViewById(R.id.iv_dynamic_personal_vip_rank);
            timeText = (TextView) itemView.findViewById(R.id.userDynamicPublishTimeTextView);
            followButton = (TextView) itemView.findViewById(R.id.iv_dynamic_personal_follow_btn);

            imageContainer = (LinearLayout) itemView.findViewById(R.id.ll_user_dynamic_picture_message);
            imageList = (RecyclerView) itemView.findViewById(R.id.user_dynamic_picture_normal_rv);
            shopImage = (ImageView) itemView.findViewById(R.id.iv_dynamic_shop_flag);

            circleTagList = (RecyclerView) itemView.findViewById(R.id.dynamic_personal_circle_goods_recycler_view);

            contentText = (TextView) itemView.findViewById(R.id.userDynamicPublishMessageTextView);

            originalContainer = (LinearLayout) itemView.findViewById(R.id.ll_dynamic_picture_repost_original);
            originalText = (TextView) itemView.findViewById(R.id.dynamic_picture_repost_original_text_view);
            originalImageList = (RecyclerView) itemView.findViewById(R.id.dynamic_picture_repost_original_image_rec);

            giftContainer = (LinearLayout) itemView.findViewById(R.id.ll_dynamic_personal_reward);
            rewardIcon = (ImageView) itemView.findViewById(R.id.userDynamicPublishRewardImageView);
            giftValueText = (TextView) itemView.findViewById(R.id.userDynamicPublishRewardCountTextView);

            likeContainer = (LinearLayout) itemView.findViewById(R.id.ll_dynamic_personal_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.userDynamicPublishLikeImageView);
            likeCountText = (TextView) itemView.findViewById(R.id.userDynamicPublishLikeCountTextView);

            commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_dynamic_personal_comment);
            commentIcon = (ImageView) itemView.findViewById(R.id.userDynamicPublishCommentImageView);
            commentCountText = (TextView) itemView.findViewById(R.id.userDynamicPublishCommentCountTextView);

            repostContainer = (LinearLayout) itemView.findViewById(R.id.ll_dynamic_personal_more);
            repostIcon = (ImageView) itemView.findViewById(R.id.userDynamicPublishMoreImageView);
            repostCountText = (TextView) itemView.findViewById(R.id.userDynamicPublishMoreCountTextView);

            recommendList = (RecyclerView) itemView.findViewById(R.id.userCenterFollowRecommendUser);

            nicknameChangeContainer = (LinearLayout) itemView.findViewById(R.id.nicknameChangeContainer);
            nicknameChangeText = (TextView) itemView.findViewById(R.id.nicknameChangeText);

            descriptionContainer = (LinearLayout) itemView.findViewById(R.id.userCenterFollowDescriptionContainer);
            descriptionText = (TextView) itemView.findViewById(R.id.userCenterFollowDescription);

            momentImageContainer = (LinearLayout) itemView.findViewById(R.id.userCenterFollowMomentImageContainer);
            momentImage = (ImageView) itemView.findViewById(R.id.userCenterFollowMomentImage);
            userAvatarContainer = (LinearLayout) itemView.findViewById(R.id.userCenterFollowAvatarContainer);
            userAvatar = (ImageView) itemView.findViewById(R.id.userCenterFollowAvatar);
        }
    }
}
