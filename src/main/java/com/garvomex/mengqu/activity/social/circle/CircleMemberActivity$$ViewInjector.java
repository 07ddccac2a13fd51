/*
 * Binds the views of the member-list layout to CircleMemberActivity's fields and sends clicks on
 * some of them to its onViewClicked method. inject looks each id up in source through the finder,
 * casts the view to the field's type and stores it on the target. The back button, reload text,
 * retry text and search box also get a click listener that forwards to target.onViewClicked. reset
 * sets the same fifteen fields back to null. inject must run before the activity reads any of
 * these fields.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class CircleMemberActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.circle.CircleMemberActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error. So after inject returns, every field assigned here is
    // non-null.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // The debouncing listener ignores further clicks that come right after one it has handled, so
    // a quick double tap runs onViewClicked once. The activity's switch on the view id decides
    // what each click does.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    target.titleRightText = finder.castView(view, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, R.id.loadingView_3, "field 'mLoadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView_3, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.memberRecyclerView, "field 'mCircleMemberRv'");
    target.memberRecyclerView = finder.castView(view, R.id.memberRecyclerView, "field 'mCircleMemberRv'");
    view = finder.findRequiredView(source, R.id.footerLayout, "field 'mFooterLayout'");
    target.footerLayout = finder.castView(view, R.id.footerLayout, "field 'mFooterLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.tipsText, "field 'mTvTips'");
    target.tipsText = finder.castView(view, R.id.tipsText, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    // A click on the search box only gives it focus. The search itself is started by the
    // keyboard's search action, which the activity handles.
    view = finder.findRequiredView(source, R.id.mCetSearchBox, "field 'mCetSearchBox' and method 'onViewClicked'");
    target.searchBox = finder.castView(view, R.id.mCetSearchBox, "field 'mCetSearchBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // searchButton gets no listener here, so tapping it does nothing through onViewClicked.
    view = finder.findRequiredView(source, R.id.searchButton, "field 'mTvSearch'");
    target.searchButton = finder.castView(view, R.id.searchButton, "field 'mTvSearch'");
  }

  /**
   * reset clears exactly the fields that inject set, in the same order. The target then no longer
   * references the views.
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
