package com.garvomex.mengqu.activity.social.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Used by ButterKnife.inject(this) in the activity's onCreate. It assigns every view field and
 * attaches the click listeners. The fields are package-private so this class, in the same package,
 * can set them directly.
 */
public class SearchAllFieldActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.search.SearchAllFieldActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. The listener for a view is set right after that view is
    // found, before the variable is reassigned.
    View view;
    // findRequiredView fails, quoting the description string, when the view is absent from the
    // inflated layout. Every view listed here must therefore exist in activity_search_all_field.
    // The number passed to findRequiredView and to castView must be the same for each field.
    view = finder.findRequiredView(source, 2131691455, "field 'mCetSearchBox' and method 'onViewClicked'");
    target.mCetSearchBox = finder.castView(view, 2131691455, "field 'mCetSearchBox'");
    // Every click listener here forwards to onViewClicked, which switches on the view id. A view
    // that gets a listener here but has no case there does nothing when clicked.
    // DebouncingOnClickListener ignores a click that follows too closely on one still being
    // handled, so a quick double tap cannot start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131691342, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.mTvCancelSearch = finder.castView(view, 2131691342, "field 'mTvCancelSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Views bound without a method get no listener. They are only assigned to their field.
    view = finder.findRequiredView(source, 2131690014, "field 'mSearchRecordRv'");
    target.mSearchRecordRv = finder.castView(view, 2131690014, "field 'mSearchRecordRv'");
    view = finder.findRequiredView(source, 2131690012, "field 'mLlSearchRecordLayout'");
    target.mLlSearchRecordLayout = finder.castView(view, 2131690012, "field 'mLlSearchRecordLayout'");
    view = finder.findRequiredView(source, 2131690016, "field 'mPopularSearchRv'");
    target.mPopularSearchRv = finder.castView(view, 2131690016, "field 'mPopularSearchRv'");
    view = finder.findRequiredView(source, 2131690015, "field 'mLlPopularSearchLayout'");
    target.mLlPopularSearchLayout = finder.castView(view, 2131690015, "field 'mLlPopularSearchLayout'");
    view = finder.findRequiredView(source, 2131690018, "field 'mPopularProductRv'");
    target.mPopularProductRv = finder.castView(view, 2131690018, "field 'mPopularProductRv'");
    view = finder.findRequiredView(source, 2131690017, "field 'mLlPopularProductLayout'");
    target.mLlPopularProductLayout = finder.castView(view, 2131690017, "field 'mLlPopularProductLayout'");
    // This layout's visibility decides whether cancel and back close the page or return from the
    // results.
    view = finder.findRequiredView(source, 2131690011, "field 'mLlPreSearchLayout'");
    target.mLlPreSearchLayout = finder.castView(view, 2131690011, "field 'mLlPreSearchLayout'");
    view = finder.findRequiredView(source, 2131689985, "field 'mTvCheckMoreProduct' and method 'onViewClicked'");
    target.mTvCheckMoreProduct = finder.castView(view, 2131689985, "field 'mTvCheckMoreProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131689984, "field 'mRlSearchProductResultTitleLayout'");
    target.mRlSearchProductResultTitleLayout = finder.castView(view, 2131689984, "field 'mRlSearchProductResultTitleLayout'");
    view = finder.findRequiredView(source, 2131690021, "field 'mSearchProductResultRv'");
    target.mSearchProductResultRv = finder.castView(view, 2131690021, "field 'mSearchProductResultRv'");
    view = finder.findRequiredView(source, 2131690020, "field 'mLlSearchProductLayout'");
    target.mLlSearchProductLayout = finder.castView(view, 2131690020, "field 'mLlSearchProductLayout'");
    view = finder.findRequiredView(source, 2131690024, "field 'mTvCheckMoreMoment' and method 'onViewClicked'");
    target.mTvCheckMoreMoment = finder.castView(view, 2131690024, "field 'mTvCheckMoreMoment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690023, "field 'mRlSearchMomentResultTitleLayout'");
    target.mRlSearchMomentResultTitleLayout = finder.castView(view, 2131690023, "field 'mRlSearchMomentResultTitleLayout'");
    view = finder.findRequiredView(source, 2131690025, "field 'mSearchMomentResultRv'");
    target.mSearchMomentResultRv = finder.castView(view, 2131690025, "field 'mSearchMomentResultRv'");
    view = finder.findRequiredView(source, 2131690022, "field 'mLlSearchMomentLayout'");
    target.mLlSearchMomentLayout = finder.castView(view, 2131690022, "field 'mLlSearchMomentLayout'");
    view = finder.findRequiredView(source, 2131690027, "field 'mTvCheckMoreTopic' and method 'onViewClicked'");
    target.mTvCheckMoreTopic = finder.castView(view, 2131690027, "field 'mTvCheckMoreTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690026, "field 'mRlSearchTopicResultTitleLayout'");
    target.mRlSearchTopicResultTitleLayout = finder.castView(view, 2131690026, "field 'mRlSearchTopicResultTitleLayout'");
    view = finder.findRequiredView(source, 2131689969, "field 'mSearchCircleResultRv'");
    target.mSearchCircleResultRv = finder.castView(view, 2131689969, "field 'mSearchCircleResultRv'");
    view = finder.findRequiredView(source, 2131689966, "field 'mLlSearchCircleLayout'");
    target.mLlSearchCircleLayout = finder.castView(view, 2131689966, "field 'mLlSearchCircleLayout'");
    view = finder.findRequiredView(source, 2131690030, "field 'mTvCheckMoreUser' and method 'onViewClicked'");
    target.mTvCheckMoreUser = finder.castView(view, 2131690030, "field 'mTvCheckMoreUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690029, "field 'mRlSearchUserResultTitleLayout'");
    target.mRlSearchUserResultTitleLayout = finder.castView(view, 2131690029, "field 'mRlSearchUserResultTitleLayout'");
    view = finder.findRequiredView(source, 2131690031, "field 'mSearchUserResultRv'");
    target.mSearchUserResultRv = finder.castView(view, 2131690031, "field 'mSearchUserResultRv'");
    view = finder.findRequiredView(source, 2131690028, "field 'mLlSearchUserLayout'");
    target.mLlSearchUserLayout = finder.castView(view, 2131690028, "field 'mLlSearchUserLayout'");
    // The results layout and the pre-search layout are toggled as a pair. Exactly one of them is
    // visible.
    view = finder.findRequiredView(source, 2131690019, "field 'mLlSearchResultLayout'");
    target.mLlSearchResultLayout = finder.castView(view, 2131690019, "field 'mLlSearchResultLayout'");
    view = finder.findRequiredView(source, 2131690010, "field 'mRoundScrollView'");
    target.mRoundScrollView = finder.castView(view, 2131690010, "field 'mRoundScrollView'");
    view = finder.findRequiredView(source, 2131690013, "field 'mIvCleanHistory' and method 'onViewClicked'");
    target.mIvCleanHistory = finder.castView(view, 2131690013, "field 'mIvCleanHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690528, "field 'mTvNoSearchResultTips'");
    target.mTvNoSearchResultTips = finder.castView(view, 2131690528, "field 'mTvNoSearchResultTips'");
    view = finder.findRequiredView(source, 2131690527, "field 'mLlNoSearchResultLayout'");
    target.mLlNoSearchResultLayout = finder.castView(view, 2131690527, "field 'mLlNoSearchResultLayout'");
    view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = finder.castView(view, 2131690526, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'");
    target.mLlNoNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = finder.castView(view, 2131690524, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'");
    target.mLlErrorLayout = finder.castView(view, 2131690522, "field 'mLlErrorLayout'");
  }

  /**
   * Nulls every field set in inject. After a reset, any activity code that touches these fields
   * throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.mCetSearchBox = null;
    target.mTvCancelSearch = null;
    target.mSearchRecordRv = null;
    target.mLlSearchRecordLayout = null;
    target.mPopularSearchRv = null;
    target.mLlPopularSearchLayout = null;
    target.mPopularProductRv = null;
    target.mLlPopularProductLayout = null;
    target.mLlPreSearchLayout = null;
    target.mTvCheckMoreProduct = null;
    target.mRlSearchProductResultTitleLayout = null;
    target.mSearchProductResultRv = null;
    target.mLlSearchProductLayout = null;
    target.mTvCheckMoreMoment = null;
    target.mRlSearchMomentResultTitleLayout = null;
    target.mSearchMomentResultRv = null;
    target.mLlSearchMomentLayout = null;
    target.mTvCheckMoreTopic = null;
    target.mRlSearchTopicResultTitleLayout = null;
    target.mSearchCircleResultRv = null;
    target.mLlSearchCircleLayout = null;
    target.mTvCheckMoreUser = null;
    target.mRlSearchUserResultTitleLayout = null;
    target.mSearchUserResultRv = null;
    target.mLlSearchUserLayout = null;
    target.mLlSearchResultLayout = null;
    target.mRoundScrollView = null;
    target.mIvCleanHistory = null;
    target.mTvNoSearchResultTips = null;
    target.mLlNoSearchResultLayout = null;
    target.mTvReload = null;
    target.mLlNoNetworkLayout = null;
    target.mTvRetry = null;
    target.mLlErrorLayout = null;
  }
}
