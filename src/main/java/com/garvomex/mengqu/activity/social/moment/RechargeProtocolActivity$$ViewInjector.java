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

public class RechargeProtocolActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.RechargeProtocolActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBackButton = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, 2131689734, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, 2131689774, "field 'mProgressBar'");
    target.progressBar = finder.castView(view, 2131689774, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131689775, "field 'mWebView'");
    target.webView = finder.castView(view, 2131689775, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, 2131690525, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.titleBackButton = null;
    target.titleCenterText = null;
    target.titleLayout = null;
    target.progressBar = null;
    target.webView = null;
    target.noNetworkLayout = null;
  }
}
