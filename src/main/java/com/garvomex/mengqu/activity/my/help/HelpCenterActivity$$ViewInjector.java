/*
 * Binds the help center screen's views into the activity's fields. Taps on the back icon and on
 * the five topic rows go to the activity's onViewClicked, which tells them apart by view id.
 * inject looks up each id in the given source, casts the view to the field's type and stores it,
 * and reset sets the same nine fields back to null.
 */
package com.garvomex.mengqu.activity.my.help;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

/**
 * The class is generic over subclasses of the activity and writes the fields directly, which only
 * compiles because those fields are package-private and this class is in the same package.
 */
public class HelpCenterActivity$$ViewInjector<T extends HelpCenterActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field and method when the id is
        // absent, so a removed or renamed id fails at inject time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
        // The debouncing listener drops a click that arrives before its posted re-enable runs, so
        // a fast double tap cannot open two pages; every listener here forwards the tapped view to
        // the same handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title text, title bar container and outer layout get no listeners because only the
        // activity's setup code uses them.
        view = finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        target.tvTitleBarCenter = finder.castView(view, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.rlTitleLayout = finder.castView(view, R.id.rl_title_layout, "field 'rlTitleLayout'");
        view = finder.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onViewClicked'");
        target.rlProtocol = finder.castView(view, R.id.rl_protocol, "field 'rlProtocol'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_usual_issue, "field 'rlUsualIssue' and method 'onViewClicked'");
        target.rlUsualIssue = finder.castView(view, R.id.rl_usual_issue, "field 'rlUsualIssue'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_distribution, "field 'rlDistribution' and method 'onViewClicked'");
        target.rlDistribution = finder.castView(view, R.id.rl_distribution, "field 'rlDistribution'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_after_sales_service, "field 'rlAfterSalesService' and method 'onViewClicked'");
        target.rlAfterSalesService = finder.castView(view, R.id.rl_after_sales_service, "field 'rlAfterSalesService'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy' and method 'onViewClicked'");
        target.rlPrivacyPolicy = finder.castView(view, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The outer layout is bound last and only to receive a background in the activity's
        // initViews.
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");

    }

    @Override
    public void reset(T target) {
        // Clears each reference inject set, so a field bound above also needs a line here.
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.rlProtocol = null;
        target.rlUsualIssue = null;
        target.rlDistribution = null;
        target.rlAfterSalesService = null;
        target.rlPrivacyPolicy = null;
        target.llAll = null;

    }
}
