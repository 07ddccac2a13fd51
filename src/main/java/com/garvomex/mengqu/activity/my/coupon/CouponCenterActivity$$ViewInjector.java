/*
 * Binds the coupon center's views into a CouponCenterActivity. Eight required views are found by
 * id and cast into the target's fields. The back button, the right title-bar view and the
 * no-network layout get debouncing listeners that forward to target.onViewClicked. Making the
 * no-network layout clickable is what lets a tap on it retry loading. reset nulls all eight
 * fields.
 */
package com.garvomex.mengqu.activity.my.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

/**
 * 功能：优惠券中心
 */
public class CouponCenterActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.coupon.CouponCenterActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws with the quoted description if its id is missing from the source. The local
   * view is reused so that one found view fills the field and also takes the click listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'mIvTitleBarBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_center, "field 'mTvTitleBarCenter'"), R.id.title_bar_center, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'mTvTitleBarRight' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.title_bar_right, "field 'mTvTitleBarRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
    // The activity's initViews later looks these two views up again by the same ids and reassigns
    // the fields.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.coupon_center_rv, "field 'mCouponCenterRv'"), R.id.coupon_center_rv, "field 'mCouponCenterRv'");
    target.refreshView = finder.castView((View) finder.findRequiredView(source, R.id.coupon_center_xrv, "field 'mCouponCenterXrv'"), R.id.coupon_center_xrv, "field 'mCouponCenterXrv'");
    // The no-network layout acts as a retry button, so it gets a listener like the title-bar
    // controls.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.nullLayout = finder.castView((View) finder.findRequiredView(source, R.id.coupon_null_layout, "field 'mLlCouponNullLayout'"), R.id.coupon_null_layout, "field 'mLlCouponNullLayout'");
  }

  /**
   * Clears exactly the eight fields set by inject.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.rightImage = null;
    target.titleBarLayout = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
    target.nullLayout = null;
  }
}
