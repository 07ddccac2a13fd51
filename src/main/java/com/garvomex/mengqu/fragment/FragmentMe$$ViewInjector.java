/*
 * Connects FragmentMe's view fields to the views of its inflated layout and routes their clicks
 * back to it. inject looks up each view by resource ID in source, casts it to the field's type and
 * stores it on the target. For the clickable views it also installs a listener that forwards to
 * target.onViewClicked, which tells them apart by view ID. reset nulls every field that inject
 * set, so the fragment stops holding views once its view hierarchy is gone. inject must run after
 * the layout is inflated and before the fragment reads any bound field.
 */
package com.garvomex.mengqu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

/**
 * ButterKnife.inject locates this class by the FragmentMe$$ViewInjector name. The generic bound
 * lets it fill any subclass of FragmentMe, because it only touches fields declared there.
 */
public class FragmentMe$$ViewInjector<T extends FragmentMe> implements ButterKnife.Injector<T> {
  /**
   * Source is what the finder searches, here the root view passed from FragmentMe.onCreateView;
   * the finder hides whether that is a view, an activity or a dialog. Every lookup is required: a
   * missing ID makes findRequiredView throw with the quoted description, so the layout must
   * contain every ID listed below.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener attaches to the view found just
    // before it, so a lookup must stay directly above its own setOnClickListener call.
    View view;
    // The quoted text only appears in the error raised when the view is missing or has the wrong
    // type; it is never matched against the field name.
    view = finder.findRequiredView(source, R.id.fragment_my_root_layout, "field 'mFragmentMyRootLayout'");
    // castView checks the found view against the field's declared type, here FrameLayout, and
    // fails with the same description if the layout uses another class.
    target.rootLayout = finder.castView(view, R.id.fragment_my_root_layout, "field 'mFragmentMyRootLayout'");
    // This ID is both stored in a field and made clickable, so its description names the field and
    // onViewClicked together.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // double tap opens one screen rather than two. Each listener passes the tapped view, so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The avatar's listener is installed unconditionally, but FragmentMe toggles setClickable on
    // this view by login state, and that decides whether taps reach the listener.
    view = finder.findRequiredView(source, R.id.civ_user_header_image, "field 'mCivUserHeaderImage' and method 'onViewClicked'");
    target.userHeaderImage = finder.castView(view, R.id.civ_user_header_image, "field 'mCivUserHeaderImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The nickname and ID texts get no listener; FragmentMe writes either the user's data or
    // sign-in labels into them.
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'mTvUserNickName'");
    target.userNickName = finder.castView(view, R.id.tv_user_nickname, "field 'mTvUserNickName'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'mTvUserId'");
    target.userId = finder.castView(view, R.id.tv_user_id, "field 'mTvUserId'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.settingIcon = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_order, "field 'mRlMyOrder' and method 'onViewClicked'");
    target.myOrderLayout = finder.castView(view, R.id.rl_my_order, "field 'mRlMyOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_wait_to_pay, "field 'mLlOrderWaitToPay' and method 'onViewClicked'");
    target.orderWaitToPayLayout = finder.castView(view, R.id.ll_order_wait_to_pay, "field 'mLlOrderWaitToPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The four hint-number texts get no listener; FragmentMe.onSuccess shows or hides them from
    // the order counts.
    view = finder.findRequiredView(source, R.id.ll_order_payment_hint_number, "field 'mLlOrderPaymentHintNumber'");
    target.orderPaymentHintNumber = finder.castView(view, R.id.ll_order_payment_hint_number, "field 'mLlOrderPaymentHintNumber'");
    view = finder.findRequiredView(source, R.id.ll_mine_payment, "field 'mLlMinePayment'");
    target.minePaymentLayout = finder.castView(view, R.id.ll_mine_payment, "field 'mLlMinePayment'");
    view = finder.findRequiredView(source, R.id.ll_order_wait_to_deliver, "field 'mLlOrderWaitToDeliver' and method 'onViewClicked'");
    target.orderWaitToDeliverLayout = finder.castView(view, R.id.ll_order_wait_to_deliver, "field 'mLlOrderWaitToDeliver'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_package_hint_number, "field 'mLlOrderPackageHintNumber'");
    target.orderPackageHintNumber = finder.castView(view, R.id.ll_order_package_hint_number, "field 'mLlOrderPackageHintNumber'");
    view = finder.findRequiredView(source, R.id.ll_mine_package, "field 'mLlMinePackage'");
    target.minePackageLayout = finder.castView(view, R.id.ll_mine_package, "field 'mLlMinePackage'");
    view = finder.findRequiredView(source, R.id.ll_order_wait_to_receive, "field 'mLlOrderWaitToReceive' and method 'onViewClicked'");
    target.orderWaitToReceiveLayout = finder.castView(view, R.id.ll_order_wait_to_receive, "field 'mLlOrderWaitToReceive'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_delivery_hint_number, "field 'mLlOrderDeliveryHintNumber'");
    target.orderDeliveryHintNumber = finder.castView(view, R.id.ll_order_delivery_hint_number, "field 'mLlOrderDeliveryHintNumber'");
    view = finder.findRequiredView(source, R.id.ll_mine_delivering, "field 'mLlMineDelivering'");
    target.mineDeliveringLayout = finder.castView(view, R.id.ll_mine_delivering, "field 'mLlMineDelivering'");
    view = finder.findRequiredView(source, R.id.ll_order_wait_to_evaluate, "field 'mLlOrderWaitToEvaluate' and method 'onViewClicked'");
    target.orderWaitToEvaluateLayout = finder.castView(view, R.id.ll_order_wait_to_evaluate, "field 'mLlOrderWaitToEvaluate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_evaluation_hint_number, "field 'mLlOrderEvaluationHintNumber'");
    target.orderEvaluationHintNumber = finder.castView(view, R.id.ll_order_evaluation_hint_number, "field 'mLlOrderEvaluationHintNumber'");
    view = finder.findRequiredView(source, R.id.ll_mine_evaluation, "field 'mLlMineEvaluation'");
    target.mineEvaluationLayout = finder.castView(view, R.id.ll_mine_evaluation, "field 'mLlMineEvaluation'");
    view = finder.findRequiredView(source, R.id.ll_my_favorites, "field 'mLlMyFavorites' and method 'onViewClicked'");
    target.myFavoritesLayout = finder.castView(view, R.id.ll_my_favorites, "field 'mLlMyFavorites'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.couponLayout = finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address_management, "field 'mLlAddressManagement' and method 'onViewClicked'");
    target.addressManagementLayout = finder.castView(view, R.id.ll_address_management, "field 'mLlAddressManagement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_after_sales_service, "field 'mLlAfterSalesService' and method 'onViewClicked'");
    target.afterSalesServiceLayout = finder.castView(view, R.id.ll_after_sales_service, "field 'mLlAfterSalesService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_help_center, "field 'mLlHelpCenter' and method 'onViewClicked'");
    target.helpCenterLayout = finder.castView(view, R.id.ll_help_center, "field 'mLlHelpCenter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_app, "field 'mLlShareApp' and method 'onViewClicked'");
    target.shareAppLayout = finder.castView(view, R.id.ll_share_app, "field 'mLlShareApp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_customer_service_phone, "field 'mTvCustomerServicePhone' and method 'onViewClicked'");
    target.customerServicePhone = finder.castView(view, R.id.tv_customer_service_phone, "field 'mTvCustomerServicePhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The order status bar and the user info row are bound without listeners here. FragmentMe sets
    // a white background on the first and adds its own sign-in listener to the second when no user
    // is logged in.
    view = finder.findRequiredView(source, R.id.rl_order_status, "field 'mRLOrderStatus'");
    target.orderStatusLayout = finder.castView(view, R.id.rl_order_status, "field 'mRLOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    target.userInfoLayout = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
    // The QQ group text is clickable; onViewClicked opens a QQ chat only when QQ is installed.
    view = finder.findRequiredView(source, R.id.tv_qq_number, "field 'mTvQqNumber' and method 'onViewClicked'");
    target.qqNumber = finder.castView(view, R.id.tv_qq_number, "field 'mTvQqNumber'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_join_in, "field 'mLlJoinIn' and method 'onViewClicked'");
    target.joinInLayout = finder.castView(view, R.id.ll_join_in, "field 'mLlJoinIn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Adding a clickable view means adding a lookup, cast and listener here, a matching field in
    // FragmentMe, a case in onViewClicked and a null assignment in reset.
    view = finder.findRequiredView(source, R.id.ll_customer_service, "field 'mLlCustomerService' and method 'onViewClicked'");
    target.customerServiceLayout = finder.castView(view, R.id.ll_customer_service, "field 'mLlCustomerService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Called through ButterKnife.reset from FragmentMe.onDestroyView. Only the target's fields are
   * cleared; the listeners stay on the detached views and still reference the target.
   */
  @Override public void reset(T target) {
    // Clearing exactly the set of fields that inject binds lets a later onCreateView bind fresh
    // views. Code that runs after onDestroyView, such as a late user-info callback, sees null
    // fields, which is why FragmentMe.onSuccess checks userHeaderImage before using it.
    target.rootLayout = null;
    target.noNetworkLayout = null;
    target.userHeaderImage = null;
    target.userNickName = null;
    target.userId = null;
    target.settingIcon = null;
    target.myOrderLayout = null;
    target.orderWaitToPayLayout = null;
    target.orderPaymentHintNumber = null;
    target.minePaymentLayout = null;
    target.orderWaitToDeliverLayout = null;
    target.orderPackageHintNumber = null;
    target.minePackageLayout = null;
    target.orderWaitToReceiveLayout = null;
    target.orderDeliveryHintNumber = null;
    target.mineDeliveringLayout = null;
    target.orderWaitToEvaluateLayout = null;
    target.orderEvaluationHintNumber = null;
    target.mineEvaluationLayout = null;
    target.myFavoritesLayout = null;
    target.couponLayout = null;
    target.addressManagementLayout = null;
    target.afterSalesServiceLayout = null;
    target.helpCenterLayout = null;
    target.shareAppLayout = null;
    target.customerServicePhone = null;
    target.orderStatusLayout = null;
    target.userInfoLayout = null;
    target.qqNumber = null;
    target.joinInLayout = null;
    target.customerServiceLayout = null;
  }
}
