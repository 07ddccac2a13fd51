/*
 * Binds the three views NewHomeFragment declares from its inflated layout and routes taps on the
 * offline layout to onViewClicked; reset nulls those same fields again.
 */
package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

// Generated code from Butter Knife. Do not modify!
public class NewHomeFragment$$ViewInjector<T extends com.garvomex.mengqu.fragment.home.NewHomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_rv, "field 'mFragmentHomeRv'");
    target.mFragmentHomeRv = finder.castView(view, R.id.fragment_home_rv, "field 'mFragmentHomeRv'");
    view = finder.findRequiredView(source, R.id.fragment_home_Xrv, "field 'mFragmentHomeXrv'");
    target.mFragmentHomeXrv = finder.castView(view, R.id.fragment_home_Xrv, "field 'mFragmentHomeXrv'");
    // The no-network layout both fills a field and receives a listener, so tapping the offline
    // placeholder makes the fragment reload.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mNoNetworkLayout' and method 'onViewClicked'");
    target.mNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mNoNetworkLayout'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a burst
    // of taps runs onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Called through ButterKnife.reset in onDestroyView so the fragment stops holding views of a
   * destroyed layout.
   */
  @Override public void reset(T target) {
    target.mFragmentHomeRv = null;
    target.mFragmentHomeXrv = null;
    target.mNoNetworkLayout = null;
  }
}
