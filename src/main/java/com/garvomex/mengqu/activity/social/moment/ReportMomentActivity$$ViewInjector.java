package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds this activity's view fields and routes four views' clicks to onViewClicked.
 */
public class ReportMomentActivity$$ViewInjector<T extends ReportMomentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no view with this id, so every id here must
    // exist in the layout.
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    // DebouncingOnClickListener drops repeat clicks that come right after a first one, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
    target.tvTitleBarRight = finder.castView((View) finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight'"), 2131690271, "field 'mTvTitleBarRight'");
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
    target.reportUgcRv = finder.castView((View) finder.findRequiredView(source, 2131689959, "field 'mReportUgcRv'"), 2131689959, "field 'mReportUgcRv'");
    view = finder.findRequiredView(source, 2131689960, "field 'mBtnReport' and method 'onViewClicked'");
    target.btnReport = finder.castView(view, 2131689960, "field 'mBtnReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.frameReportLayout = finder.castView((View) finder.findRequiredView(source, 2131689958, "field 'mFrameReportLayout'"), 2131689958, "field 'mFrameReportLayout'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.llNoNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llErrorLayout = finder.castView((View) finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
    // The retry view gets no field and only forwards its clicks.
    view = finder.findRequiredView(source, 2131690524, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Nulls every bound field so the activity no longer holds its views after reset.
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
