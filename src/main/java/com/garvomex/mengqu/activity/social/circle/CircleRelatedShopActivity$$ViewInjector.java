package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the layout's views to the activity fields and wires three of them to onViewClicked. reset
 * clears the fields again.
 */
public class CircleRelatedShopActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.circle.CircleRelatedShopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every view
    // bound here must exist in the layout set in onCreate.
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, 2131689734, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight'");
    target.titleRightText = finder.castView(view, 2131690271, "field 'mTvTitleBarRight'");
    view = finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, 2131689737, "field 'mLoadingView'");
    target.loadingView = finder.castView(view, 2131689737, "field 'mLoadingView'");
    view = finder.findRequiredView(source, 2131689739, "field 'mRelatedBrandRv'");
    target.relatedShopRecycler = finder.castView(view, 2131689739, "field 'mRelatedBrandRv'");
    view = finder.findRequiredView(source, 2131689731, "field 'mFooterLayout'");
    target.footerLayout = finder.castView(view, 2131689731, "field 'mFooterLayout'");
    view = finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, 2131689728, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, 2131690526, "field 'mTvReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690523, "field 'mTvTips'");
    target.tipsText = finder.castView(view, 2131690523, "field 'mTvTips'");
    view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, 2131690524, "field 'mTvRetry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
  }

  /**
   * After this runs, loadingView and refreshLayout are null. The activity's delayed runnables
   * check for that before touching them.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleCenterText = null;
    target.titleRightText = null;
    target.titleLayout = null;
    target.loadingView = null;
    target.relatedShopRecycler = null;
    target.footerLayout = null;
    target.refreshLayout = null;
    target.reloadText = null;
    target.noNetworkLayout = null;
    target.tipsText = null;
    target.retryText = null;
    target.errorLayout = null;
  }
}
