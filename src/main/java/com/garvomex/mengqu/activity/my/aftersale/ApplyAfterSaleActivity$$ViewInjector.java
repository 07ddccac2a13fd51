package com.garvomex.mengqu.activity.my.aftersale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds this screen's views into the activity. Only the back image and the no-network view get
 * click handlers, and both go to onViewClicked.
 */
public class ApplyAfterSaleActivity$$ViewInjector<T extends ApplyAfterSaleActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689734, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, 2131689734, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, 2131689733, "field 'titleBarImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
    target.titleBarLayout = finder.castView(view, 2131689732, "field 'rlTitleLayout'");
    // Field names differ from the quoted labels. The labels only appear in the error thrown when a
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, 2131690119, "field 'applyAfterSaleActivityCenterImage'");
    target.emptyLayout = finder.castView(view, 2131690119, "field 'applyAfterSaleActivityCenterImage'");
    view = finder.findRequiredView(source, 2131690121, "field 'applyAfterSaleActivityRv'");
    target.applyAfterSaleRecyclerView = finder.castView(view, 2131690121, "field 'applyAfterSaleActivityRv'");
    view = finder.findRequiredView(source, 2131690120, "field 'applyAfterSaleActivityXrv'");
    target.refreshView = finder.castView(view, 2131690120, "field 'applyAfterSaleActivityXrv'");
    view = finder.findRequiredView(source, 2131690118, "field 'mRlAfterSalesLayout'");
    target.afterSalesLayout = finder.castView(view, 2131690118, "field 'mRlAfterSalesLayout'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every injected field so the views can be released after unbinding.
   */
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
