/*
 * Binds SubjectListActivity's title bar, list, refresh container and no-network layout by id,
 * casting each view found and assigning it to the target's package-visible field. findRequiredView
 * fails with the given description when an id is missing from the layout. The back button and the
 * no-network layout share one path: a DebouncingOnClickListener that forwards to
 * target.onViewClicked, where the view id decides between finishing and reloading. reset nulls the
 * same six fields that inject assigns.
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
import com.garvomex.xrefreshview.XRefreshView;

public class SubjectListActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.home.SubjectListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.backButton = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // Debouncing drops further clicks until the one in progress is handled, so a fast double tap
    // on back calls finish only once.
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
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_16, "field 'mFragmentSubjectListRv'"), R.id.recyclerView_16, "field 'mFragmentSubjectListRv'");
    // The refresh container is the view that loadSubjects shows and hides, so it is bound
    // alongside the list.
    target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.refreshView_11, "field 'mFragmentSubjectListXrv'"), R.id.refreshView_11, "field 'mFragmentSubjectListXrv'");
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    // Same listener type as the back button; onViewClicked routes the noNetworkLayout_2 id to
    // loadSubjects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Listeners attached in inject stay on the views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.titleTextView = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
  }
}
