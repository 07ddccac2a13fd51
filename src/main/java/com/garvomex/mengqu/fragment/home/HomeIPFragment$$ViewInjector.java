/*
 * Binds HomeIPFragment's loading animation, list, no-network, error and refresh views and its
 * back-to-top button from the inflated layout by id. Clicks on the back-to-top button and on the
 * reload and retry views all go to the fragment's onViewClicked, which tells them apart by id. The
 * fragment calls inject right after inflating and reset in onDestroyView.
 */
package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class HomeIPFragment$$ViewInjector<T extends HomeIPFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent; the quoted text only labels
    // that error.
    view = finder.findRequiredView(source, R.id.loadingView_4, "field 'mLoadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView_4, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.recyclerView_11, "field 'mFragmentHomeIpRv'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_11, "field 'mFragmentHomeIpRv'");
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    // This one view is both stored as a field and given a click listener.
    view = finder.findRequiredView(source, R.id.backToTopButton, "field 'mFabBackToTopButton' and method 'onViewClicked'");
    target.backToTopButton = finder.castView(view, R.id.backToTopButton, "field 'mFabBackToTopButton'");
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'");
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
   * Only the six view fields are cleared; the fragment's result callbacks check loadingView and
   * refreshLayout for null before using the views.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.recyclerView = null;
    target.noNetworkLayout = null;
    target.errorLayout = null;
    target.refreshLayout = null;
    target.backToTopButton = null;
  }
}
