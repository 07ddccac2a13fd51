/*
 * Binds the after-sale service screen's views to the activity's fields and wires up its click
 * handlers, as a ButterKnife injector that AfterSaleServiceActivity's ButterKnife.inject call
 * drives. inject resolves each id against the source, casts it to the field's type and stores it
 * on the target. The back arrow and both entry rows also get debounced click listeners. reset
 * nulls the same seven fields, so the activity no longer holds its views.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class AfterSaleServiceActivity$$ViewInjector<T extends AfterSaleServiceActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the description text when the id is absent, so
    // every id here must exist in the inflated layout. The quoted names only feed that message and
    // need not match the assigned field names.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
    // The back arrow calls finishActivity rather than onViewClicked, whose switch has no case for
    // this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    target.titleBarCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleBarLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.applyAfterSaleLayout, "field 'applyShouHou' and method 'onViewClicked'");
    target.applyAfterSaleLayout = finder.castView(view, R.id.applyAfterSaleLayout, "field 'applyShouHou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.afterSaleRecordLayout, "field 'shouHouJiLu' and method 'onViewClicked'");
    target.afterSaleRecordLayout = finder.castView(view, R.id.afterSaleRecordLayout, "field 'shouHouJiLu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    target.titleBarRightText = finder.castView(view, R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.afterSaleContainer, "field 'afterSaleActivityLinearLayout'");
    target.afterSaleContainer = finder.castView(view, R.id.afterSaleContainer, "field 'afterSaleActivityLinearLayout'");
  }

  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.titleBarLayout = null;
    target.applyAfterSaleLayout = null;
    target.afterSaleRecordLayout = null;
    target.titleBarRightText = null;
    target.afterSaleContainer = null;
  }
}
