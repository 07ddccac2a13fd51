/*
 * Binds the views of the awaiting-payment order fragment's layout to its fields and routes clicks
 * on the no-network layout to onViewClicked. inject finds each required view by id in source,
 * casts it to its field's type and assigns it. The quoted string names the field in ButterKnife's
 * error when the view is missing. reset undoes the field binding.
 */
package com.garvomex.mengqu.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentOrderWaitPay$$ViewInjector<T extends FragmentOrderWaitPay> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_wait_pay_Rv, "field 'fragmentWaitPayRv'");
    target.fragmentWaitPayRv = (RecyclerView) finder.castView(view, R.id.fragment_wait_pay_Rv, "field 'fragmentWaitPayRv'");
    view = finder.findRequiredView(source, R.id.fragment_wait_pay_Xrv, "field 'fragmentWaitpayXrv'");
    target.fragmentWaitpayXrv = (XRefreshView) finder.castView(view, R.id.fragment_wait_pay_Xrv, "field 'fragmentWaitpayXrv'");
    view = finder.findRequiredView(source, R.id.fragment_wait_pay_null, "field 'fragmentWaitPayNull'");
    target.fragmentWaitPayNull = (LinearLayout) finder.castView(view, R.id.fragment_wait_pay_null, "field 'fragmentWaitPayNull'");
    // The no-network layout is bound to a field and also gets a click listener.
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps does not start several
    // reloads.
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.mLlNoNetworkLayout = (LinearLayout) finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_wait_pay_imageView_loadIng, "field 'fragmentWaitPayImageViewLoadIng'");
    target.fragmentWaitPayImageViewLoadIng = (ImageView) finder.castView(view, R.id.fragment_wait_pay_imageView_loadIng, "field 'fragmentWaitPayImageViewLoadIng'");
  }

  /**
   * This nulls only the five fields. The click listener set in inject stays on the view object.
   */
  @Override public void reset(T target) {
    target.fragmentWaitPayRv = null;
    target.fragmentWaitpayXrv = null;
    target.fragmentWaitPayNull = null;
    target.mLlNoNetworkLayout = null;
    target.fragmentWaitPayImageViewLoadIng = null;
  }
}
