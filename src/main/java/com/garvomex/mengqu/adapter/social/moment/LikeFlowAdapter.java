/*
 * Binds a RecyclerView feed of LikeFlow items through the BaseRecyclerAdapter hooks.
 * getAdapterItemViewType maps each item's type string to view type 0 ("like") or 1 ("collection"),
 * onCreateViewHolder inflates the matching layout through inflateItemView, and onBindViewHolder
 * hands off to bindLikeFlow. For type 0 that method fills the author header, the follow button,
 * the badges and tags, the like, comment, gift and repost counters, and the image grids and
 * recommended comments. For type 1 it fills a product card. Two SparseBooleanArrays keyed by
 * position hold the liked and followed flags; binding writes them, setLikedState and
 * setFollowedState update them, and click handlers read them to report the current state to the
 * listener. Click handlers are attached only if a listener was set before the row was bound.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.login.LoginNewActivity;
import com.garvomex.mengqu.activity.my.NewUserCenterActivity;
import com.garvomex.mengqu.activity.shopcenter.ShopCenterActivity;
import com.garvomex.mengqu.activity.social.circle.CircleDetailActivity;
import com.garvomex.mengqu.activity.social.moment.MomentDetailActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.circle.Circle;
import com.garvomex.mengqu.model.circle.CircleShop;
import com.garvomex.mengqu.model.circle.CircleTag;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.social.AtUgcUser;
import com.garvomex.mengqu.model.social.LikeFlow;
import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.MomentComment;
import com.garvomex.mengqu.model.social.RecommendComment;
import com.garvomex.mengqu.model.social.UgcUser;
import com.garvomex.mengqu.model.spu.Product;
import com.garvomex.mengqu.model.spu.SpuDetail;
import com.garvomex.mengqu.utils.DensityUtil;
import com.garvomex.mengqu.utils.TimeUtil;
import com.garvomex.mengqu.utils.ValueFormatUtil;
import com.garvomex.xrefreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are all LikeFlowVH holders whatever their view type, and callers see the data only through
 * the callback interface and the public state setters.
 */
public class LikeFlowAdapter extends BaseRecyclerAdapter {
    /**
     * Used for inflation, resources, Glide loads and starting activities; several click handlers
     * cast it to Activity, so those taps need an Activity context.
     */
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, bindLikeFlow attaches
     * none of its gated click handlers.
     */
    private OnItemClickListener listener;
    /**
     * Stored as given, not copied: replaceFlows and appendFlows change this same list object, so
     * the caller's list changes with it.
     */
    private List<LikeFlow> flowList;
    /**
     * Like flag per adapter position, written on each type-0 bind and by setLikedState;
     * SparseBooleanArray.get returns false for a position that has no entry.
     */
    private SparseBooleanArray likedStates = new SparseBooleanArray();
    /**
     * Follow flag per adapter position, written on bind when the follow button is shown and by
     * setFollowedState; the follow click handler reads it.
     */
    private SparseBooleanArray followedStates = new SparseBooleanArray();

    /**
     * The adapter itself does not restyle the like or follow views on a tap; it passes those views
     * and the current flag to the listener, and its stored flags change only through setLikedState
     * and setFollowedState.
     */
    public interface OnItemClickListener {
        void onNicknameClick(UgcUser ugcUser);
        void onGiftClick(ImageView view, int position, LikeFlow likeFlow);
        /**
         * likedCount is the model's count at the moment of the tap and isLiked comes from
         * likedStates, so both reflect any earlier setLikedState call without a rebind.
         */
        void onLikeClick(ImageView view, TextView textView, int position, int likedCount, boolean isLiked);
        void onRepostClick(ImageView view, LikeFlow likeFlow);
        void onMoreClick(LinearLayout view, int position, LikeFlow likeFlow);
        void onCommentClick(int position, LikeFlow likeFlow);
        void onProductClick(Product product);
        void onFollowClick(TextView view, int position, boolean isFollowed);
        void onAvatarClick(UgcUser ugcUser);
    }

