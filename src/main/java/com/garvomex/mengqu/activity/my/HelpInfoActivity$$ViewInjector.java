/*
 * Binds five views of HelpInfoActivity's layout into its fields and sends clicks on the back icon
 * and the no-network layout to onViewClicked; reset nulls the same five fields. Field names differ
 * from ids here: for example, iv_titlebar_back fills titlebarImageview.
 */
package com.garvomex.mengqu.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class HelpInfoActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.HelpInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "field 'titlebarImageview' and method 'onViewClicked'");
    target.titlebarImageview = finder.castView(view, R.id.iv_titlebar_back, "field 'titlebarImageview'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_center, "field 'titlebarCenterText'");
    target.titlebarCenterText = finder.castView(view, R.id.tv_titlebar_center, "field 'titlebarCenterText'");
    view = finder.findRequiredView(source, R.id.rl_titile_layout, "field 'rlTitileLayout'");
    target.rlTitileLayout = finder.castView(view, R.id.rl_titile_layout, "field 'rlTitileLayout'");
    // The web view is bound without a listener, because its navigation is handled by the client
    // that the activity installs.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The no-network layout is itself clickable, and that is how a tap on it retries the page load
    // in the target.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.mLlNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned.
   */
  @Override public void reset(T target) {
    target.titlebarImageview = null;
    target.titlebarCenterText = null;
    target.rlTitileLayout = null;
    target.webview = null;
    target.mLlNoNetworkLayout = null;
  }
}
