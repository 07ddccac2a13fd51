/*
 * Connects HelpCenterActivity to its layout. inject looks up eight views by id and stores each in
 * the matching field of the target. It also wires six of them (the back icon and the five menu
 * rows) to the target's onViewClicked through debouncing listeners. reset clears the same eight
 * fields, so the target holds no views after it runs. inject must run after the layout exists in
 * source, because every lookup is required.
 */
package com.garvomex.mengqu.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class HelpCenterActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.HelpCenterActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener call sits right
   * after its own lookup; that way the listener lands on the view just found, not on a later one.
   * The description string appears in the error if an id is missing from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = finder.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'");
    // All clickable views share one handler, and the target tells them apart by view id. The
    // debouncing listener ignores rapid repeat taps, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The title text and the title layout are bound as fields only and get no click handling.
    view = finder.findRequiredView(source, R.id.tv_titlebar_center, "field 'tvTitlebarCenter'");
    target.tvTitlebarCenter = finder.castView(view, R.id.tv_titlebar_center, "field 'tvTitlebarCenter'");
    view = finder.findRequiredView(source, R.id.rl_titile_layout, "field 'rlTitileLayout'");
    target.rlTitileLayout = finder.castView(view, R.id.rl_titile_layout, "field 'rlTitileLayout'");
    view = finder.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onViewClicked'");
    target.rlProtocol = finder.castView(view, R.id.rl_protocol, "field 'rlProtocol'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_usual_issuse, "field 'rlUsualIssuse' and method 'onViewClicked'");
    target.rlUsualIssuse = finder.castView(view, R.id.rl_usual_issuse, "field 'rlUsualIssuse'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_distribution, "field 'rlDistribution' and method 'onViewClicked'");
    target.rlDistribution = finder.castView(view, R.id.rl_distribution, "field 'rlDistribution'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_after_sales_service, "field 'rlAfterSalesService' and method 'onViewClicked'");
    target.rlAfterSalesService = finder.castView(view, R.id.rl_after_sales_service, "field 'rlAfterSalesService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy' and method 'onViewClicked'");
    target.rlPrivacyPolicy = finder.castView(view, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set, so the activity object no longer keeps references to
   * its views.
   */
  @Override public void reset(T target) {
    target.ivTitlebarBack = null;
    target.tvTitlebarCenter = null;
    target.rlTitileLayout = null;
    target.rlProtocol = null;
    target.rlUsualIssuse = null;
    target.rlDistribution = null;
    target.rlAfterSalesService = null;
    target.rlPrivacyPolicy = null;
  }
}
