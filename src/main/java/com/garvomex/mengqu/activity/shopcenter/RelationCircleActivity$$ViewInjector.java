/*
 * Binds the six view fields of RelationCircleActivity to views found by id in the source and
 * routes taps on the back arrow to the activity's onViewClicked. Every id is looked up as a
 * required view, so inject only works after the activity's layout has been set, and it fails with
 * the given description when an id is absent. reset nulls the same six fields once the views are
 * no longer needed.
 */
package com.garvomex.mengqu.activity.shopcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvomex.mengqu.R;

public class RelationCircleActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.shopcenter.RelationCircleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup of the back arrow feeds both the field and its click binding.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // repeated taps call onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.tvTitleBarRight = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'"), R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    // castView turns each found view into the type of its field: the list's RecyclerView here and
    // the SmartRefreshLayout next.
    target.relationCircleActivityRv = finder.castView(finder.findRequiredView(source, R.id.relationCircleActivityRv, "field 'relationCircleActivityRv'"), R.id.relationCircleActivityRv, "field 'relationCircleActivityRv'");
    target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"), R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Only the fields are cleared; the back arrow keeps its click listener.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.tvTitleBarRight = null;
    target.rlTitleLayout = null;
    target.relationCircleActivityRv = null;
    target.smartRefreshLayout = null;
  }
}
