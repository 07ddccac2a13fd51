package com.garvomex.mengqu.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds views by id into the fragment's package-visible fields. The quoted names appear only in
 * error messages.
 */
public class AllSubjectFragment$$ViewInjector<T extends AllSubjectFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so every id here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, 2131690550, "field 'mFragmentAllSubjectRv'");
    target.recyclerView = finder.castView(view, 2131690550, "field 'mFragmentAllSubjectRv'");
    view = finder.findRequiredView(source, 2131690549, "field 'mFragmentAllSubjectXrv'");
    target.refreshView = finder.castView(view, 2131690549, "field 'mFragmentAllSubjectXrv'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
    // Both retry views call the same handler, which tells them apart by id.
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
   * Only the fields are cleared. The click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
    target.errorLayout = null;
  }
}
