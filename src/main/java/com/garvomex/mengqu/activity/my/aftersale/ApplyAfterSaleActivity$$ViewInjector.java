/*
 * Connects ApplyAfterSaleActivity's views to its fields when ButterKnife.inject runs, looking up
 * each required id in the source, casting it and storing it on the target. Two views, the back
 * arrow and the no-network panel, forward debounced clicks to the same onViewClicked method, which
 * tells them apart by view id. reset clears all eight fields, so the activity no longer holds its
 * views.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class ApplyAfterSaleActivity$$ViewInjector<T extends ApplyAfterSaleActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from the layout, findRequiredView throws with the quoted description,
    // so the layout and this injector must stay in step. The quoted names differ from the field
    // names and only appear in that message.
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleBarLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'applyAfterSaleActivityCenterImage'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'applyAfterSaleActivityCenterImage'");
    view = finder.findRequiredView(source, R.id.applyAfterSaleRecyclerView, "field 'applyAfterSaleActivityRv'");
    target.applyAfterSaleRecyclerView = finder.castView(view, R.id.applyAfterSaleRecyclerView, "field 'applyAfterSaleActivityRv'");
    view = finder.findRequiredView(source, R.id.refreshView, "field 'applyAfterSaleActivityXrv'");
    target.refreshView = finder.castView(view, R.id.refreshView, "field 'applyAfterSaleActivityXrv'");
    view = finder.findRequiredView(source, R.id.afterSalesLayout, "field 'mRlAfterSalesLayout'");
    target.afterSalesLayout = finder.castView(view, R.id.afterSalesLayout, "field 'mRlAfterSalesLayout'");
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    // Tapping the no-network panel routes to onViewClicked, which retries the data load; the
    // debounce drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.titleBarCenterText = null;
    target.titleBarImageView = null;
    target.titleBarLayout = null;
    target.emptyLayout = null;
    target.applyAfterSaleRecyclerView = null;
    target.refreshView = null;
    target.afterSalesLayout = null;
    target.noNetworkLayout = null;
  }
}
