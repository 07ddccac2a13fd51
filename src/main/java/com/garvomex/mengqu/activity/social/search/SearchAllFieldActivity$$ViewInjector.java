/*
 * Binds every view that SearchAllFieldActivity uses to its field by layout id, and routes taps on
 * the buttons and the search box to the activity's single onViewClicked(View) handler.
 * ButterKnife.inject calls inject once, after the layout is set, and each field then holds its
 * view. A later ButterKnife.reset call runs reset, which sets every one of those fields back to
 * null. The activity's fields are written directly from here, so they must stay non-private. Each
 * one must also match the type of the view found in the layout.
 */
package com.garvomex.mengqu.activity.social.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * T is bounded by the activity, not fixed to it, so the same injector also serves any subclass
 * that inherits these fields.
 */
public class SearchAllFieldActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.search.SearchAllFieldActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. A click listener must be attached before the next lookup replaces
    // it, which is why each setOnClickListener call directly follows its cast.
    View view;
    // The description string is used only to build the error message thrown when the id is not
    // found. It names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.mCetSearchBox, "field 'mCetSearchBox' and method 'onViewClicked'");
    // castView casts the found view to the field's declared type. A layout whose view under this
    // id has another type fails here, with the field name in the message.
    target.mCetSearchBox = finder.castView(view, R.id.mCetSearchBox, "field 'mCetSearchBox'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // handling has been released on the main thread, so quick double taps run doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // Every bound click goes to the same method. The activity tells the sources apart by
          // switching on v.getId(), so each id wired here needs a matching case there to have any
          // effect.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvCancelSearch, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.mTvCancelSearch = finder.castView(view, R.id.mTvCancelSearch, "field 'mTvCancelSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The lists and container layouts get no listener. They are only bound, and the activity later
    // toggles their visibility and sets their adapters.
    view = finder.findRequiredView(source, R.id.mSearchRecordRv, "field 'mSearchRecordRv'");
    target.mSearchRecordRv = finder.castView(view, R.id.mSearchRecordRv, "field 'mSearchRecordRv'");
    view = finder.findRequiredView(source, R.id.mLlSearchRecordLayout, "field 'mLlSearchRecordLayout'");
    target.mLlSearchRecordLayout = finder.castView(view, R.id.mLlSearchRecordLayout, "field 'mLlSearchRecordLayout'");
    view = finder.findRequiredView(source, R.id.mPopularSearchRv, "field 'mPopularSearchRv'");
    target.mPopularSearchRv = finder.castView(view, R.id.mPopularSearchRv, "field 'mPopularSearchRv'");
    view = finder.findRequiredView(source, R.id.mLlPopularSearchLayout, "field 'mLlPopularSearchLayout'");
    target.mLlPopularSearchLayout = finder.castView(view, R.id.mLlPopularSearchLayout, "field 'mLlPopularSearchLayout'");
    view = finder.findRequiredView(source, R.id.mPopularProductRv, "field 'mPopularProductRv'");
    target.mPopularProductRv = finder.castView(view, R.id.mPopularProductRv, "field 'mPopularProductRv'");
    view = finder.findRequiredView(source, R.id.mLlPopularProductLayout, "field 'mLlPopularProductLayout'");
    target.mLlPopularProductLayout = finder.castView(view, R.id.mLlPopularProductLayout, "field 'mLlPopularProductLayout'");
    view = finder.findRequiredView(source, R.id.mLlPreSearchLayout, "field 'mLlPreSearchLayout'");
    target.mLlPreSearchLayout = finder.castView(view, R.id.mLlPreSearchLayout, "field 'mLlPreSearchLayout'");
    // Each of the four check-more buttons is wired the same way. The activity maps each one's id
    // to a different result category.
    view = finder.findRequiredView(source, R.id.mTvCheckMoreProduct, "field 'mTvCheckMoreProduct' and method 'onViewClicked'");
    target.mTvCheckMoreProduct = finder.castView(view, R.id.mTvCheckMoreProduct, "field 'mTvCheckMoreProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlSearchProductResultTitleLayout, "field 'mRlSearchProductResultTitleLayout'");
    target.mRlSearchProductResultTitleLayout = finder.castView(view, R.id.mRlSearchProductResultTitleLayout, "field 'mRlSearchProductResultTitleLayout'");
    view = finder.findRequiredView(source, R.id.mSearchProductResultRv, "field 'mSearchProductResultRv'");
    target.mSearchProductResultRv = finder.castView(view, R.id.mSearchProductResultRv, "field 'mSearchProductResultRv'");
    view = finder.findRequiredView(source, R.id.mLlSearchProductLayout, "field 'mLlSearchProductLayout'");
    target.mLlSearchProductLayout = finder.castView(view, R.id.mLlSearchProductLayout, "field 'mLlSearchProductLayout'");
    view = finder.findRequiredView(source, R.id.mTvCheckMoreMoment, "field 'mTvCheckMoreMoment' and method 'onViewClicked'");
    target.mTvCheckMoreMoment = finder.castView(view, R.id.mTvCheckMoreMoment, "field 'mTvCheckMoreMoment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlSearchMomentResultTitleLayout, "field 'mRlSearchMomentResultTitleLayout'");
    target.mRlSearchMomentResultTitleLayout = finder.castView(view, R.id.mRlSearchMomentResultTitleLayout, "field 'mRlSearchMomentResultTitleLayout'");
    view = finder.findRequiredView(source, R.id.mSearchMomentResultRv, "field 'mSearchMomentResultRv'");
    target.mSearchMomentResultRv = finder.castView(view, R.id.mSearchMomentResultRv, "field 'mSearchMomentResultRv'");
    view = finder.findRequiredView(source, R.id.mLlSearchMomentLayout, "field 'mLlSearchMomentLayout'");
    target.mLlSearchMomentLayout = finder.castView(view, R.id.mLlSearchMomentLayout, "field 'mLlSearchMomentLayout'");
    view = finder.findRequiredView(source, R.id.mTvCheckMoreTopic, "field 'mTvCheckMoreTopic' and method 'onViewClicked'");
    target.mTvCheckMoreTopic = finder.castView(view, R.id.mTvCheckMoreTopic, "field 'mTvCheckMoreTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlSearchTopicResultTitleLayout, "field 'mRlSearchTopicResultTitleLayout'");
    target.mRlSearchTopicResultTitleLayout = finder.castView(view, R.id.mRlSearchTopicResultTitleLayout, "field 'mRlSearchTopicResultTitleLayout'");
    view = finder.findRequiredView(source, R.id.mSearchCircleResultRv, "field 'mSearchCircleResultRv'");
    target.mSearchCircleResultRv = finder.castView(view, R.id.mSearchCircleResultRv, "field 'mSearchCircleResultRv'");
    view = finder.findRequiredView(source, R.id.mLlSearchCircleLayout, "field 'mLlSearchCircleLayout'");
    target.mLlSearchCircleLayout = finder.castView(view, R.id.mLlSearchCircleLayout, "field 'mLlSearchCircleLayout'");
    view = finder.findRequiredView(source, R.id.mTvCheckMoreUser, "field 'mTvCheckMoreUser' and method 'onViewClicked'");
    target.mTvCheckMoreUser = finder.castView(view, R.id.mTvCheckMoreUser, "field 'mTvCheckMoreUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlSearchUserResultTitleLayout, "field 'mRlSearchUserResultTitleLayout'");
    target.mRlSearchUserResultTitleLayout = finder.castView(view, R.id.mRlSearchUserResultTitleLayout, "field 'mRlSearchUserResultTitleLayout'");
    view = finder.findRequiredView(source, R.id.mSearchUserResultRv, "field 'mSearchUserResultRv'");
    target.mSearchUserResultRv = finder.castView(view, R.id.mSearchUserResultRv, "field 'mSearchUserResultRv'");
    view = finder.findRequiredView(source, R.id.mLlSearchUserLayout, "field 'mLlSearchUserLayout'");
    target.mLlSearchUserLayout = finder.castView(view, R.id.mLlSearchUserLayout, "field 'mLlSearchUserLayout'");
    view = finder.findRequiredView(source, R.id.mLlSearchResultLayout, "field 'mLlSearchResultLayout'");
    target.mLlSearchResultLayout = finder.castView(view, R.id.mLlSearchResultLayout, "field 'mLlSearchResultLayout'");
    view = finder.findRequiredView(source, R.id.mRoundScrollView, "field 'mRoundScrollView'");
    target.mRoundScrollView = finder.castView(view, R.id.mRoundScrollView, "field 'mRoundScrollView'");
    view = finder.findRequiredView(source, R.id.mIvCleanHistory, "field 'mIvCleanHistory' and method 'onViewClicked'");
    target.mIvCleanHistory = finder.castView(view, R.id.mIvCleanHistory, "field 'mIvCleanHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvNoSearchResultTips, "field 'mTvNoSearchResultTips'");
    target.mTvNoSearchResultTips = finder.castView(view, R.id.mTvNoSearchResultTips, "field 'mTvNoSearchResultTips'");
    // The layout id and the field name differ here. The view is looked up by noSearchResultLayout
    // but stored in mLlNoSearchResultLayout, so renaming either side needs the other kept in step.
    view = finder.findRequiredView(source, R.id.noSearchResultLayout, "field 'mLlNoSearchResultLayout'");
    target.mLlNoSearchResultLayout = finder.castView(view, R.id.noSearchResultLayout, "field 'mLlNoSearchResultLayout'");
    view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Looked up by noNetworkLayout_2 and stored as mLlNoNetworkLayout; the id and the field name
    // do not match.
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    target.mLlNoNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Looked up by errorLayout_2 and stored as mLlErrorLayout; the id and the field name do not
    // match.
    view = finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
    target.mLlErrorLayout = finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");
  }

  /**
   * Clears the same fields that inject assigns, one for one, so after a reset the activity no
   * longer holds references to its views. The click listeners attached to those views are left in
   * place. Any field added to inject needs a matching line here.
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
