/*
 * Binds the after-sale record list screen's views into fields of ApplyAfterSaleRecordActivity and
 * clears them again. inject finds each required view by its resource id in the source, casts it to
 * the field's type and stores it on the target. The back arrow and the no-network panel also get a
 * debouncing click listener that calls the target's onViewClicked. reset sets the same nine fields
 * back to null. The activity calls ButterKnife.inject right after setContentView, so every id here
 * must exist in that layout.
 */
package com.garvomex.mengqu.activity.my.aftersale;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class ApplyAfterSaleRecordActivity$$ViewInjector<T extends ApplyAfterSaleRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the quoted field description when its id is absent, so a
   * layout change that drops any one of these ids stops the whole screen at inject time.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_after_sale_record_activity_rv, "field 'applyAfterSaleRecordActivityRv'");
    target.recyclerView = finder.castView(view, R.id.apply_after_sale_record_activity_rv, "field 'applyAfterSaleRecordActivityRv'");
    view = finder.findRequiredView(source, R.id.apply_after_sale_record_activity_xrv, "field 'applyAfterSaleRecordActivityXrv'");
    target.xRefreshView = finder.castView(view, R.id.apply_after_sale_record_activity_xrv, "field 'applyAfterSaleRecordActivityXrv'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    // Both click bindings forward to the same onViewClicked, which tells them apart by the clicked
    // view's id. The debouncing listener ignores further taps until the previous one has been
    // handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rl_title_layout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    target.titleBarRight = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.apply_after_sale_record_activity_center_image, "field 'applyAfterSaleRecordActivityCenterImage'");
    target.centerImageLayout = finder.castView(view, R.id.apply_after_sale_record_activity_center_image, "field 'applyAfterSaleRecordActivityCenterImage'");
    view = finder.findRequiredView(source, R.id.rl_after_sales_record_layout, "field 'mRlAfterSalesRecordLayout'");
    target.afterSalesRecordLayout = finder.castView(view, R.id.rl_after_sales_record_layout, "field 'mRlAfterSalesRecordLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding only drops the view references; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.xRefreshView = null;
    target.titleBarBack = null;
    target.titleBarCenter = null;
    target.titleLayout = null;
    target.titleBarRight = null;
    target.centerImageLayout = null;
    target.afterSalesRecordLayout = null;
    target.noNetworkLayout = null;
  }
}
