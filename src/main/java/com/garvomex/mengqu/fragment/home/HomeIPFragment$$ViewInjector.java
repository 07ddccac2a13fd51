package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the loading animation, list, state layouts, refresh layout and back-to-top button by id
 * into the fragment's fields.
 */
public class HomeIPFragment$$ViewInjector<T extends HomeIPFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must exist in the inflated layout, or findRequiredView fails with the quoted name.
    view = finder.findRequiredView(source, 2131690562, "field 'mLoadingView'");
    target.loadingView = finder.castView(view, 2131690562, "field 'mLoadingView'");
    view = finder.findRequiredView(source, 2131690563, "field 'mFragmentHomeIpRv'");
    target.recyclerView = finder.castView(view, 2131690563, "field 'mFragmentHomeIpRv'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, 2131689728, "field 'mSmartRefreshLayout'");
    // This view is both a field and a click source. Its clicks go to the same handler, which
    // scrolls to the top for this id.
    view = finder.findRequiredView(source, 2131690564, "field 'mFabBackToTopButton' and method 'onViewClicked'");
    target.backToTopButton = finder.castView(view, 2131690564, "field 'mFabBackToTopButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
   * Only the fields are cleared, and the fragment's delayed callbacks check them for null. The
   * click listeners stay on the views.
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
