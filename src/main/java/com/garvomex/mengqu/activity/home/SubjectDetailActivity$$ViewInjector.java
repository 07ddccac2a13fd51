/*
 * Binds SubjectDetailActivity's views. inject looks up each view by id in the source, casts it to
 * the field's type and assigns it straight to the target's package-visible field; reset sets each
 * of those fields back to null. findRequiredView fails with the given description string when an
 * id is absent from the layout. The back button and the no-network layout both get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, which tells them apart by view
 * id. fabButton is bound but gets no listener here.
 */
package com.garvomex.mengqu.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SubjectDetailActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.home.SubjectDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // The debouncing listener drops further clicks until the one in progress has been handled, so
    // a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_15, "field 'mFragmentSubjectDetailRv'"), R.id.recyclerView_15, "field 'mFragmentSubjectDetailRv'");
    // Retries go through this view: onViewClicked reloads the subject when the noNetworkLayout_2
    // id is tapped.
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.fabButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fabButton, "field 'mFabButton'"), R.id.fabButton, "field 'mFabButton'");
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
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
