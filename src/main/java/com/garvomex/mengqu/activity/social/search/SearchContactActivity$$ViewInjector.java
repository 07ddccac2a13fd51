/*
 * Binds the views of SearchContactActivity's layout to its package-private fields and sends clicks
 * to a single handler. inject finds each id in the source through the finder, casts the view to
 * the field's type and stores it on the target. Five of those views also get a debouncing click
 * listener that calls target.onViewClicked with the clicked view. reset sets the same eighteen
 * fields back to null, so it pairs with the inject call that filled them.
 */
package com.garvomex.mengqu.activity.social.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SearchContactActivity$$ViewInjector<T extends SearchContactActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the quoted description when the id is
    // missing from the source, so every id here must exist in the inflated layout. The description
    // text is used only for that message.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    // castView casts to the field's type, ImageView for titleBarBack, and fails the same way if
    // the layout declares a different view class.
    target.titleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view itself, and onViewClicked tells the five
        // clickable views apart by getId.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    target.titleBarRight = finder.castView(view, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'mIvSearchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'mIvSearchIcon'");
    // The whole search preview row takes the click, not only its icon, and tapping it swaps in the
    // input box.
    view = finder.findRequiredView(source, R.id.searchPreviewLayout, "field 'mRlSearchPreviewLayout' and method 'onViewClicked'");
    target.searchPreviewLayout = finder.castView(view, R.id.searchPreviewLayout, "field 'mRlSearchPreviewLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchInputBox, "field 'mCetSearchInputBox'");
    target.searchInputBox = finder.castView(view, R.id.searchInputBox, "field 'mCetSearchInputBox'");
    view = finder.findRequiredView(source, R.id.mTvCancelSearch, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.cancelSearchText = finder.castView(view, R.id.mTvCancelSearch, "field 'mTvCancelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchBoxLayout, "field 'mLlSearchBoxLayout'");
    target.searchBoxLayout = finder.castView(view, R.id.searchBoxLayout, "field 'mLlSearchBoxLayout'");
    view = finder.findRequiredView(source, R.id.followUserList, "field 'mFollowUserRv'");
    target.followUserList = finder.castView(view, R.id.followUserList, "field 'mFollowUserRv'");
    view = finder.findRequiredView(source, R.id.searchContactList, "field 'mSearchContractRv'");
    target.searchContactList = finder.castView(view, R.id.searchContactList, "field 'mSearchContractRv'");
    view = finder.findRequiredView(source, R.id.searchContactsLayout, "field 'mLlSearchContactsLayout'");
    target.searchContactsLayout = finder.castView(view, R.id.searchContactsLayout, "field 'mLlSearchContactsLayout'");
    // Reload and retry end in the same refresh on the activity side, but each needs its own
    // listener because each is a separate view.
    view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
    target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
    target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.errorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    view = finder.findRequiredView(source, R.id.followingTitle, "field 'mTvFollowingTitle'");
    target.followingTitle = finder.castView(view, R.id.followingTitle, "field 'mTvFollowingTitle'");
    view = finder.findRequiredView(source, R.id.noSearchResultLayout, "field 'mLlNoSearchProductResultLayout'");
    target.noSearchResultLayout = finder.castView(view, R.id.noSearchResultLayout, "field 'mLlNoSearchProductResultLayout'");
  }

  /**
   * reset clears only the field references and leaves the click listeners set by inject on the
   * views.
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
