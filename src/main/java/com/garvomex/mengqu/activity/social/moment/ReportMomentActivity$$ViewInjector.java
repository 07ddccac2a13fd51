/*
 * Connects the views of the report screen's layout to the activity's package-private fields and
 * sets up click handling. inject looks up each view by resource id, casts it to the field's type
 * and stores it on the target. Four views get a debouncing listener that passes the clicked view
 * to the target's single onViewClicked handler: the back arrow, the report button, the no-network
 * panel and the retry view. reset clears the nine stored fields.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class ReportMomentActivity$$ViewInjector<T extends ReportMomentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the inflated layout, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.tvTitleBarRight = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'"), R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.reportUgcRv = finder.castView((View) finder.findRequiredView(source, R.id.reportUgcRv, "field 'mReportUgcRv'"), R.id.reportUgcRv, "field 'mReportUgcRv'");
    view = finder.findRequiredView(source, R.id.btnReport, "field 'mBtnReport' and method 'onViewClicked'");
    target.btnReport = finder.castView(view, R.id.btnReport, "field 'mBtnReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.frameReportLayout = finder.castView((View) finder.findRequiredView(source, R.id.frameReportLayout, "field 'mFrameReportLayout'"), R.id.frameReportLayout, "field 'mFrameReportLayout'");
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.llNoNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
    // The retry view only gets a click listener and no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.tvTitleBarRight = null;
    target.rlTitleLayout = null;
    target.reportUgcRv = null;
    target.btnReport = null;
    target.frameReportLayout = null;
    target.llNoNetworkLayout = null;
    target.llErrorLayout = null;
  }
}
