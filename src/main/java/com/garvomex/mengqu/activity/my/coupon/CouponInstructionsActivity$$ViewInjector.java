/*
 * Binds the coupon instructions page's views into a CouponInstructionsActivity. Seven required
 * views are cast into the target's fields. Only the back button and the no-network layout get
 * debouncing listeners, and both forward to target.onViewClicked. reset nulls the same seven
 * fields.
 */
package com.garvomex.mengqu.activity.my.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

/**
 * 功能：优惠券使用说明页面
 */
public class CouponInstructionsActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.coupon.CouponInstructionsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws with the quoted description if the id is absent. The shared local view lets
   * one lookup both fill a field and take a listener.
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
    // Here the right title-bar view is bound without any click listener, so taps on it never reach
    // onViewClicked.
    target.rightImage = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_right, "field 'mTvTitleBarRight'"), R.id.title_bar_right, "field 'mTvTitleBarRight'");
    target.titleBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
    // The no-network layout is clickable so that a tap can retry loading the page.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
  }

  /**
   * Clears exactly the fields set by inject.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.rightImage = null;
    target.titleBarLayout = null;
    target.noNetworkLayout = null;
    target.progressBar = null;
    target.webView = null;
  }
}
