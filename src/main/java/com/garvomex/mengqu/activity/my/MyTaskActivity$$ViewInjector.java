/*
 * Binds MyTaskActivity's title bar, two task RecyclerViews and four header TextViews to its
 * fields, and routes back-icon clicks to onViewClicked. reset clears the same fields afterwards.
 */
package com.garvomex.mengqu.activity.my;

import android.view.View;
import com.garvomex.mengqu.R;

public class MyTaskActivity$$ViewInjector<T extends MyTaskActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so the layout must define all nine ids; castView then assigns each
     * view to the field with its declared type.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back icon is both a field and a click target, so its view is kept in a local to
        // attach the listener after the field is assigned.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a double tap calls onViewClicked once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked();
                    }
                });
        target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
        // MyTaskActivity.initViews gives these two RecyclerViews their layout managers and
        // adapters, so injection must finish before it runs.
        target.myTaskActivityTaskRecyclerView = finder.castView(finder.findRequiredView(source, R.id.myTaskActivityTaskRecyclerView, "field 'myTaskActivityTaskRecyclerView'"), R.id.myTaskActivityTaskRecyclerView, "field 'myTaskActivityTaskRecyclerView'");
        target.myTaskActivityActiveRecyclerView = finder.castView(finder.findRequiredView(source, R.id.myTaskActivityActiveRecyclerView, "field 'myTaskActivityActiveRecyclerView'"), R.id.myTaskActivityActiveRecyclerView, "field 'myTaskActivityActiveRecyclerView'");
        // These four TextViews are the header that MyTaskActivity.onSuccess fills: points, the
        // sign-in button, active days and the active-task heading.
        target.myTaskActivityPoint = finder.castView(finder.findRequiredView(source, R.id.myTaskActivityPoint, "field 'myTaskActivityPoint'"), R.id.myTaskActivityPoint, "field 'myTaskActivityPoint'");
        target.myTaskActivitySignIn = finder.castView(finder.findRequiredView(source, R.id.myTaskActivitySignIn, "field 'myTaskActivitySignIn'"), R.id.myTaskActivitySignIn, "field 'myTaskActivitySignIn'");
        target.myTaskActivityActiveDay = finder.castView(finder.findRequiredView(source, R.id.myTaskActivityActiveDay, "field 'myTaskActivityActiveDay'"), R.id.myTaskActivityActiveDay, "field 'myTaskActivityActiveDay'");
        target.myTaskActivityActiveTaskTv = finder.castView(finder.findRequiredView(source, R.id.myTaskActivityActiveTaskTv, "field 'myTaskActivityActiveTaskTv'"), R.id.myTaskActivityActiveTaskTv, "field 'myTaskActivityActiveTaskTv'");
    }
    /**
     * Nulls all nine bound fields, so the activity holds no view references after reset.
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