    /**
     * One holder class serves both layouts. findViewById returns null for ids the inflated layout
     * lacks, so each bind path may touch only the views its own layout contains; the type-1 path
     * uses itemLayout and the product fields.
     */
    class LikeFlowVH extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView avatarImage;
        ImageView rankImage;
        TextView nicknameText;
        ImageView vipRankImage;
        TextView timeText;
        TextView followButton;
        LinearLayout moreLayout;
        TextView contentText;
        RecyclerView imagesRecycler;
        ImageView shopImage;
        RecyclerView circleTagRecycler;
        LinearLayout originalLayout;
        TextView originalContentText;
        RecyclerView originalImagesRecycler;
        LinearLayout giftLayout;
        ImageView giftIcon;
        TextView giftValueText;
        LinearLayout likeLayout;
        ImageView likeIcon;
        TextView likeCountText;
        LinearLayout commentLayout;
        ImageView commentIcon;
        TextView commentCountText;
        LinearLayout repostLayout;
        ImageView repostIcon;
        TextView repostCountText;
        LinearLayout recommendCommentsLayout;
        RelativeLayout firstCommentLayout;
        TextView firstCommentNameText;
        TextView firstCommentContentText;
        RelativeLayout secondCommentLayout;
        TextView secondCommentNameText;
        TextView secondCommentContentText;
        TextView viewAllCommentsText;

        ImageView productImage;
        TextView productNameText;
        TextView productPriceText;
        TextView productSalesText;
        Button productBuyButton;

