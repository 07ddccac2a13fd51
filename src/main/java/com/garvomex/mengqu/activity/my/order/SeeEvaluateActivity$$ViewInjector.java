package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds SeeEvaluateActivity's views by resource id. Every view is required, so a missing view
 * fails the bind.
 */
public class SeeEvaluateActivity$$ViewInjector<T extends SeeEvaluateActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The click handler forwards to back().
        View view;
        view = finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarImageView = finder.castView(view, 2131689733, "field 'titleBarImageView'");
        // The listener captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.titleBarCenterText = finder.castView(finder.findRequiredView(source, 2131689734, "field 'titleBarCenterText'"), 2131689734, "field 'titleBarCenterText'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        target.commentRecyclerView = finder.castView(finder.findRequiredView(source, 2131690412, "field 'fragmentHaveImageAndTextRv'"), 2131690412, "field 'fragmentHaveImageAndTextRv'");
        target.commentRefreshView = finder.castView(finder.findRequiredView(source, 2131690411, "field 'fragmentHaveImageAndTextXrv'"), 2131690411, "field 'fragmentHaveImageAndTextXrv'");
    }

    /**
     * Clears every bound view so the activity no longer holds references to them.
     */
    @Override
    public void reset(T target) {
        target.titleBarImageView = null;
        target.titleBarCenterText = null;
        target.titleLayout = null;
        target.commentRecyclerView = null;
        target.commentRefreshView = null;
    }
}
