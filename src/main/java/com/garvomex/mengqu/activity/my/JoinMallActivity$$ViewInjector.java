/*
 * Wires the JoinMallActivity layout's back arrow, title text, title bar, progress bar, web view
 * and no-network layout into that activity's fields. It forwards clicks on the back arrow and the
 * no-network layout to onViewClicked. reset drops all six references.
 */
package com.garvomex.mengqu.activity.my;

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

public class JoinMallActivity$$ViewInjector<T extends JoinMallActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reassigned by every lookup; the listener calls below attach to whichever view was found
        // last.
        View view;
        // A missing id makes findRequiredView throw with this description, and a wrong widget type
        // makes castView throw, so the activity never starts with a null or mistyped field.
        view = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
        // Repeated taps are swallowed until the debouncer re-enables, so finish is not requested
        // twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
        target.titleBarCenter = (TextView) finder.castView(view, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
        view = (View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
        target.titleLayout = (RelativeLayout) finder.castView(view, R.id.rlTitleLayout, "field 'mRlTitleLayout'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.webView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
        // The retry layout doubles as a button; its tap reaches the same onViewClicked as the back
        // arrow.
        view = (View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the six fields so nothing outside the view tree keeps the views reachable through the
     * activity; listeners remain on the views.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleLayout = null;
        target.progressBar = null;
        target.webView = null;
        target.noNetworkLayout = null;
    }
}
