/*
 * Binds the coupon screen's views into a CouponActivity. inject looks up each required view by id
 * in the source and casts it into the matching target field. For the back button, the right
 * title-bar view and the go-to-center button, it also attaches a debouncing click listener that
 * forwards to target.onViewClicked. reset nulls the same eight fields. inject can only succeed
 * once the layout holding all these ids is in place, because every lookup is a required one.
 */
package com.garvomex.mengqu.activity.my.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

/**
 * 功能：优惠券
 */
public class CouponActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.coupon.CouponActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted text passed with each lookup only names the field and method for the error raised
   * when the id is missing. The local view is reused so that one found view both fills the field
   * and receives the listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarImageView'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that have no click handler are found and cast in a single expression.
    target.titleBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_center, "field 'titleBarCenterText'"), R.id.title_bar_center, "field 'titleBarCenterText'");
    target.titleBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_bar_right, "field 'mTvTitleBarRight' and method 'onViewClicked'");
    target.rightImage = finder.castView(view, R.id.title_bar_right, "field 'mTvTitleBarRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.couponLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon_layout, "field 'mLlCouponLayout'"), R.id.ll_coupon_layout, "field 'mLlCouponLayout'");
    view = finder.findRequiredView(source, R.id.coupon_goto_center, "field 'mTvGotoCouponCenter' and method 'onViewClicked'");
    target.gotoCenterButton = finder.castView(view, R.id.coupon_goto_center, "field 'mTvGotoCouponCenter'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'mTab'"), R.id.tab, "field 'mTab'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Clears exactly the fields that inject set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBarLayout = null;
    target.rightImage = null;
    target.couponLayout = null;
    target.gotoCenterButton = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
