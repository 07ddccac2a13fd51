/*
 * Binds AllOrderActivity's title bar, tab layout and pager from the given source into the
 * activity's fields, and wires the back icon to close the screen. Every lookup is required and
 * fails with its description string when the id is absent, so inject must run only after the
 * layout holding these ids is set. reset clears the same five fields, so the target stops holding
 * the views.
 */
package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class AllOrderActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.order.AllOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.iv_title_bar_back, "field 'titleBarImageView'");
    // A debounced listener sends taps on the back icon to onBackClick and collapses rapid repeat
    // taps into one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onBackClick();
        }
      });
    target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'titleBarCenterText'"), R.id.tv_title_bar_center, "field 'titleBarCenterText'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
    target.allyOrderTabLayout = finder.castView(finder.findRequiredView(source, R.id.ally_order_tab_layout, "field 'allyOrderTabLayout'"), R.id.ally_order_tab_layout, "field 'allyOrderTabLayout'");
    target.allyOrderViewPager = finder.castView(finder.findRequiredView(source, R.id.ally_order_iew_pager, "field 'allyOrderIewPager'"), R.id.ally_order_iew_pager, "field 'allyOrderIewPager'");
  }

  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
    target.allyOrderTabLayout = null;
    target.allyOrderViewPager = null;
  }
}
