/*
 * Binds the fragment's view fields by finding each required view in the inflated source by
 * resource id and casting it to the field's type. It also routes clicks from four of those views
 * to the fragment's onViewClicked. inject has to run once the layout exists, and reset sets the
 * nine view fields back to null.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoveryTagFragment$$ViewInjector<T extends DiscoveryTagFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624153, "field 'mLavLoadingView'");
    target.loadingView = finder.castView(view, 2131624153, "field 'mLavLoadingView'");
    view = finder.findRequiredView(source, 2131625398, "field 'mFragmentSocialRv'");
    target.socialRecycler = finder.castView(view, 2131625398, "field 'mFragmentSocialRv'");
    view = finder.findRequiredView(source, 2131624643, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, 2131624643, "field 'mLlNoNetworkLayout'");
    // DebouncingOnClickListener lets only one click through until the main thread has handled it,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131625312, "field 'mEtComment'");
    target.commentInput = finder.castView(view, 2131625312, "field 'mEtComment'");
    view = finder.findRequiredView(source, 2131625313, "field 'mBtnSendComment' and method 'onViewClicked'");
    target.sendCommentButton = finder.castView(view, 2131625313, "field 'mBtnSendComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131625311, "field 'mRlCommentLayout'");
    target.commentLayout = finder.castView(view, 2131625311, "field 'mRlCommentLayout'");
    view = finder.findRequiredView(source, 2131624642, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, 2131624642, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624641, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131624641, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, 2131624154, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, 2131624154, "field 'mSmartRefreshLayout'");
    // This view has no field. It is looked up only to attach the click handler, and onViewClicked
    // tells it apart from the others by its id.
    view = finder.findRequiredView(source, 2131624644, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.socialRecycler = null;
    target.noNetworkLayout = null;
    target.commentInput = null;
    target.sendCommentButton = null;
    target.commentLayout = null;
    target.retryText = null;
    target.errorLayout = null;
    target.refreshLayout = null;
  }
}
