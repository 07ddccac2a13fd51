/*
 * Binds the recharge protocol screen's title bar, progress bar, web view and no-network layout to
 * the activity's fields. Clicks on the back button and on the no-network layout both go to the
 * single onViewClicked method, which tells them apart by view id; reset clears all six references.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class RechargeProtocolActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.RechargeProtocolActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBackButton = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebView'");
    // The no-network layout gets its own debouncing listener, so a tap while offline calls
    // onViewClicked with that layout and starts a new load attempt.
    view = finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are dropped; both click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.titleBackButton = null;
    target.titleCenterText = null;
    target.titleLayout = null;
    target.progressBar = null;
    target.webView = null;
    target.noNetworkLayout = null;
  }
}
