/*
 * Binds the activity's view fields to its inflated layout and wires up its click handlers. inject
 * looks up each view by resource id through the Finder and casts it into the matching field of the
 * target. For the back button, the reload text and the retry text it also attaches a debouncing
 * click listener that forwards to the target's onViewClicked. reset sets every field that inject
 * assigned back to null.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import com.garvomex.mengqu.R;

public class CircleRelatedShopActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.circle.CircleRelatedShopActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so if an id is missing from the layout the Finder throws. The quoted
   * description is only text for that error, so the field name it quotes need not match the field
   * actually set. The single view variable is reused, so each click listener must be attached
   * right after its own lookup and before the next one.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // All three click listeners call the same onViewClicked, which tells the views apart by id.
    // The debouncing base class drops a repeat click that arrives before its posted re-enable has
    // run.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    target.titleRightText = finder.castView(view, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    // The suffixed ids loadingView_3, refreshLayout_2, noNetworkLayout_2 and errorLayout_2 must
    // all exist in the layout that the target inflates, or this lookup fails.
    view = finder.findRequiredView(source, R.id.loadingView_3, "field 'mLoadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView_3, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.relatedShopRecycler, "field 'mRelatedBrandRv'");
    target.relatedShopRecycler = finder.castView(view, R.id.relatedShopRecycler, "field 'mRelatedBrandRv'");
    view = finder.findRequiredView(source, R.id.footerLayout, "field 'mFooterLayout'");
    target.footerLayout = finder.castView(view, R.id.footerLayout, "field 'mFooterLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.tipsText, "field 'mTvTips'");
    target.tipsText = finder.castView(view, R.id.tipsText, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
  }

  /**
   * Clears the thirteen fields set by inject. The click listeners are not removed and stay
   * attached to the views themselves.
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
