package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each view field of CircleMemberActivity by resource id and wires the back, reload, retry
 * and search-box views to onViewClicked.
 */
public class CircleMemberActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.circle.CircleMemberActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks the id. So every field
    // assigned here is non-null once inject returns. The same id goes to castView so its error
    // message points at the same field.
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled. A quick double tap therefore does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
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
    view = finder.findRequiredView(source, 2131689738, "field 'mCircleMemberRv'");
    target.memberRecyclerView = finder.castView(view, 2131689738, "field 'mCircleMemberRv'");
    view = finder.findRequiredView(source, 2131689731, "field 'mFooterLayout'");
    target.footerLayout = finder.castView(view, 2131689731, "field 'mFooterLayout'");
    view = finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, 2131689728, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, 2131690526, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690523, "field 'mTvTips'");
    target.tipsText = finder.castView(view, 2131690523, "field 'mTvTips'");
    view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, 2131690524, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, 2131691455, "field 'mCetSearchBox' and method 'onViewClicked'");
    target.searchBox = finder.castView(view, 2131691455, "field 'mCetSearchBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131691456, "field 'mTvSearch'");
    target.searchButton = finder.castView(view, 2131691456, "field 'mTvSearch'");
  }

  /**
   * After reset every bound field is null. The null checks on loadingView and refreshLayout in the
   * activity's delayed callbacks allow for this.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleCenterText = null;
    target.titleRightText = null;
    target.titleLayout = null;
    target.loadingView = null;
    target.memberRecyclerView = null;
    target.footerLayout = null;
    target.refreshLayout = null;
    target.reloadText = null;
    target.noNetworkLayout = null;
    target.tipsText = null;
    target.retryText = null;
    target.errorLayout = null;
    target.searchBox = null;
    target.searchButton = null;
  }
}