        /**
         * Resolves every child view once at creation so that rebinding a recycled holder does not
         * search the view tree again.
         */
        LikeFlowVH(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_product_item_ll);
            avatarImage = (ImageView) itemView.findViewById(R.id.item_social_like_flow_product_user_avatar_iv);
            rankImage = (ImageView) itemView.findViewById(R.id.item_social_like_flow_product_rank_iv);
            nicknameText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_user_nickname_tv);
            vipRankImage = (ImageView) itemView.findViewById(R.id.item_social_like_flow_product_vip_rank_iv);
            timeText = (TextView) itemView.findViewById(R.id.item_social_like_flow_time_tv);
            followButton = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_follow_bt);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_forward_ll);
            contentText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_content_tv);
            imagesRecycler = (RecyclerView) itemView.findViewById(R.id.item_social_like_flow_product_images_rv);
            shopImage = (ImageView) itemView.findViewById(R.id.item_social_like_flow_product_shop_iv);
            circleTagRecycler = (RecyclerView) itemView.findViewById(R.id.item_social_like_flow_product_circle_tags_rv);

            originalLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_product_original_ll);
            originalContentText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_original_content_tv);
            originalImagesRecycler = (RecyclerView) itemView.findViewById(R.id.item_social_like_flow_product_original_images_rv);

            giftLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_gift_ll);
            giftIcon = (ImageView) itemView.findViewById(R.id.item_social_like_flow_gift_iv);
            giftValueText = (TextView) itemView.findViewById(R.id.item_social_like_flow_gift_value_tv);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_like_ll);
            likeIcon = (ImageView) itemView.findViewById(R.id.item_social_like_flow_like_iv);
            likeCountText = (TextView) itemView.findViewById(R.id.item_social_like_flow_like_count_tv);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_comment_ll);
            commentIcon = (ImageView) itemView.findViewById(R.id.item_social_like_flow_comment_iv);
            commentCountText = (TextView) itemView.findViewById(R.id.item_social_like_flow_comment_count_tv);
            repostLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_repost_ll);
            repostIcon = (ImageView) itemView.findViewById(R.id.item_social_like_flow_repost_iv);
            repostCountText = (TextView) itemView.findViewById(R.id.item_social_like_flow_repost_count_tv);

            recommendCommentsLayout = (LinearLayout) itemView.findViewById(R.id.item_social_like_flow_product_recommend_comments_layout);
            firstCommentLayout = (RelativeLayout) itemView.findViewById(R.id.item_social_like_flow_product_first_comment_layout);
            firstCommentNameText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_first_comment_name_tv);
            firstCommentContentText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_first_comment_content_tv);
            secondCommentLayout = (RelativeLayout) itemView.findViewById(R.id.item_social_like_flow_product_second_comment_layout);
            secondCommentNameText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_second_comment_name_tv);
            secondCommentContentText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_second_comment_content_tv);
            viewAllCommentsText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_view_all_comments_tv);

            productImage = (ImageView) itemView.findViewById(R.id.item_social_like_flow_product_collection_product_iv);
            productNameText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_collection_product_name_tv);
            productPriceText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_collection_product_price_tv);
            productSalesText = (TextView) itemView.findViewById(R.id.item_social_like_flow_product_collection_product_sales_tv);
            productBuyButton = (Button) itemView.findViewById(R.id.item_social_like_flow_product_collection_product_buy_bt);
        }
    }

    /**
     * The list is kept by reference; the listener is attached later through
     * setOnItemClickListener.
     */
    public LikeFlowAdapter(Context context, List<LikeFlow> dataList) {
        this.context = context;
        this.flowList = dataList;
    }

    /**
     * Wraps a view that is already inflated; getViewHolder delegates here, and type-specific
     * inflation goes through inflateItemView instead.
     */
    public LikeFlowVH newViewHolder(View itemView) {
        return new LikeFlowVH(itemView);
    }

    /**
     * View type 0 inflates the post layout and 1 the collection-product layout; any other type
     * leaves vh null. alignWithParent is accepted but not read.
     */
    public LikeFlowVH inflateItemView(ViewGroup parent, int viewType, boolean alignWithParent) {
        LikeFlowVH vh = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                // attachToRoot false gives the row layout params from the parent but leaves adding
                // the view to the RecyclerView.
                vh = new LikeFlowVH(inflater.inflate(R.layout.item_social_like_flow_product, parent, false));
                break;
            case 1:
                vh = new LikeFlowVH(inflater.inflate(R.layout.item_social_like_flow_collection_product, parent, false));
                break;
        }
        return vh;
    }

    @SuppressLint("SetTextI18n")
    public void bindLikeFlow(final LikeFlowVH vh, final int adapterPosition, boolean alignWithParent) {
        // The view type comes from the holder, not the list, so it matches the layout that was
        // inflated for this holder.
        final int viewType = vh.getItemViewType();
        // position is the holder's adapter position, captured for the click handlers;
        // adapterPosition is used to read the model and to key likedStates and followedStates.
        final int position = vh.getAdapterPosition();
        final LikeFlow likeFlow = this.flowList.get(adapterPosition);
        // A white background is set for every row; type 0 then replaces it with the bottom-line
        // drawable.
        vh.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Circle crop is used for the avatar and the shop icon; squareOptions, with no crop, is
        // used for the rank badges and the product image.
        RequestOptions avatarOptions = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.placeholder_avatar)
                .error(R.mipmap.placeholder_avatar);
        RequestOptions squareOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);

        switch (viewType) {
            case 0:
                vh.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bottom_gray_line));
                vh.moreLayout.setBackground(context.getResources().getDrawable(R.drawable.all_gray_line));

                // The created time is in seconds and is multiplied by 1000 before formatting; for
                // example 90 becomes 90000 ms.
                long momentTime = likeFlow.getCreatedTime();
                boolean isFollowed = likeFlow.isFollowed();
                boolean isLiked = likeFlow.isLiked();

                final UgcUser user = likeFlow.getUgcUser();
                // The author is read without a null check, so a type-0 item needs a UgcUser with a
                // non-null tag list; the shop may be null and is handled below.
                final CircleShop shop = user.getCircleShop();
                String avatarUrl = user.getAvatar();
                String nickname = user.getNickname();
                String rankImageUrl = user.getRank();
                String vipRankImageUrl = user.getVipRank();
                final List<CircleTag> circleTagList = user.getCircleTagList();

                Glide.with(context).load(avatarUrl).apply(avatarOptions).into(vh.avatarImage);
                vh.nicknameText.setText(nickname);
                vh.timeText.setText(TimeUtil.formatTime("yyyy-MM-dd HH:mm", momentTime * 1000));

                // The button is made visible before branching because holders are recycled, and a
                // holder last bound to the user's own post would otherwise stay hidden.
                AVUser loginUser = AVUser.getCurrentUser();
                vh.followButton.setVisibility(View.VISIBLE);
                // With nobody logged in the button shows the follow style and the position is
                // recorded as not followed, so a tap reports false.
                if (loginUser == null) {
                    vh.followButton.setBackground(context.getDrawable(R.drawable.text_green_sold_green_line_round));
                    vh.followButton.setText(context.getResources().getString(R.string.follow));
                    vh.followButton.setTextColor(context.getResources().getColor(R.color.text_green));
                    followedStates.put(adapterPosition, false);
                } else {
                    // When the logged-in user wrote this post, the button is hidden and no
                    // followedStates entry is written for this position.
                    if (loginUser.getObjectId().equals(user.getId())) {
                        vh.followButton.setVisibility(View.GONE);
                        vh.followButton.setVisibility(View.GONE);
                    } else {
                        // For other authors, the green follow style or the gray followed style is
                        // chosen from the model flag, and the same flag is stored for the click
                        // handler.
                        if (isFollowed) {
                            vh.followButton.setBackground(context.getDrawable(R.drawable.text_gray_sold_gray_line_round));
                            vh.followButton.setText(context.getResources().getString(R.string.followed));
                            vh.followButton.setTextColor(context.getResources().getColor(R.color.text_title_gray));
                            followedStates.put(adapterPosition, true);
                        } else {
                            vh.followButton.setBackground(context.getDrawable(R.drawable.text_green_sold_green_line_round));
                            vh.followButton.setText(context.getResources().getString(R.string.follow));
                            vh.followButton.setTextColor(context.getResources().getColor(R.color.text_green));
                            followedStates.put(adapterPosition, false);
                        }
                    }
                }

                // TextUtils.isEmpty already covers null, so a null or empty URL hides the badge;
                // the visibility is set in both branches to undo a recycled state.
                if (rankImageUrl == null || TextUtils.isEmpty(rankImageUrl)) {
                    vh.rankImage.setVisibility(View.GONE);
                } else {
                    vh.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(rankImageUrl).apply(squareOptions).into(vh.rankImage);
                }
                if (vipRankImageUrl == null || TextUtils.isEmpty(vipRankImageUrl)) {
                    vh.vipRankImage.setVisibility(View.GONE);
                } else {
                    vh.vipRankImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(vipRankImageUrl).apply(squareOptions).into(vh.vipRankImage);
                }

                // The shop icon is shown only when the shop exists and both its id and its image
                // URL are non-empty; a tap opens the shop center, casting context to Activity.
                if (shop == null) {
                    vh.shopImage.setVisibility(View.GONE);
                } else {
                    String shopId = shop.getId();
                    String shopImageUrl = shop.getImage();
                    if (shopId == null || shopImageUrl == null || TextUtils.isEmpty(shopId) || TextUtils.isEmpty(shopImageUrl)) {
                        vh.shopImage.setVisibility(View.GONE);
                    } else {
                        vh.shopImage.setVisibility(View.VISIBLE);
                        Glide.with(context).load(shop.getImage()).apply(avatarOptions).into(vh.shopImage);
                        vh.shopImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShopCenterActivity.start((Activity)context, shop.getId());
                            }
                        });
                    }
                }

                // A new tag adapter and a horizontal LinearLayoutManager are created on each bind,
                // so a recycled holder never shows another item's tags.
                if (circleTagList.size() == 0) {
                    vh.circleTagRecycler.setVisibility(View.GONE);
                } else {
                    vh.circleTagRecycler.setVisibility(View.VISIBLE);
                    MomentCircleTagAdapter tagAdapter = new MomentCircleTagAdapter(context, circleTagList);
                    vh.circleTagRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    vh.circleTagRecycler.setAdapter(tagAdapter);
                }

                // bindFlowImages handles the text spans, the image grid and the repost block;
                // bindRecommendComments fills the comment preview.
                bindFlowImages(vh, likeFlow);
                bindRecommendComments(vh, likeFlow);

                // Gift value and repost count go through formatCountDouble, while comment and like
                // counts go through formatCount.
                vh.giftValueText.setText(ValueFormatUtil.formatCountDouble(likeFlow.getGiftValue()));
                vh.commentCountText.setText(ValueFormatUtil.formatCount(likeFlow.getCommentCount()));
                vh.likeCountText.setText(ValueFormatUtil.formatCount(likeFlow.getLikedCount()));
                vh.repostCountText.setText(ValueFormatUtil.formatCountDouble(likeFlow.getRepostCount()));

                // The like icon is drawn as the view background, and the flag stored here is what
                // the like click reports until setLikedState changes it.
                if (isLiked) {
                    vh.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.round_like_checked));
                    likedStates.put(adapterPosition, true);
                } else {
                    vh.likeIcon.setBackground(context.getResources().getDrawable(R.mipmap.round_like_normal));
                    likedStates.put(adapterPosition, false);
                }

                // Every handler in this block, including the two that start MomentDetailActivity
                // directly, is attached only when a listener exists at bind time; rows bound
                // earlier keep what they had until they are bound again.
                if (listener != null) {
                    vh.avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onAvatarClick(user);
                        }
                    });
                    vh.nicknameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onNicknameClick(user);
                        }
                    });
                    // Reads followedStates when the tap happens rather than a flag captured at
                    // bind, so after setFollowedState the next tap reports the new value without a
                    // rebind.
                    vh.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isFollowed = followedStates.get(position);
                            listener.onFollowClick(vh.followButton, position, isFollowed);
                        }
                    });
                    // A tap anywhere on the row opens the detail screen for this flow's id.
                    vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MomentDetailActivity.start(context, likeFlow.getId());
                        }
                    });

                    // The more area is made visible only when a listener is set.
                    vh.moreLayout.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        // Passes the more layout, the holder position captured at bind and the
                        // flow to the listener.
                        vh.moreLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onMoreClick(vh.moreLayout, position, likeFlow);
                            }
                        });
                    }
                    // The original moment is read at tap time; originalLayout is visible only when
                    // bindFlowImages found one, so a tap comes only from a repost row.
                    vh.originalLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Moment originalMoment = likeFlow.getOriginalMoment();
                            String originalId = originalMoment.getId();
                            MomentDetailActivity.start(context, originalId);
                        }
                    });
                    // The gift icon passes itself, the position and the flow, so the listener can
                    // call addGiftValue with that position.
                    vh.giftIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onGiftClick(vh.giftIcon, position, likeFlow);
                        }
                    });
                    // Comment taps go to the listener with the position and flow; the comment
                    // preview rows open the detail screen on their own.
                    vh.commentIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onCommentClick(position, likeFlow);
                        }
                    });
                    // Sends the model's current like count and the stored flag; setLikedState
                    // updates both, so a second tap sees the toggled values.
                    vh.likeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isLiked = likedStates.get(position);
                            listener.onLikeClick(vh.likeIcon, vh.likeCountText, position, likeFlow.getLikedCount(), isLiked);
                        }
                    });
                    // The repost icon passes itself and the flow, with no position.
                    vh.repostIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onRepostClick(vh.repostIcon, likeFlow);
                        }
                    });
                }
                break;
            case 1:
                // Product, SPU detail and current SKU are read without null checks; name, id and
                // sales come from the SPU, image and price from the SKU.
                final Product product = likeFlow.getProduct();
                SpuDetail spu = product.getSpuDetail();
                Sku sku = product.getCurrentSku();

                final String spuId = spu.getId();
                String productName = spu.getName();
                String productImageUrl = sku.getMainImageUrl();
                double productPrice = sku.getPrice();
                int productSales = spu.getSaleCount();

                Glide.with(context).load(productImageUrl).apply(squareOptions).into(vh.productImage);
                vh.productNameText.setText(productName);
                // The price is shown as the yen sign, a space and the formatted decimal; the sales
                // line uses a fixed label followed by the raw int.
                vh.productPriceText.setText("\u00A5 " + ValueFormatUtil.formatDecimal(productPrice));
                vh.productSalesText.setText("销售量：" + productSales);

                // Behind the same listener gate, a row tap opens the product page with the SPU id
                // directly, while the buy button passes the whole Product to the listener.
                if (listener != null) {
                    vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProductActivity.start(context, spuId);
                        }
                    });
                    vh.productBuyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onProductClick(product);
                        }
                    });
                }
                break;
        }

        // Applied to itemLayout for both view types. Position 0 gets 10dp above and below, and
        // every other row only 10dp below, so rows are 10dp apart and the first row also has a
        // 10dp gap at the top; for example position 0 gives (0,10,0,10) dp and position 3 gives
        // (0,0,0,10) dp.
        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adapterPosition == 0) {
            outerParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0f), DensityUtil.dp2px(AppApplication.getContext(), 10f), DensityUtil.dp2px(AppApplication.getContext(), 0f), DensityUtil.dp2px(AppApplication.getContext(), 10f));
        } else {
            outerParams.setMargins(DensityUtil.dp2px(AppApplication.getContext(), 0f), DensityUtil.dp2px(AppApplication.getContext(), 0f), DensityUtil.dp2px(AppApplication.getContext(), 0f), DensityUtil.dp2px(AppApplication.getContext(), 10f));
        }
        vh.itemLayout.setLayoutParams(outerParams);
    }

    private void bindFlowImages(LikeFlowVH vh, LikeFlow likeFlow) {
        String content = likeFlow.getContent();
        Moment originalMoment = likeFlow.getOriginalMoment();
        // Content is made visible first because a recycled holder may have hidden it for an item
        // with no text.
        vh.contentText.setVisibility(View.VISIBLE);

        if (originalMoment == null) {
            vh.originalLayout.setVisibility(View.GONE);
            vh.imagesRecycler.setVisibility(View.VISIBLE);

            // Only null content hides the text; an empty string is still bound and shown.
            if (content == null) {
                vh.contentText.setVisibility(View.GONE);
            } else {
                bindContentSpans(vh, content, likeFlow);
            }

            // A null list becomes an empty one. With zero images none of the branches below sets a
            // layout manager, so the recycler keeps whichever one it had before, if any.
            List<String> imageList = likeFlow.getImageUrlList();
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            UgcImagesAdapter imagesAdapter = new UgcImagesAdapter(context, imageList);
            int imageCount = imageList.size();
            // Column count by image count: 1 gives 1 column, 2 or 4 give 2 (a 2x2 square for
            // four), and 3 or 5 and more give 3. For example, 5 images lay out as rows of 3 and 2.
            if (imageCount == 1) {
                vh.imagesRecycler.setLayoutManager(new GridLayoutManager(context, 1));
            } else if (imageCount == 2 || imageCount == 4) {
                vh.imagesRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            } else if (imageCount == 3 || imageCount > 4) {
                vh.imagesRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            }
            vh.imagesRecycler.setAdapter(imagesAdapter);
        } else {
            // In a repost the flow's own text goes to bindContentSpans without the null check used
            // in the plain branch.
            bindContentSpans(vh, content, likeFlow);

            vh.imagesRecycler.setVisibility(View.GONE);
            vh.originalLayout.setVisibility(View.VISIBLE);
            List<String> originalImgList = originalMoment.getImageUrlList();
            // With no original images the original's image grid is emptied; its text is bound
            // either way.
            if (originalImgList != null && originalImgList.size() != 0) {
                UgcImagesAdapter originalImagesAdapter = new UgcImagesAdapter(context, originalImgList);
                int originalImageCount = originalImgList.size();
                // The original's grid uses the same column rule as the plain post's grid.
                if (originalImageCount == 1) {
                    vh.originalImagesRecycler.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (originalImageCount == 2 || originalImageCount == 4) {
                    vh.originalImagesRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                } else if (originalImageCount == 3 || originalImageCount > 4) {
                    vh.originalImagesRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                }
                vh.originalImagesRecycler.setAdapter(originalImagesAdapter);
            } else {
                vh.originalImagesRecycler.setAdapter(null);
            }

            String originalContent = originalMoment.getContent();
            final UgcUser originalUser = originalMoment.getUgcUser();
            // Prefixes the original author, for example nickname "Amy" and content "hi" give "@Amy
            // :hi"; null content gives just "@Amy :".
            originalContent = "@" + originalUser.getNickname() + " :" + (originalContent == null ? "" : originalContent);
            int start = 0;
            // end is nickname length + 3, covering the '@', the nickname, the space and the colon;
            // for "Amy" the range 0 to 6 spans "@Amy :".
            int end = start + originalUser.getNickname().length() + 3;
            // Hands over the prefix range so that it is highlighted and linked to the original
            // author, and mention matching starts after it.
            bindOriginalContentSpans(vh, originalMoment, originalContent, start, end);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindRecommendComments(LikeFlowVH vh, LikeFlow likeFlow) {
        final RecommendComment recommendComment = likeFlow.getRecommendComment();
        List<MomentComment> commentList = recommendComment.getCommentList();
        int commentCount = recommendComment.getCommentCount();

        // A null or empty comment list hides the whole block, including the view-all link, even
        // when commentCount is above zero.
        if (commentList == null || commentList.size() == 0) {
            vh.recommendCommentsLayout.setVisibility(View.GONE);
        } else {
            // Both the name and the text shown for a comment come from its commentUser
            // (getNickname and getCommentContent), not from fields on MomentComment.
            final UgcUser firstCommentUser = commentList.get(0).getCommentUser();

            vh.recommendCommentsLayout.setVisibility(View.VISIBLE);

            vh.firstCommentLayout.setVisibility(View.VISIBLE);

            // The nickname is followed by a full-width colon; a name tap opens that user's center,
            // and a text tap opens the moment detail with the extra false argument.
            vh.firstCommentNameText.setText(firstCommentUser.getNickname() + "：");
            vh.firstCommentContentText.setText(firstCommentUser.getCommentContent());

            vh.firstCommentNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewUserCenterActivity.start((Activity) context, firstCommentUser.getId());
                }
            });
            vh.firstCommentContentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MomentDetailActivity.start(context, likeFlow.getId(), false);
                }
            });

            // The second row is hidden first to undo recycled state, then shown only with two or
            // more comments; comments after the second are never shown here.
            vh.secondCommentLayout.setVisibility(View.GONE);
            if (commentList.size() >= 2) {
                MomentComment comment = commentList.get(1);
                final UgcUser secondCommentUser = comment.getCommentUser();
                vh.secondCommentLayout.setVisibility(View.VISIBLE);
                vh.secondCommentNameText.setText(comment.getCommentUser().getNickname() + "：");
                vh.secondCommentContentText.setText(comment.getCommentUser().getCommentContent());
                vh.secondCommentNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewUserCenterActivity.start((Activity)context, secondCommentUser.getId());
                    }
                });
                vh.secondCommentContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MomentDetailActivity.start(context, likeFlow.getId(), false);
                    }
                });
            }

            // Reset to hidden, then shown for a positive count, for example 12 gives "查看12条评论"; a
            // tap opens the moment detail with the false argument.
            vh.viewAllCommentsText.setVisibility(View.GONE);
            if (commentCount > 0) {
                vh.viewAllCommentsText.setVisibility(View.VISIBLE);
                vh.viewAllCommentsText.setText("查看" + commentCount + "条评论");
                vh.viewAllCommentsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MomentDetailActivity.start(context, likeFlow.getId(), false);
                    }
                });
            }
        }
    }

    private void bindContentSpans(LikeFlowVH vh, final String content, final LikeFlow likeFlow) {
        final List<AtUgcUser> atUsers = likeFlow.getAtUgcUserList();
        final List<Circle> circles = likeFlow.getCircleList();
        // Both lists are read without null checks. When both are empty the raw string is set and
        // no spans or movement method are applied in this path.
        if (atUsers.size() == 0 && circles.size() == 0) {
            vh.contentText.setText(content);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (atUsers.size() != 0) {
                // 匹配@
                int startIndex = content.indexOf("@");
                int atUsersCount = 0;
                while (startIndex != -1 && atUsersCount < atUsers.size()) {
                    // Because a token ends only at a space, punctuation stays attached: "@Bob,"
                    // does not equal "@Bob", so that mention is not linked.
                    int endIndex = content.indexOf(" ", startIndex);
                    if (endIndex == -1) {
                        endIndex = content.length();
                    }

                    final AtUgcUser atUser = atUsers.get(atUsersCount);
                    String atCont = content.substring(startIndex, endIndex);
                    String atWho = atUser.getAtWho();
                    if (TextUtils.equals(atCont, atWho)) {
                        atUsersCount++;
                        // A color span plus a clickable span cover the same range. The clickable
                        // span overrides updateDrawState to set only the color, which drops the
                        // default link underline.
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_purple)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                String atUserId = atUser.getId();
                                NewUserCenterActivity.start((Activity) context, atUserId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.text_purple));
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Searching from startIndex + 1 moves past the current '@', so the loop always
                    // advances and ends when no '@' remains or every listed user has been matched.
                    startIndex = content.indexOf("@", startIndex + 1);
                }
            }

            if (circles.size() != 0) {
                // 匹配＃
                int startIndex = content.indexOf("#");
                int circleCount = 0;
                while (startIndex != -1 && circleCount < circles.size()) {
                    int endIndex = content.indexOf(" ", startIndex);
                    if (endIndex == -1) {
                        endIndex = content.length();
                    }

                    final Circle circle = circles.get(circleCount);
                    String circleCont = content.substring(startIndex, endIndex);
                    String circleName = circle.getName();
                    if (TextUtils.equals(circleCont, circleName)) {
                        circleCount++;
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_purple)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Circle links need a logged-in user; with none, the tap opens the
                                // login screen instead of the circle.
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.text_purple));
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = content.indexOf("#", startIndex + 1);
                }
            }

            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
            // would only be colored.
            vh.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            vh.contentText.setText(builder);
        }
    }

    /**
     * Does the same matching on the original post's text, using the original moment's own mention
     * and circle lists. It first links the author prefix in [start, end), then searches '@' and
     * '#' only from end onward, so the prefix's own '@' is never compared with the mention list.
     * With no mentions and no circles it falls back to bindPlainOriginalContent.
     */
    private void bindOriginalContentSpans(LikeFlowVH vh, Moment moment, String content, int start, int end) {
        final Moment originalMoment = moment;
        final List<AtUgcUser> atUsers = moment.getAtUgcUserList();
        final List<Circle> circles = moment.getCircleList();
        if (atUsers.size() == 0 && circles.size() == 0) {
            bindPlainOriginalContent(vh, moment, content, start, end);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // The prefix link opens the original author's user center, reading the author again
            // from the moment at tap time.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_purple)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String userId = originalMoment.getUgcUser().getId();
                    NewUserCenterActivity.start((Activity) context, userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.text_purple));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (atUsers.size() != 0) {
                // 匹配@
                int startIndex = content.indexOf("@", end);
                int atUsersCount = 0;
                while (startIndex != -1 && atUsersCount < atUsers.size()) {
                    int endIndex = content.indexOf(" ", startIndex);
                    if (endIndex == -1) {
                        endIndex = content.length();
                    }

                    final AtUgcUser atUser = atUsers.get(atUsersCount);
                    String atCont = content.substring(startIndex, endIndex);
                    String atWho = atUser.getAtWho();
                    if (TextUtils.equals(atCont, atWho)) {
                        atUsersCount++;
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_purple)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                String atUserId = atUser.getId();
                                NewUserCenterActivity.start((Activity) context, atUserId);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.text_purple));
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = content.indexOf("@", startIndex + 1);
                }
            }

            if (circles.size() != 0) {
                // 匹配＃
                int startIndex = content.indexOf("#", end);
                int circleCount = 0;
                while (startIndex != -1 && circleCount < circles.size()) {
                    int endIndex = content.indexOf(" ", startIndex);
                    if (endIndex == -1) {
                        endIndex = content.length();
                    }

                    final Circle circle = circles.get(circleCount);
                    String circleCont = content.substring(startIndex, endIndex);
                    String circleName = circle.getName();
                    if (TextUtils.equals(circleCont, circleName)) {
                        circleCount++;
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_purple)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // As in the flow's own text, a circle tap without a logged-in user
                                // goes to the login screen.
                                if (AVUser.getCurrentUser() == null) {
                                    LoginNewActivity.start(context);
                                } else {
                                    String circleId = circle.getId();
                                    CircleDetailActivity.start(context, circleId);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.text_purple));
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = content.indexOf("#", startIndex + 1);
                }
            }

            // The movement method is set on the original text view so that the prefix and mention
            // spans respond to taps.
            vh.originalContentText.setMovementMethod(LinkMovementMethod.getInstance());
            vh.originalContentText.setText(builder);
        }
    }

    /**
     * Applies only the purple, clickable author prefix, with the same span setup
     * bindOriginalContentSpans uses before matching mentions.
     */
    private void bindPlainOriginalContent(LikeFlowVH vh, Moment moment, String content, int start, int end) {
        final Moment originalMoment = moment;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_purple)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String userId = originalMoment.getUgcUser().getId();
                NewUserCenterActivity.start((Activity) context, userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.text_purple));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.originalContentText.setMovementMethod(LinkMovementMethod.getInstance());
        vh.originalContentText.setText(builder);
    }

    /**
     * Updates the stored flag and the model's liked flag and count without notifying the
     * RecyclerView. The listener is expected to restyle the views it received, and the next tap or
     * rebind reads the new values.
     */
    public void setLikedState(int position, boolean isLiked, int likedCount) {
        likedStates.put(position, isLiked);
        LikeFlow likeFlow = flowList.get(position);
        likeFlow.setLiked(isLiked);
        likeFlow.setLikedCount(likedCount);
    }

    /**
     * Changes only this position's flag and model; other rows by the same author keep their button
     * style until they are bound again.
     */
    public void setFollowedState(int position, boolean isFollowed) {
        followedStates.put(position, isFollowed);
        LikeFlow likeFlow = flowList.get(position);
        likeFlow.setFollowed(isFollowed);
    }

    /**
     * Adds to the stored value, for example 12.5 plus 3 gives 15.5, then calls
     * notifyDataSetChanged, so every visible row is rebound.
     */
    public void addGiftValue(int position, double giftValue) {
        LikeFlow likeFlow = flowList.get(position);
        likeFlow.setGiftValue(likeFlow.getGiftValue() + giftValue);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the constructor's list in place, then rebinds everything; likedStates and
     * followedStates are not cleared, and each rebind overwrites the entries it writes.
     */
    public void replaceFlows(List<LikeFlow> newFlows) {
        flowList.clear();
        flowList.addAll(newFlows);
        notifyDataSetChanged();
    }

    /**
     * The inserted range starts at the old size; for example 20 items plus 10 new ones notifies 10
     * insertions starting at index 20.
     */
    public void appendFlows(List<LikeFlow> newFlows) {
        flowList.addAll(newFlows);
        notifyItemRangeInserted(flowList.size() - newFlows.size(), newFlows.size());
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean alignWithParent) {
        return inflateItemView(parent, viewType, alignWithParent);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int type = 0;
        LikeFlow likeFlow = flowList.get(position);
        String rawType = likeFlow.getType();
        switch (rawType) {
            case "like":
                type = 0;
                break;
            case "collection":
                type = 1;
                break;
            default:
                type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, boolean alignWithParent) {
        bindLikeFlow((LikeFlowVH) vh, position, alignWithParent);
    }

    @Override
    public int getAdapterItemCount() {
        return flowList.size();
    }

    /**
     * Rows bound before this call keep the handlers they had, or none; set the listener before the
     * first bind, or refresh the list afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
