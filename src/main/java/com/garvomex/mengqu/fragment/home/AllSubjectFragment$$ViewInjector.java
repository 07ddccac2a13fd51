/*
 * Binds AllSubjectFragment's list, refresh, no-network and error views from the inflated layout by
 * id, and routes clicks on the reload and retry views to the fragment's onViewClicked. The
 * fragment calls inject right after inflating, before any bound field is used, and calls reset in
 * onDestroyView.
 */
package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class AllSubjectFragment$$ViewInjector<T extends AllSubjectFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent, so the layout must contain
    // every id used here; the quoted text only labels that error.
    view = finder.findRequiredView(source, R.id.recyclerView_9, "field 'mFragmentAllSubjectRv'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_9, "field 'mFragmentAllSubjectRv'");
    view = finder.findRequiredView(source, R.id.refreshView_7, "field 'mFragmentAllSubjectXrv'");
    target.refreshView = finder.castView(view, R.id.refreshView_7, "field 'mFragmentAllSubjectXrv'");
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the click on.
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
   * Only the four view fields are cleared, which is why the fragment's async callbacks check them
   * for null.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
    target.errorLayout = null;
  }
}
