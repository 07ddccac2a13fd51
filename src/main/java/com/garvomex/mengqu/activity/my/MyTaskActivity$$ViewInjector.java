package com.garvomex.mengqu.activity.my;

import android.view.View;

public class MyTaskActivity$$ViewInjector<T extends MyTaskActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back arrow is both a field and the trigger for onViewClicked. Its click goes through
        // a debouncing listener so rapid taps call finish once.
        view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        // Every view is required. If an id is missing from activity_my_task, injection fails with
        // a message naming that field. onCreate depends on these fields being set before
        // initViews.
        target.myTaskActivityTaskRecyclerView = finder.castView(finder.findRequiredView(source, 2131689821, "field 'myTaskActivityTaskRecyclerView'"), 2131689821, "field 'myTaskActivityTaskRecyclerView'");
        target.myTaskActivityActiveRecyclerView = finder.castView(finder.findRequiredView(source, 2131689823, "field 'myTaskActivityActiveRecyclerView'"), 2131689823, "field 'myTaskActivityActiveRecyclerView'");
        target.myTaskActivityPoint = finder.castView(finder.findRequiredView(source, 2131689819, "field 'myTaskActivityPoint'"), 2131689819, "field 'myTaskActivityPoint'");
        target.myTaskActivitySignIn = finder.castView(finder.findRequiredView(source, 2131689818, "field 'myTaskActivitySignIn'"), 2131689818, "field 'myTaskActivitySignIn'");
        target.myTaskActivityActiveDay = finder.castView(finder.findRequiredView(source, 2131689820, "field 'myTaskActivityActiveDay'"), 2131689820, "field 'myTaskActivityActiveDay'");
        target.myTaskActivityActiveTaskTv = finder.castView(finder.findRequiredView(source, 2131689822, "field 'myTaskActivityActiveTaskTv'"), 2131689822, "field 'myTaskActivityActiveTaskTv'");
    }
    /**
     * Nulls each field bound in inject. When a view is added or removed, update both methods
     * together.
     */
    @Override public void reset(T target) {
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.myTaskActivityTaskRecyclerView = null;
        target.myTaskActivityActiveRecyclerView = null;
        target.myTaskActivityPoint = null;
        target.myTaskActivitySignIn = null;
        target.myTaskActivityActiveDay = null;
        target.myTaskActivityActiveTaskTv = null;
    }
}
