/*
 * Binds MyDynamicActivity's title bar views to its fields and sends clicks on the back icon to
 * onViewClicked, while reset drops those references again.
 */
package com.garvomex.mengqu.activity.my;

import android.view.View;
import com.garvomex.mengqu.R;

public class MyDynamicActivity$$ViewInjector<T extends MyDynamicActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Looks up each id in source and assigns the view to the target field; required lookups fail
     * when an id is missing, so the layout must contain all three views.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a fast double tap calls onViewClicked once.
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
    }
    /**
     * Nulls the three bound fields so the activity stops referencing its views.
     */
    @Override public void reset(T target) {
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
    }
}
