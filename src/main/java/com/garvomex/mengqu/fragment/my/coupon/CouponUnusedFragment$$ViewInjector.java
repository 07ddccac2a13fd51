/*
 * Binds a CouponUnusedFragment's list, refresh view, no-network layout and empty layout to its
 * fields, and makes a tap anywhere on the no-network layout call retryLoad. inject looks each view
 * up by id and casts it to the field's type; reset nulls the same four fields when
 * ButterKnife.reset runs from onDestroyView.
 */
package com.garvomex.mengqu.fragment.my.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class CouponUnusedFragment$$ViewInjector<T extends CouponUnusedFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list and refresh view use the suffixed ids, while the no-network and empty layouts share
    // their ids with the expired-coupon binding.
    target.couponRecyclerView = finder.castView(finder.findRequiredView(source, R.id.couponRecyclerView_2, "field 'mFragmentCouponUnusedRv'"), R.id.couponRecyclerView_2, "field 'mFragmentCouponUnusedRv'");
    target.couponRefreshView = finder.castView(finder.findRequiredView(source, R.id.couponRefreshView_2, "field 'mFragmentCouponUnusedXrv'"), R.id.couponRefreshView_2, "field 'mFragmentCouponUnusedXrv'");
    // The no-network layout is stored and also serves as the click target, so tapping it retries.
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.retryLoad();
      }
    });
    target.couponNullLayout = finder.castView(finder.findRequiredView(source, R.id.couponNullLayout, "field 'mLlCouponNullLayout'"), R.id.couponNullLayout, "field 'mLlCouponNullLayout'");
  }

  /**
   * Only fields are cleared; the retry listener stays on the detached layout.
   */
  @Override public void reset(T target) {
    target.couponRecyclerView = null;
    target.couponRefreshView = null;
    target.noNetworkLayout = null;
    target.couponNullLayout = null;
  }
}
