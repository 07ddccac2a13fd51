/*
 * Binds ProductActivity's view fields and click handlers to the views of the layout it has
 * inflated. inject looks up each resource id through the ButterKnife finder, casts the view to the
 * field's declared type and writes it straight into the target's field. For five ids it also
 * attaches a debouncing click listener that forwards to target.onViewClicked. reset drops the
 * field references again by setting them to null. The target's fields are written directly from
 * here, so they must stay visible to this package.
 */
package com.garvomex.mengqu.activity.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.view.CircleImageView;
import com.garvomex.mengqu.view.UserDefineScrollView;

/**
 * Bound to T extends ProductActivity, so the same binder also serves subclasses of the activity.
 * ButterKnife.inject(this) in ProductActivity.onCreate finds this class and calls inject with the
 * activity as both target and source.
 */
public class ProductActivity$$ViewInjector<T extends ProductActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs once per inject call and fills every field in a fixed order. A failure partway through
     * leaves the earlier fields set and the later ones null.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. Each setOnClickListener below relies on it
        // still holding the view from the findRequiredView call just before it.
        View view;
        // findRequiredView throws an IllegalStateException quoting the description when the id is
        // not in source. Every id bound here must therefore exist in the layout passed to
        // setContentView before ButterKnife.inject runs; a layout without one of them fails at
        // startup instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.activity_product_img_back, "field 'activityProductImgBack'");
        // castView does the cast and reports a wrong view class with the same quoted description.
        // Changing a view's class in the layout means changing the field type in ProductActivity
        // and this cast together.
        target.activityProductImgBack = (ImageView) finder.castView(view, R.id.activity_product_img_back, "field 'activityProductImgBack'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_text_title, "field 'activityProductTextTitle'");
        target.activityProductTextTitle = (TextView) finder.castView(view, R.id.activity_product_text_title, "field 'activityProductTextTitle'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_img_share, "field 'activityProductImgShare'");
        target.activityProductImgShare = (ImageView) finder.castView(view, R.id.activity_product_img_share, "field 'activityProductImgShare'");
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        // The field is typed UserDefineScrollView, not a plain ScrollView, because
        // ProductActivity.initTitleAlpha registers that class's OnScrollListener on it. The quoted
        // label follows the resource id rather than the field name.
        target.scrollView = (UserDefineScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_relview, "field 'activityProductRelview'");
        target.activityProductRelView = (RelativeLayout) finder.castView(view, R.id.activity_product_relview, "field 'activityProductRelview'");
        view = (View) finder.findRequiredView(source, R.id.cart_product_img_collect, "field 'cartProductImgCollect'");
        target.cartProductImgCollect = (ImageView) finder.castView(view, R.id.cart_product_img_collect, "field 'cartProductImgCollect'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_business, "field 'productActivityLinearLayoutBusiness'");
        // From here on, the quoted labels follow resource-derived names while the fields use
        // shorter ones; for example, businessLayout is bound under
        // 'productActivityLinearLayoutBusiness'. When tracing an error message back to a field,
        // search by the resource id, not by the label.
        target.businessLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_business, "field 'productActivityLinearLayoutBusiness'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_business_brandImageUrl, "field 'productActivityLinearLayoutBusinessBrandImageUrl'");
        // brandImage, brandName and brandDescription are filled from the product's brand in
        // ProductActivity.onSuccess(Product).
        target.brandImage = (ImageView) finder.castView(view, R.id.product_activity_linearLayout_business_brandImageUrl, "field 'productActivityLinearLayoutBusinessBrandImageUrl'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_business_brandName, "field 'productActivityLinearLayoutBusinessBrandName'");
        target.brandName = (TextView) finder.castView(view, R.id.product_activity_linearLayout_business_brandName, "field 'productActivityLinearLayoutBusinessBrandName'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_business_brandName_Description, "field 'productActivityLinearLayoutBusinessBrandNameDescription'");
        target.brandDescription = (TextView) finder.castView(view, R.id.product_activity_linearLayout_business_brandName_Description, "field 'productActivityLinearLayoutBusinessBrandNameDescription'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_pinglun, "field 'productActivityLinearLayoutPinglun'");
        // commentLayout is the whole comments row, which ProductActivity.onClick handles by this
        // id. It is separate from commentPreviewLayout, which holds the first comment's preview.
        target.commentLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_pinglun, "field 'productActivityLinearLayoutPinglun'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_name, "field 'productActivityProductName'");
        target.productName = (TextView) finder.castView(view, R.id.product_activity_product_name, "field 'productActivityProductName'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_description, "field 'productActivityProductDescription'");
        target.productDescription = (TextView) finder.castView(view, R.id.product_activity_product_description, "field 'productActivityProductDescription'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_price, "field 'productActivityProductPrice'");
        target.productPrice = (TextView) finder.castView(view, R.id.product_activity_product_price, "field 'productActivityProductPrice'");
        // The description mentions the method onViewClicked because this id also gets a click
        // binding just below. The extra words only change the error text.
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_YiXuan, "field 'productActivityLinearLayoutYiXuan' and method 'onViewClicked'");
        target.skuSelectLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_YiXuan, "field 'productActivityLinearLayoutYiXuan'");
        // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the
        // main thread has run. Two taps delivered in the same burst therefore open the SKU popup
        // only once. The enable flag is shared by all such listeners, and each listener captures
        // target, which is why the parameter is declared final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five debounced listeners call the same onViewClicked, which chooses the
                // action from p0.getId(). A new id bound here needs a matching case there,
                // otherwise that method's default branch does nothing.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.product_activity_textView_YiXuan_liebieShuxing, "field 'productActivityTextviewYiXuanLiebieShuxing'");
        target.skuSelectText = (TextView) finder.castView(view, R.id.product_activity_textView_YiXuan_liebieShuxing, "field 'productActivityTextviewYiXuanLiebieShuxing'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_getcoupon, "field 'productActivityLinearLayoutGetcoupon' and method 'onViewClicked'");
        // ProductActivity.onSuccess(Product) sets this row's visibility from shopType and the
        // coupon list. A tap opens the coupon popup through onViewClicked.
        target.couponLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_getcoupon, "field 'productActivityLinearLayoutGetcoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_fuwu, "field 'productActivityLinearLayoutFuwu' and method 'onViewClicked'");
        // Tapping this row and tapping any tag in serviceRecycler both open the same service popup
        // in ProductActivity.
        target.serviceLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_fuwu, "field 'productActivityLinearLayoutFuwu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_yunfei, "field 'productActivityLinearLayoutYunfei'");
        target.freightLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_yunfei, "field 'productActivityLinearLayoutYunfei'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_yunfei_price, "field 'productActivityLinearLayoutYunfeiPrice'");
        // freightPrice receives the formatted freight with the currency sign appended in
        // onSuccess(Product).
        target.freightPrice = (TextView) finder.castView(view, R.id.product_activity_linearLayout_yunfei_price, "field 'productActivityLinearLayoutYunfeiPrice'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_recyclerView_guige, "field 'productActivityRecyclerviewGuige'");
        // The spec list's see-all and collapse rows bound next get their click listeners in
        // ProductActivity.onSuccess(Product), not here. Those listeners swap the adapter between
        // the first three specs and all of them.
        target.specRecycler = (RecyclerView) finder.castView(view, R.id.product_activity_recyclerView_guige, "field 'productActivityRecyclerviewGuige'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_recyclerView_guige_seeAll, "field 'productActivityRecyclerViewGuigeSeeAll'");
        target.specSeeAllLayout = (LinearLayout) finder.castView(view, R.id.product_activity_recyclerView_guige_seeAll, "field 'productActivityRecyclerViewGuigeSeeAll'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_recyclerView_service, "field 'productActivityRecyclerviewService'");
        target.serviceRecycler = (RecyclerView) finder.castView(view, R.id.product_activity_recyclerView_service, "field 'productActivityRecyclerviewService'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_recyclerView_image, "field 'productActivityRecyclerViewImage'");
        target.detailImageRecycler = (RecyclerView) finder.castView(view, R.id.product_activity_recyclerView_image, "field 'productActivityRecyclerViewImage'");
        view = (View) finder.findRequiredView(source, R.id.product_btm_action_addToCart_tv, "field 'productBtmActionAddToCartTv'");
        // ProductActivity.bindViews looks up the same id again as addToCartButtonText. Both fields
        // refer to one view: refreshSkuInfo uses this field for visibility, and onClick receives
        // the view's clicks.
        target.addToCartText = (TextView) finder.castView(view, R.id.product_btm_action_addToCart_tv, "field 'productBtmActionAddToCartTv'");
        view = (View) finder.findRequiredView(source, R.id.product_btm_action_offTheShel, "field 'productBtmActionOffTheShel'");
        target.offShelfText = (TextView) finder.castView(view, R.id.product_btm_action_offTheShel, "field 'productBtmActionOffTheShel'");
        view = (View) finder.findRequiredView(source, R.id.product_btm_action_delete, "field 'productBtmActionDelete'");
        target.deleteText = (TextView) finder.castView(view, R.id.product_btm_action_delete, "field 'productBtmActionDelete'");
        view = (View) finder.findRequiredView(source, R.id.cart_product_img, "field 'cartProductImg'");
        // ProductActivity.bindViews also stores this view as addToCartButton, which receives its
        // clicks in onClick under R.id.cart_product_img.
        target.cartImage = (ImageView) finder.castView(view, R.id.cart_product_img, "field 'cartProductImg'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_commentLinearLayout, "field 'productActivityCommentLinearLayout'");
        target.commentPreviewLayout = (LinearLayout) finder.castView(view, R.id.product_activity_commentLinearLayout, "field 'productActivityCommentLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_pinglun_count, "field 'productActivityLinearLayoutPinglunCount'");
        target.commentCountText = (TextView) finder.castView(view, R.id.product_activity_linearLayout_pinglun_count, "field 'productActivityLinearLayoutPinglunCount'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_commentAvatarImageUrl, "field 'productActivityCommentAvatarImageUrl'");
        // The avatar is a CircleImageView, so the cast here and the field type must change
        // together if the layout changes the class.
        target.commentAvatar = (CircleImageView) finder.castView(view, R.id.product_activity_commentAvatarImageUrl, "field 'productActivityCommentAvatarImageUrl'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_commentNickname, "field 'productActivityCommentNickname'");
        target.commentNickname = (TextView) finder.castView(view, R.id.product_activity_commentNickname, "field 'productActivityCommentNickname'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_commentDate, "field 'productActivityCommentDate'");
        target.commentDate = (TextView) finder.castView(view, R.id.product_activity_commentDate, "field 'productActivityCommentDate'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_commentContent, "field 'productActivityCommentContent'");
        target.commentContent = (TextView) finder.castView(view, R.id.product_activity_commentContent, "field 'productActivityCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_commentRv, "field 'productActivityCommentRv'");
        target.commentImageRecycler = (RecyclerView) finder.castView(view, R.id.product_activity_commentRv, "field 'productActivityCommentRv'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_comment_style, "field 'productActivityCommentStyle'");
        target.commentStyleText = (TextView) finder.castView(view, R.id.product_activity_comment_style, "field 'productActivityCommentStyle'");
        view = (View) finder.findRequiredView(source, R.id.iv_shop_row, "field 'ivShopRow'");
        // shopRowImage is shown for shopType 0 and made invisible for shopType 1 in
        // ProductActivity.onSuccess(Product).
        target.shopRowImage = (ImageView) finder.castView(view, R.id.iv_shop_row, "field 'ivShopRow'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_cartCount, "field 'productActivityCartCount'");
        target.cartCountText = (TextView) finder.castView(view, R.id.product_activity_cartCount, "field 'productActivityCartCount'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_circle_img_back, "field 'activityProductCircleImgBack'");
        // These icons over the banner fade out as the title bar fades in. The scroll listener in
        // ProductActivity.initTitleAlpha drives both alphas.
        target.circleBackImage = (ImageView) finder.castView(view, R.id.activity_product_circle_img_back, "field 'activityProductCircleImgBack'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_circle_img_share, "field 'activityProductCircleImgShare'");
        target.circleShareImage = (ImageView) finder.castView(view, R.id.activity_product_circle_img_share, "field 'activityProductCircleImgShare'");
        view = (View) finder.findRequiredView(source, R.id.viewPager_left_text, "field 'viewPagerLeftText'");
        // pageLeftText and pageRightText show the current page and the image count;
        // updatePageIndicator in ProductActivity keeps them current.
        target.pageLeftText = (TextView) finder.castView(view, R.id.viewPager_left_text, "field 'viewPagerLeftText'");
        view = (View) finder.findRequiredView(source, R.id.viewPager_right_text, "field 'viewPagerRightText'");
        target.pageRightText = (TextView) finder.castView(view, R.id.viewPager_right_text, "field 'viewPagerRightText'");
        view = (View) finder.findRequiredView(source, R.id.product_content, "field 'productContent'");
        target.productContentLayout = (RelativeLayout) finder.castView(view, R.id.product_content, "field 'productContent'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_sku_price_linearLayout, "field 'productActivityProductSkuPriceLinearLayout'");
        target.skuPriceLayout = (LinearLayout) finder.castView(view, R.id.product_activity_product_sku_price_linearLayout, "field 'productActivityProductSkuPriceLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_discount_price, "field 'productActivityProductDiscountPrice'");
        target.discountPriceText = (TextView) finder.castView(view, R.id.product_activity_product_discount_price, "field 'productActivityProductDiscountPrice'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_discount_price_linearLayout, "field 'productActivityProductDiscountPriceLinearLayout'");
        target.discountPriceLayout = (LinearLayout) finder.castView(view, R.id.product_activity_product_discount_price_linearLayout, "field 'productActivityProductDiscountPriceLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_daojishi_linearLayout, "field 'productActivityProductDaojishiLinearLayout'");
        target.countdownLayout = (LinearLayout) finder.castView(view, R.id.product_activity_product_daojishi_linearLayout, "field 'productActivityProductDaojishiLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_discount_price_horLine, "field 'productActivityProductDiscountPriceHorLine'");
        target.discountPriceLine = (ImageView) finder.castView(view, R.id.product_activity_product_discount_price_horLine, "field 'productActivityProductDiscountPriceHorLine'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_discount_hours, "field 'productActivityProductDiscountHours'");
        target.countdownHours = (TextView) finder.castView(view, R.id.product_activity_product_discount_hours, "field 'productActivityProductDiscountHours'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_discount_minute, "field 'productActivityProductDiscountMinute'");
        target.countdownMinutes = (TextView) finder.castView(view, R.id.product_activity_product_discount_minute, "field 'productActivityProductDiscountMinute'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_discount_second, "field 'productActivityProductDiscountSecond'");
        target.countdownSeconds = (TextView) finder.castView(view, R.id.product_activity_product_discount_second, "field 'productActivityProductDiscountSecond'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_imageView_loadIng, "field 'productActivityImageViewLoadIng'");
        // ProductActivity.loadProduct replaces this view's background with the loading animation
        // and casts it to AnimationDrawable.
        target.loadingImage = (ImageView) finder.castView(view, R.id.product_activity_imageView_loadIng, "field 'productActivityImageViewLoadIng'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_bottom_linearLayout, "field 'activityProductBottomLinearLayout'");
        target.bottomLayout = (LinearLayout) finder.castView(view, R.id.activity_product_bottom_linearLayout, "field 'activityProductBottomLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'llNoNetworkLayout'");
        // noNetworkLayout is shown only when loadProduct finds no network. Its reload text, bound
        // further down, calls loadProduct again.
        target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.ll_no_network_layout, "field 'llNoNetworkLayout'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_linearLayout_ourself, "field 'productActivityLinearLayoutOurself'");
        target.selfShopLayout = (LinearLayout) finder.castView(view, R.id.product_activity_linearLayout_ourself, "field 'productActivityLinearLayoutOurself'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_share_has_surprise, "field 'productActivityShareHasSurprise' and method 'onViewClicked'");
        // The share prompt opens the same share popup as the title bar's share icon.
        target.shareSurpriseText = (TextView) finder.castView(view, R.id.product_activity_share_has_surprise, "field 'productActivityShareHasSurprise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.product_activity_recyclerView_guessYouLike, "field 'productActivityRecyclerViewGuessYouLike'");
        target.guessYouLikeRecycler = (RecyclerView) finder.castView(view, R.id.product_activity_recyclerView_guessYouLike, "field 'productActivityRecyclerViewGuessYouLike'");
        view = (View) finder.findRequiredView(source, R.id.product_activity_recyclerView_guige_up, "field 'productActivityRecyclerViewGuigeUp'");
        target.specCollapseLayout = (LinearLayout) finder.castView(view, R.id.product_activity_recyclerView_guige_up, "field 'productActivityRecyclerViewGuigeUp'");
        view = (View) finder.findRequiredView(source, R.id.activity_product_toTopImageView, "field 'activityProductToTopImageView'");
        // ProductActivity.bindViews stores the same view as toTopButton, and the scroll listener
        // and onClick use that second reference.
        target.toTopImage = (ImageView) finder.castView(view, R.id.activity_product_toTopImageView, "field 'activityProductToTopImageView'");
        view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        // This is the reload link inside noNetworkLayout; its click goes through onViewClicked to
        // loadProduct.
        target.reloadText = (TextView) finder.castView(view, R.id.tv_reload, "field 'tvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.product_activity_product_sale_count, "field 'productActivityProductSaleCount'");
        // saleCountText is the last binding. Any field added to inject also needs a matching null
        // assignment in reset.
        target.saleCountText = (TextView) finder.castView(view, R.id.product_activity_product_sale_count, "field 'productActivityProductSaleCount'");
    }

    /**
     * Sets to null every field that inject assigns, in the same order, so the target stops holding
     * these views. The click listeners attached in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        // Fields that ProductActivity looks up itself with findViewById, such as toTopButton,
        // addToCartButton, addToCartButtonText and viewPager, are not cleared here. Callbacks that
        // still touch the injected fields after a reset would find them null.
        target.activityProductImgBack = null;
        target.activityProductTextTitle = null;
        target.activityProductImgShare = null;
        target.scrollView = null;
        target.activityProductRelView = null;
        target.cartProductImgCollect = null;
        target.businessLayout = null;
        target.brandImage = null;
        target.brandName = null;
        target.brandDescription = null;
        target.commentLayout = null;
        target.productName = null;
        target.productDescription = null;
        target.productPrice = null;
        target.skuSelectLayout = null;
        target.skuSelectText = null;
        target.couponLayout = null;
        target.serviceLayout = null;
        target.freightLayout = null;
        target.freightPrice = null;
        target.specRecycler = null;
        target.specSeeAllLayout = null;
        target.serviceRecycler = null;
        target.detailImageRecycler = null;
        target.addToCartText = null;
        target.offShelfText = null;
        target.deleteText = null;
        target.cartImage = null;
        target.commentPreviewLayout = null;
        target.commentCountText = null;
        target.commentAvatar = null;
        target.commentNickname = null;
        target.commentDate = null;
        target.commentContent = null;
        target.commentImageRecycler = null;
        target.commentStyleText = null;
        target.shopRowImage = null;
        target.cartCountText = null;
        target.circleBackImage = null;
        target.circleShareImage = null;
        target.pageLeftText = null;
        target.pageRightText = null;
        target.productContentLayout = null;
        target.skuPriceLayout = null;
        target.discountPriceText = null;
        target.discountPriceLayout = null;
        target.countdownLayout = null;
        target.discountPriceLine = null;
        target.countdownHours = null;
        target.countdownMinutes = null;
        target.countdownSeconds = null;
        target.loadingImage = null;
        target.bottomLayout = null;
        target.noNetworkLayout = null;
        target.selfShopLayout = null;
        target.shareSurpriseText = null;
        target.guessYouLikeRecycler = null;
        target.specCollapseLayout = null;
        target.toTopImage = null;
        target.reloadText = null;
        target.saleCountText = null;
    }
}
