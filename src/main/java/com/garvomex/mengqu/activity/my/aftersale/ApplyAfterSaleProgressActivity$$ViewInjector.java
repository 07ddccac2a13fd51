/*
 * Binds ApplyAfterSaleProgressActivity's title bar and progress list views to its fields when
 * ButterKnife.inject runs. Each id is looked up as required in the source and cast to the field's
 * type. The back arrow and the right title text both send debounced clicks to onViewClicked, which
 * switches on the view id. reset nulls the six bound fields.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class ApplyAfterSaleProgressActivity$$ViewInjector<T extends ApplyAfterSaleProgressActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, whose names need not
    // match the assigned field.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBackImage = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.titleBarCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleBarLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.titleBarRightText = finder.castView(view, R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    // This listener is attached even when the activity sets up the single-title bar for record
    // state 6.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.progressRecyclerView, "field 'applyAfterSaleProgressActivityRecyclerView'");
    target.progressRecyclerView = finder.castView(view, R.id.progressRecyclerView, "field 'applyAfterSaleProgressActivityRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'applyAfterSaleProgressActivity'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'applyAfterSaleProgressActivity'");
  }

  @Override public void reset(T target) {
    target.titleBarBackImage = null;
    target.titleBarCenterText = null;
    target.titleBarLayout = null;
    target.titleBarRightText = null;
    target.progressRecyclerView = null;
    target.progressLayout = null;
  }
}
