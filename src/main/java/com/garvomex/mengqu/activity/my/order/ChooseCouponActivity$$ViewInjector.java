/*
 * Binds ChooseCouponActivity's title bar, coupon list, refresh container, empty-state layout and
 * "do not use coupon" text from the source into the activity's fields. Two views get click
 * handlers, the back icon and the do-not-use text. Both forward the clicked view to the single
 * onViewClicked method, which tells them apart by id. Every lookup is required and fails with its
 * description string when the id is absent; reset nulls all seven fields.
 */
package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class ChooseCouponActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.order.ChooseCouponActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    // Debounced, so rapid repeat taps on the back icon reach onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
    target.chooseCouponRecyclerView = finder.castView(finder.findRequiredView(source, R.id.choose_coupon_activity_rv, "field 'chooseCouponActivityRv'"), R.id.choose_coupon_activity_rv, "field 'chooseCouponActivityRv'");
    target.chooseCouponXRefreshView = finder.castView(finder.findRequiredView(source, R.id.choose_coupon_activity_xrv, "field 'chooseCouponActivityXRv'"), R.id.choose_coupon_activity_xrv, "field 'chooseCouponActivityXRv'");
    target.noCouponLayout = finder.castView(finder.findRequiredView(source, R.id.choose_coupon_activity_no_coupon, "field 'chooseCouponActivityNoCoupon'"), R.id.choose_coupon_activity_no_coupon, "field 'chooseCouponActivityNoCoupon'");
    // view is reassigned here, which is why the back icon's listener was attached above while the
    // variable still held that icon.
    view = finder.findRequiredView(source, R.id.choose_coupon_activity_tv_do_not_use_coupon, "field 'mChooseCouponActivityTvDoNotUseCoupon' and method 'onViewClicked'");
    target.doNotUseCouponText = finder.castView(view, R.id.choose_coupon_activity_tv_do_not_use_coupon, "field 'mChooseCouponActivityTvDoNotUseCoupon'");
    // Same handler as the back icon; onViewClicked routes this id to onDoNotUseCouponClick, which
    // returns result code 3.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.chooseCouponRecyclerView = null;
    target.chooseCouponXRefreshView = null;
    target.noCouponLayout = null;
    target.doNotUseCouponText = null;
  }
}
