/*
 * Binds the views of the order detail layout to OrderDetailActivity's fields and routes clicks on
 * eleven of them to the activity's single onViewClicked(View) handler. inject looks up each id in
 * source through the ButterKnife Finder, casts the found view to the type of the receiving field
 * and writes it into target. reset writes null back into each of those same fields.
 * ButterKnife.inject(this) in the activity's onCreate runs after setContentView, so every id must
 * already be present in the inflated layout. The activity's fields have package access because
 * this class, in the same package, assigns them directly.
 */
package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

/**
 * T is bound to OrderDetailActivity or a subclass, so every field name and the onViewClicked
 * method used below must exist on that type; renaming one in the activity without renaming it here
 * stops compilation.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, which throws when the id is missing from source, so a
   * layout that drops any of these ids fails the whole binding instead of leaving one field null.
   * The quoted strings only feed those error messages, and castView's message when the found view
   * has the wrong class; they name fields the way the layout ids read, not as the activity spells
   * them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view that needs both a field and a click listener, so it can be cast
    // into the field and then given the listener; the next such lookup overwrites it.
    View view;
    // The title bar image is the first clickable view; onViewClicked finishes the activity for
    // this id.
    view = finder.findRequiredView(source, R.id.hyhn_title_bar_image_view, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.hyhn_title_bar_image_view, "field 'titleBarImageView'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches onViewClicked once. Each listener passes the
    // clicked view on, and onViewClicked branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // target is final so the anonymous listener can call back into the activity after inject
        // returns; the listener keeps a reference to the activity for as long as the view holds
        // the listener.
        target.onViewClicked(clickedView);
      }
    });
    // Views that need no listener are found and cast in one expression, since nothing uses the
    // view afterwards.
    target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.hyhn_title_bar_center_text, "field 'titleBarCenterText'"), R.id.hyhn_title_bar_center_text, "field 'titleBarCenterText'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.hyhn_title_bar_layout, "field 'rlTitleLayout'"), R.id.hyhn_title_bar_layout, "field 'rlTitleLayout'");
    // initViews attaches the adapter to this list and runs only after inject, so this field must
    // be set here first.
    target.orderDetailListView = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_listView, "field 'orderDetailActivityListView'"), R.id.order_detail_activity_listView, "field 'orderDetailActivityListView'");
    // The header texts bound here are filled by showOrderDetail once the order has loaded.
    target.orderTimeText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_order_time, "field 'orderDetailActivityOrderTime'"), R.id.order_detail_activity_order_time, "field 'orderDetailActivityOrderTime'");
    target.orderNumberText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_order_number, "field 'orderDetailActivityOrderNumber'"), R.id.order_detail_activity_order_number, "field 'orderDetailActivityOrderNumber'");
    target.finalPriceText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_final_price, "field 'orderDetailActivityFinalPrice'"), R.id.order_detail_activity_final_price, "field 'orderDetailActivityFinalPrice'");
    // Cancel and pay sit in the unpaid panel; onViewClicked sends the cancel request for the first
    // and opens the payment screen for the second.
    view = finder.findRequiredView(source, R.id.order_detail_activity_tv_cancel_order, "field 'orderDetailActivityTvCancelOrder' and method 'onViewClicked'");
    target.cancelOrderButton = finder.castView(view, R.id.order_detail_activity_tv_cancel_order, "field 'orderDetailActivityTvCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This field is also the label that the payment countdown rewrites every second, so its type
    // must stay a TextView.
    view = finder.findRequiredView(source, R.id.order_detail_activity_tv_go_order, "field 'orderDetailActivityTvGoOrder' and method 'onViewClicked'");
    target.goOrderButton = finder.castView(view, R.id.order_detail_activity_tv_go_order, "field 'orderDetailActivityTvGoOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderCountText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_order_count, "field 'orderDetailActivityTvOrderCount'"), R.id.order_detail_activity_tv_order_count, "field 'orderDetailActivityTvOrderCount'");
    target.orderTypeText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_order_type, "field 'orderDetailActivityTvOrderType'"), R.id.order_detail_activity_tv_order_type, "field 'orderDetailActivityTvOrderType'");
    target.receiverNameText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_receiver_name, "field 'orderDetailActivityTvReceiverName'"), R.id.order_detail_activity_tv_receiver_name, "field 'orderDetailActivityTvReceiverName'");
    target.receiverPhoneText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_receiver_phone_number, "field 'orderDetailActivityTvReceiverPhoneNumber'"), R.id.order_detail_activity_tv_receiver_phone_number, "field 'orderDetailActivityTvReceiverPhoneNumber'");
    target.receiverAddressText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_receiver_total_address, "field 'orderDetailActivityTvReceiverTotalAddress'"), R.id.order_detail_activity_tv_receiver_total_address, "field 'orderDetailActivityTvReceiverTotalAddress'");
    target.payStyleText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_pay_style, "field 'orderDetailActivityTvPayStyle'"), R.id.order_detail_activity_tv_pay_style, "field 'orderDetailActivityTvPayStyle'");
    // The order total, the top price and the bottom price all receive the same finalPrice in
    // showOrderDetail.
    target.orderAllPriceText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_order_all_price, "field 'orderDetailActivityTvOrderAllPrice'"), R.id.order_detail_activity_tv_order_all_price, "field 'orderDetailActivityTvOrderAllPrice'");
    target.bottomFinalPriceText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_bottom_final_price, "field 'orderDetailActivityTvBottomFinalPrice'"), R.id.order_detail_activity_tv_bottom_final_price, "field 'orderDetailActivityTvBottomFinalPrice'");
    // These six panels are the state blocks; showOrderDetail makes one of llWaitPayNeed through
    // llComplete visible for each orderState value "0" to "4". llWaitPayNeed is a LinearLayout and
    // the rest are RelativeLayout, and castView checks the layout's views against these field
    // types.
    target.llWaitPayNeed = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_ll_wait_pay_need, "field 'orderDetailActivityLlWaitPayNeed'"), R.id.order_detail_activity_ll_wait_pay_need, "field 'orderDetailActivityLlWaitPayNeed'");
    target.llWaitSend = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_ll_wait_send, "field 'orderDetailActivityLlWaitSend'"), R.id.order_detail_activity_ll_wait_send, "field 'orderDetailActivityLlWaitSend'");
    target.llWaitGet = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_ll_wait_get, "field 'orderDetailActivityLlWaitGet'"), R.id.order_detail_activity_ll_wait_get, "field 'orderDetailActivityLlWaitGet'");
    target.llWaitComment = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_ll_wait_comment, "field 'orderDetailActivityLlWaitComment'"), R.id.order_detail_activity_ll_wait_comment, "field 'orderDetailActivityLlWaitComment'");
    target.llComplete = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_ll_complete, "field 'orderDetailActivityLlComplete'"), R.id.order_detail_activity_ll_complete, "field 'orderDetailActivityLlComplete'");
    target.llRefund = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_ll_tui_kuan, "field 'orderDetailActivityLlTuiKuan'"), R.id.order_detail_activity_ll_tui_kuan, "field 'orderDetailActivityLlTuiKuan'");
    // The four tracking buttons, one each in the wait-send, wait-get, wait-comment and complete
    // panels, share one case in onViewClicked and all open tracking for the same order id.
    view = finder.findRequiredView(source, R.id.order_detail_activity_wait_send_tracking_logistics, "field 'orderDetailActivityWaitSendTrackingLogistics' and method 'onViewClicked'");
    target.waitSendTrackingButton = finder.castView(view, R.id.order_detail_activity_wait_send_tracking_logistics, "field 'orderDetailActivityWaitSendTrackingLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Confirm receipt does not act at once; onViewClicked first shows a dialog, and only its
    // confirm button sends the request.
    view = finder.findRequiredView(source, R.id.order_detail_activity_wait_get_true_get, "field 'orderDetailActivityWaitGetTrueGet' and method 'onViewClicked'");
    target.waitGetConfirmButton = finder.castView(view, R.id.order_detail_activity_wait_get_true_get, "field 'orderDetailActivityWaitGetTrueGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same handling as the wait-send tracking button above.
    view = finder.findRequiredView(source, R.id.order_detail_activity_wait_get_tracking_logistics, "field 'orderDetailActivityWaitGetTrackingLogistics' and method 'onViewClicked'");
    target.waitGetTrackingButton = finder.castView(view, R.id.order_detail_activity_wait_get_tracking_logistics, "field 'orderDetailActivityWaitGetTrackingLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The comment-product button opens the product evaluation screen for this order.
    view = finder.findRequiredView(source, R.id.order_detail_activity_wait_comment_comment_product, "field 'orderDetailActivityWaitCommentCommentProduct' and method 'onViewClicked'");
    target.waitCommentProductButton = finder.castView(view, R.id.order_detail_activity_wait_comment_comment_product, "field 'orderDetailActivityWaitCommentCommentProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_activity_wait_comment_tracking_logistics, "field 'orderDetailActivityWaitCommentTrackingLogistics' and method 'onViewClicked'");
    target.waitCommentTrackingButton = finder.castView(view, R.id.order_detail_activity_wait_comment_tracking_logistics, "field 'orderDetailActivityWaitCommentTrackingLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The see-comment button in the complete panel opens the screen that shows existing comments.
    view = finder.findRequiredView(source, R.id.order_detail_activity_complete_see_comment, "field 'orderDetailActivityCompleteSeeComment' and method 'onViewClicked'");
    target.completeSeeCommentButton = finder.castView(view, R.id.order_detail_activity_complete_see_comment, "field 'orderDetailActivityCompleteSeeComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last of the four tracking buttons; it goes to the same case as the others.
    view = finder.findRequiredView(source, R.id.order_detail_activity_complete_tracking_logistics, "field 'orderDetailActivityCompleteTrackingLogistics' and method 'onViewClicked'");
    target.completeTrackingButton = finder.castView(view, R.id.order_detail_activity_complete_tracking_logistics, "field 'orderDetailActivityCompleteTrackingLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // refundText is bound with no listener, so taps on it do nothing.
    target.refundText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tui_kuan, "field 'orderDetailActivityTuiKuan'"), R.id.order_detail_activity_tui_kuan, "field 'orderDetailActivityTuiKuan'");
    // showOrderDetail makes the delete image visible only for states "5" and "6"; onViewClicked
    // then sends the delete request.
    view = finder.findRequiredView(source, R.id.order_detail_activity_delete_order_detail, "field 'orderDetailActivityDeleteOrderDetail' and method 'onViewClicked'");
    target.deleteOrderImage = finder.castView(view, R.id.order_detail_activity_delete_order_detail, "field 'orderDetailActivityDeleteOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // initViews sets this layout's background color right after binding.
    target.orderDetailLayout = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_linearLayout, "field 'orderDetailActivity'"), R.id.order_detail_activity_linearLayout, "field 'orderDetailActivity'");
    // receiverAddressLayout and wishGiftLayout are alternatives; showOrderDetail shows one and
    // hides the other according to the order's isWantCode flag.
    target.receiverAddressLayout = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_receiver_total_address_linearLayout, "field 'orderDetailActivityTvReceiverTotalAddressLinearLayout'"), R.id.order_detail_activity_tv_receiver_total_address_linearLayout, "field 'orderDetailActivityTvReceiverTotalAddressLinearLayout'");
    target.wishGiftNameText = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_wish_gift_name, "field 'orderDetailActivityTvWishGiftName'"), R.id.order_detail_activity_tv_wish_gift_name, "field 'orderDetailActivityTvWishGiftName'");
    target.wishGiftLayout = finder.castView(finder.findRequiredView(source, R.id.order_detail_activity_tv_wish_gift_linearLayout, "field 'orderDetailActivityTvWishGiftLinearLayout'"), R.id.order_detail_activity_tv_wish_gift_linearLayout, "field 'orderDetailActivityTvWishGiftLinearLayout'");
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the activity holds no view
   * references afterwards. The click listeners set in inject stay on the views, because only the
   * fields are cleared.
   */
  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
    target.orderDetailListView = null;
    target.orderTimeText = null;
    target.orderNumberText = null;
    target.finalPriceText = null;
    target.cancelOrderButton = null;
    target.goOrderButton = null;
    target.orderCountText = null;
    target.orderTypeText = null;
    target.receiverNameText = null;
    target.receiverPhoneText = null;
    target.receiverAddressText = null;
    target.payStyleText = null;
    target.orderAllPriceText = null;
    target.bottomFinalPriceText = null;
    // The panel fields are cleared like the rest; any visibility already set on the views
    // themselves is untouched.
    target.llWaitPayNeed = null;
    target.llWaitSend = null;
    target.llWaitGet = null;
    target.llWaitComment = null;
    target.llComplete = null;
    target.llRefund = null;
    // The buttons that carry click listeners lose only their field references here.
    target.waitSendTrackingButton = null;
    target.waitGetConfirmButton = null;
    target.waitGetTrackingButton = null;
    target.waitCommentProductButton = null;
    target.waitCommentTrackingButton = null;
    target.completeSeeCommentButton = null;
    target.completeTrackingButton = null;
    target.refundText = null;
    target.deleteOrderImage = null;
    target.orderDetailLayout = null;
    target.receiverAddressLayout = null;
    target.wishGiftNameText = null;
    target.wishGiftLayout = null;
  }
}
