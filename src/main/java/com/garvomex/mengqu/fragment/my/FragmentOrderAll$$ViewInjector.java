/*
 * Binds FragmentOrderAll's list, refresh view, empty-state layout, offline layout and loading
 * image from its layout, failing with the quoted field description when an id is missing, and
 * routes taps on the offline layout to onViewClicked; reset nulls the same five fields.
 */
package com.garvomex.mengqu.fragment.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentOrderAll$$ViewInjector<T extends com.garvomex.mengqu.fragment.my.FragmentOrderAll> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_order_all_Rv, "field 'fragmentOrderAllRv'");
    target.fragmentOrderAllRv = finder.castView(view, R.id.fragment_order_all_Rv, "field 'fragmentOrderAllRv'");
    view = finder.findRequiredView(source, R.id.fragment_order_all_Xrv, "field 'fragmentOrderAllXrv'");
    target.fragmentOrderAllXrv = finder.castView(view, R.id.fragment_order_all_Xrv, "field 'fragmentOrderAllXrv'");
    view = finder.findRequiredView(source, R.id.fragment_order_all_null, "field 'fragmentOrderAllNull'");
    target.fragmentOrderAllNull = finder.castView(view, R.id.fragment_order_all_null, "field 'fragmentOrderAllNull'");
    // The offline layout is the only view here that also gets a listener, so tapping it reruns the
    // fragment's data load.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.mLlNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // The loading image is bound last; initData later replaces its background with an animation
    // drawable.
    view = finder.findRequiredView(source, R.id.fragment_order_all_imageView_loadIng, "field 'fragmentOrderAllImageViewLoadIng'");
    target.fragmentOrderAllImageViewLoadIng = finder.castView(view, R.id.fragment_order_all_imageView_loadIng, "field 'fragmentOrderAllImageViewLoadIng'");
  }

  /**
   * Invoked from onDestroyView; the fragment's onError and onSuccess re-inject from their saved
   * root view before using these fields.
   */
  @Override public void reset(T target) {
    target.fragmentOrderAllRv = null;
    target.fragmentOrderAllXrv = null;
    target.fragmentOrderAllNull = null;
    target.mLlNoNetworkLayout = null;
    target.fragmentOrderAllImageViewLoadIng = null;
  }
}
