package com.garvomex.mengqu.activity.social.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * This binds every view field of SearchContactActivity from the source layout. Clickable views are
 * routed to onViewClicked, which tells them apart by id.
 */
public class SearchContactActivity$$ViewInjector<T extends SearchContactActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every bound view must exist in the layout.
    // The same id is passed to castView, and the quoted text only appears in its error message.
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, 2131689734, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight'");
    target.titleBarRight = finder.castView(view, 2131690271, "field 'mTvTitleBarRight'");
    view = finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, 2131691344, "field 'mIvSearchIcon'");
    target.searchIcon = finder.castView(view, 2131691344, "field 'mIvSearchIcon'");
    // A click on the preview layout is what swaps it for the real search box in onViewClicked.
    view = finder.findRequiredView(source, 2131691343, "field 'mRlSearchPreviewLayout' and method 'onViewClicked'");
    target.searchPreviewLayout = finder.castView(view, 2131691343, "field 'mRlSearchPreviewLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131691341, "field 'mCetSearchInputBox'");
    target.searchInputBox = finder.castView(view, 2131691341, "field 'mCetSearchInputBox'");
    view = finder.findRequiredView(source, 2131691342, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.cancelSearchText = finder.castView(view, 2131691342, "field 'mTvCancelSearch'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131691340, "field 'mLlSearchBoxLayout'");
    target.searchBoxLayout = finder.castView(view, 2131691340, "field 'mLlSearchBoxLayout'");
    view = finder.findRequiredView(source, 2131689972, "field 'mFollowUserRv'");
    target.followUserList = finder.castView(view, 2131689972, "field 'mFollowUserRv'");
    view = finder.findRequiredView(source, 2131689973, "field 'mSearchContractRv'");
    target.searchContactList = finder.castView(view, 2131689973, "field 'mSearchContractRv'");
    view = finder.findRequiredView(source, 2131689970, "field 'mLlSearchContactsLayout'");
    target.searchContactsLayout = finder.castView(view, 2131689970, "field 'mLlSearchContactsLayout'");
    view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, 2131690526, "field 'mTvReload'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, 2131690524, "field 'mTvRetry'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, 2131689971, "field 'mTvFollowingTitle'");
    target.followingTitle = finder.castView(view, 2131689971, "field 'mTvFollowingTitle'");
    view = finder.findRequiredView(source, 2131690527, "field 'mLlNoSearchProductResultLayout'");
    target.noSearchResultLayout = finder.castView(view, 2131690527, "field 'mLlNoSearchProductResultLayout'");
  }

  /**
   * This nulls every field set in inject. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarCenter = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.searchIcon = null;
    target.searchPreviewLayout = null;
    target.searchInputBox = null;
    target.cancelSearchText = null;
    target.searchBoxLayout = null;
    target.followUserList = null;
    target.searchContactList = null;
    target.searchContactsLayout = null;
    target.reloadText = null;
    target.noNetworkLayout = null;
    target.retryText = null;
    target.errorLayout = null;
    target.followingTitle = null;
    target.noSearchResultLayout = null;
  }
}
