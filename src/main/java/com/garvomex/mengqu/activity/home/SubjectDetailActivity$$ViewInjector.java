package com.garvomex.mengqu.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binder that ButterKnife.inject uses for SubjectDetailActivity. Every lookup is required, so a
 * layout without one of these views fails injection instead of leaving a field null.
 */
public class SubjectDetailActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.home.SubjectDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = (ImageView) finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
    target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131690647, "field 'mFragmentSubjectDetailRv'"), 2131690647, "field 'mFragmentSubjectDetailRv'");
    // The no-network layout is both stored and given a click listener, so tapping it retries the
    // load.
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = (LinearLayout) finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.fabButton = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131690648, "field 'mFabButton'"), 2131690648, "field 'mFabButton'");
  }

  /**
   * Clears every bound field. Code that runs later must not assume these views are still set.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleTextView = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.noNetworkLayout = null;
    target.fabButton = null;
  }
}
