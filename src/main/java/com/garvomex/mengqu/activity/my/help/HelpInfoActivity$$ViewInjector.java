/*
 * Binds the help page's title bar, web view, offline panel and progress bar into the activity, and
 * sends taps on the back icon and the offline panel to its onViewClicked. Each lookup is required,
 * so inject throws if the layout lacks any of the six ids.
 */
package com.garvomex.mengqu.activity.my.help;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class HelpInfoActivity$$ViewInjector<T extends HelpInfoActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted names appear only in the exception text when the lookup or cast fails; the
        // view is stored in the field named on the left.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'titleBarImageView' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'titleBarImageView'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'titleBarCenterText'");
        target.tvTitleBarCenter = finder.castView(view, R.id.tv_title_bar_center, "field 'titleBarCenterText'");
        view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.rlTitleLayout = finder.castView(view, R.id.rl_title_layout, "field 'rlTitleLayout'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webView = finder.castView(view, R.id.webview, "field 'webview'");
        // The offline panel gets a listener so that a tap on it can retry loading the page.
        view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.llNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");

    }

    @Override
    public void reset(T target) {
        // Nulls each field inject sets, so the two lists must be kept in step.
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.webView = null;
        target.llNoNetworkLayout = null;
        target.progressBar = null;

    }
}
