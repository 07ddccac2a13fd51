/*
 * Binds the after-sale application detail screen's views into fields of SeeApplyAfterSaleActivity
 * and clears them again. inject looks up each of the eighteen views by resource id, casts it to
 * the field's type and stores it. The back arrow and the right title text also get debouncing
 * click listeners that call the target's onViewClicked. Most of the bound views are text fields
 * that onSuccess fills from the loaded record. reset nulls the same eighteen fields, and the
 * activity calls ButterKnife.inject after setContentView, so each id must exist in that layout.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class SeeApplyAfterSaleActivity$$ViewInjector<T extends SeeApplyAfterSaleActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, so all eighteen ids must
   * be present for the screen to open.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.iv_title_bar_back, "field 'titleBarImageView'");
    // A click on the back arrow goes to onViewClicked, which closes the screen for this id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The title bar views are bound here, but TitleBarUtil gives them their text in onSuccess,
    // which chooses the layout by record state.
    view = finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, R.id.tv_title_bar_center, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rl_title_layout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.titleBarRightText = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    // Tapping the right title text sends the cancel request in onViewClicked. onSuccess passes
    // this view to the two-text title bar only for record states 0, 2 and 3.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The photo grid is bound here. The activity sets its layout manager and adapter later, in
    // initViews and onSuccess.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_recyclerView, "field 'seeApplyAfterSaleActivityRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.see_apply_after_sale_activity_recyclerView, "field 'seeApplyAfterSaleActivityRecyclerView'");
    // initViews gives this layout its pink background colour.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_match_linear, "field 'seeApplyAfterSaleActivityMatchLinearLayout'");
    target.matchLayout = finder.castView(view, R.id.see_apply_after_sale_activity_match_linear, "field 'seeApplyAfterSaleActivityMatchLinearLayout'");
    // onSuccess writes the record's creation time here, converted from seconds and formatted as a
    // date and time.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_createTime, "field 'seeApplyAfterSaleActivityCreateTime'");
    target.createTimeText = finder.castView(view, R.id.see_apply_after_sale_activity_createTime, "field 'seeApplyAfterSaleActivityCreateTime'");
    // The order and request numbers are shown through String.valueOf of the loaded values.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_orderNumber, "field 'seeApplyAfterSaleActivityOrderNumber'");
    target.orderNumberText = finder.castView(view, R.id.see_apply_after_sale_activity_orderNumber, "field 'seeApplyAfterSaleActivityOrderNumber'");
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_requestNumber, "field 'seeApplyAfterSaleActivityRequestNumber'");
    target.requestNumberText = finder.castView(view, R.id.see_apply_after_sale_activity_requestNumber, "field 'seeApplyAfterSaleActivityRequestNumber'");
    // The SPU name is set unchanged from the record.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_spu_name, "field 'seeApplyAfterSaleActivitySpuName'");
    target.spuNameText = finder.castView(view, R.id.see_apply_after_sale_activity_spu_name, "field 'seeApplyAfterSaleActivitySpuName'");
    // Shows the SKU option names, each followed by two spaces.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_sku_style, "field 'seeApplyAfterSaleActivitySkuStyle'");
    target.skuStyleText = finder.castView(view, R.id.see_apply_after_sale_activity_sku_style, "field 'seeApplyAfterSaleActivitySkuStyle'");
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_sku_price, "field 'seeApplyAfterSaleActivitySkuPrice'");
    target.skuPriceText = finder.castView(view, R.id.see_apply_after_sale_activity_sku_price, "field 'seeApplyAfterSaleActivitySkuPrice'");
    // This ImageView is the target Glide loads the SKU picture into in onSuccess.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_sku_image, "field 'seeApplyAfterSaleActivitySkuImageUrl'");
    target.skuImage = finder.castView(view, R.id.see_apply_after_sale_activity_sku_image, "field 'seeApplyAfterSaleActivitySkuImageUrl'");
    // Shows the refund count prefixed with x, so a count of 2 reads x2.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_refund_sku_count, "field 'seeApplyAfterSaleActivityRefundSkuCount'");
    target.refundSkuCountText = finder.castView(view, R.id.see_apply_after_sale_activity_refund_sku_count, "field 'seeApplyAfterSaleActivityRefundSkuCount'");
    // The reason and its detail text come straight from the record's getters.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_refund_reason, "field 'seeApplyAfterSaleActivityRefundReason'");
    target.refundReasonText = finder.castView(view, R.id.see_apply_after_sale_activity_refund_reason, "field 'seeApplyAfterSaleActivityRefundReason'");
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_refund_reason_detail, "field 'seeApplyAfterSaleActivityRefundReasonDetail'");
    target.refundReasonDetailText = finder.castView(view, R.id.see_apply_after_sale_activity_refund_reason_detail, "field 'seeApplyAfterSaleActivityRefundReasonDetail'");
    // The contact name and phone are copied as the loaded record gives them.
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_contact_name, "field 'seeApplyAfterSaleActivityContactName'");
    target.contactNameText = finder.castView(view, R.id.see_apply_after_sale_activity_contact_name, "field 'seeApplyAfterSaleActivityContactName'");
    view = finder.findRequiredView(source, R.id.see_apply_after_sale_activity_contact_phone, "field 'seeApplyAfterSaleActivityContactPhone'");
    target.contactPhoneText = finder.castView(view, R.id.see_apply_after_sale_activity_contact_phone, "field 'seeApplyAfterSaleActivityContactPhone'");
  }

  /**
   * Only the references are cleared; the two click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.titleLayout = null;
    target.titleBarRightText = null;
    target.recyclerView = null;
    target.matchLayout = null;
    target.createTimeText = null;
    target.orderNumberText = null;
    target.requestNumberText = null;
    target.spuNameText = null;
    target.skuStyleText = null;
    target.skuPriceText = null;
    target.skuImage = null;
    target.refundSkuCountText = null;
    target.refundReasonText = null;
    target.refundReasonDetailText = null;
    target.contactNameText = null;
    target.contactPhoneText = null;
  }
}
