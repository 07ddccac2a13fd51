/*
 * Binds the views of SubmitApplyAfterSaleActivity's layout to its fields and connects five of them
 * to its onViewClicked method, using the ButterKnife injector form. inject looks up each id in
 * source through the Finder, casts the view to the field's type and stores it on target. reset
 * sets the same eighteen fields back to null. Every click listener passes the clicked view on
 * unchanged, so onViewClicked tells the buttons apart only by view id.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SubmitApplyAfterSaleActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.aftersale.SubmitApplyAfterSaleActivity> implements ButterKnife.Injector<T> {
  /**
   * Must run after the activity's layout is set. findRequiredView throws an exception naming the
   * quoted description when an id is absent. The quoted labels appear only in such messages and
   * need not match the field names.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is both a bound field and a click source; the activity finishes when its id
    // arrives in onViewClicked.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
    // setOnClickListener also makes the view clickable. Any later setClickable(false) by the
    // activity therefore has to come after inject, or this call would undo it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener filters out a rapid repeat click before it reaches doClick.
        // The view is forwarded as is, so the activity can switch on its id.
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    target.titleBarCenterText = (TextView) finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.reasonSpinner, "field 'spinner'");
    target.reasonSpinner = (Spinner) finder.castView(view, R.id.reasonSpinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.descriptionEditText, "field 'tianxiettxxEtMiaoshu'");
    target.descriptionEditText = (EditText) finder.castView(view, R.id.descriptionEditText, "field 'tianxiettxxEtMiaoshu'");
    view = finder.findRequiredView(source, R.id.photoRecyclerView, "field 'tianxiettxxRvShowPhoto'");
    target.photoRecyclerView = (RecyclerView) finder.castView(view, R.id.photoRecyclerView, "field 'tianxiettxxRvShowPhoto'");
    // The title bar's right text is stored as submitTextView and acts as the submit button. Its
    // click starts the photo upload and submission path in the activity.
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'titlebarRightText' and method 'onViewClicked'");
    target.submitTextView = (TextView) finder.castView(view, R.id.tvTitleBarRight, "field 'titlebarRightText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.focusLayout, "field 'linearLayoutEditTextFocus'");
    target.focusLayout = (LinearLayout) finder.castView(view, R.id.focusLayout, "field 'linearLayoutEditTextFocus'");
    view = finder.findRequiredView(source, R.id.skuImageView, "field 'submitApplyMessageImageUrl'");
    target.skuImageView = (ImageView) finder.castView(view, R.id.skuImageView, "field 'submitApplyMessageImageUrl'");
    view = finder.findRequiredView(source, R.id.spuNameText, "field 'submitApplyMessageSpuName'");
    target.spuNameText = (TextView) finder.castView(view, R.id.spuNameText, "field 'submitApplyMessageSpuName'");
    view = finder.findRequiredView(source, R.id.skuStyleText, "field 'submitApplyMessageSkuStyle'");
    target.skuStyleText = (TextView) finder.castView(view, R.id.skuStyleText, "field 'submitApplyMessageSkuStyle'");
    view = finder.findRequiredView(source, R.id.skuPriceText, "field 'submitApplyMessageSkuPrice'");
    target.skuPriceText = (TextView) finder.castView(view, R.id.skuPriceText, "field 'submitApplyMessageSkuPrice'");
    // The minus and plus buttons around refundCountText also go through onViewClicked. After
    // injection, the activity enables and disables them by clickability rather than by removing
    // these listeners.
    view = finder.findRequiredView(source, R.id.leftCountButton, "field 'submitApplyMessageIvLeftMaxRefundSkuCount' and method 'onViewClicked'");
    target.leftCountButton = (ImageView) finder.castView(view, R.id.leftCountButton, "field 'submitApplyMessageIvLeftMaxRefundSkuCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.refundCountText, "field 'submitApplyMessageTextViewMaxRefundSkuCount'");
    target.refundCountText = (TextView) finder.castView(view, R.id.refundCountText, "field 'submitApplyMessageTextViewMaxRefundSkuCount'");
    view = finder.findRequiredView(source, R.id.rightCountButton, "field 'submitApplyMessageIvRightMaxRefundSkuCount' and method 'onViewClicked'");
    target.rightCountButton = (ImageView) finder.castView(view, R.id.rightCountButton, "field 'submitApplyMessageIvRightMaxRefundSkuCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.contactNameEditText, "field 'submitApplyMessageEditTextContactName'");
    target.contactNameEditText = (EditText) finder.castView(view, R.id.contactNameEditText, "field 'submitApplyMessageEditTextContactName'");
    view = finder.findRequiredView(source, R.id.contactPhoneEditText, "field 'submitApplyMessageEditTextContactPhone'");
    target.contactPhoneEditText = (EditText) finder.castView(view, R.id.contactPhoneEditText, "field 'submitApplyMessageEditTextContactPhone'");
    // Clicking this text opens a help page from onViewClicked; it is not an input field, despite
    // being bound like the others.
    view = finder.findRequiredView(source, R.id.refundMessageText, "field 'submitApplyMessageEditTextSeeTuiHuoMessage' and method 'onViewClicked'");
    target.refundMessageText = (TextView) finder.castView(view, R.id.refundMessageText, "field 'submitApplyMessageEditTextSeeTuiHuoMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Drops each reference set by inject so the target no longer holds the views. Every field
   * assigned in inject is cleared here, so adding a binding means adding a line to both methods.
   */
  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.titleLayout = null;
    target.reasonSpinner = null;
    target.descriptionEditText = null;
    target.photoRecyclerView = null;
    target.submitTextView = null;
    target.focusLayout = null;
    target.skuImageView = null;
    target.spuNameText = null;
    target.skuStyleText = null;
    target.skuPriceText = null;
    target.leftCountButton = null;
    target.refundCountText = null;
    target.rightCountButton = null;
    target.contactNameEditText = null;
    target.contactPhoneEditText = null;
    target.refundMessageText = null;
  }
}
