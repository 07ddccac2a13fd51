package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the loading animation, list, refresh view and state layouts by id into the fragment's
 * fields.
 */
public class FlashSaleFragment$$ViewInjector<T extends FlashSaleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must exist in the inflated layout, or findRequiredView fails.
    view = finder.findRequiredView(source, 2131689727, "field 'mLavLoadingView'");
    target.loadingView = finder.castView(view, 2131689727, "field 'mLavLoadingView'");
    view = finder.findRequiredView(source, 2131690554, "field 'mFragmentFlashSaleRv'");
    target.recyclerView = finder.castView(view, 2131690554, "field 'mFragmentFlashSaleRv'");
    view = finder.findRequiredView(source, 2131690553, "field 'mFragmentFlashSaleXrv'");
    target.refreshView = finder.castView(view, 2131690553, "field 'mFragmentFlashSaleXrv'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
    // Both retry views call onViewClicked, which reloads for either id.
    view = finder.findRequiredView(source, 2131690526, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131690524, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clearing these is what the fragment's null checks in delayed callbacks rely on. The click
   * listeners stay attached.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
    target.errorLayout = null;
  }
}
