/*
 * Binds FlashSaleFragment's loading animation, list, refresh, no-network and error views from the
 * inflated layout by id, and routes clicks on the reload and retry views to the fragment's
 * onViewClicked. The fragment calls inject right after inflating and reset in onDestroyView.
 */
package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class FlashSaleFragment$$ViewInjector<T extends FlashSaleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent; the quoted text only labels
    // that error.
    view = finder.findRequiredView(source, R.id.loadingView_2, "field 'mLavLoadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView_2, "field 'mLavLoadingView'");
    view = finder.findRequiredView(source, R.id.recyclerView_10, "field 'mFragmentFlashSaleRv'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_10, "field 'mFragmentFlashSaleRv'");
    view = finder.findRequiredView(source, R.id.refreshView_8, "field 'mFragmentFlashSaleXrv'");
    target.refreshView = finder.castView(view, R.id.refreshView_8, "field 'mFragmentFlashSaleXrv'");
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * After this the fragment's loading, refresh and error callbacks find null fields, which they
   * check for.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
    target.errorLayout = null;
  }
}
