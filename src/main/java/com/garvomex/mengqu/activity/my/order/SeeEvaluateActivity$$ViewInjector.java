/*
 * Binds the evaluation screen's views into the activity's package-private fields and sends
 * back-button clicks to the activity's back method. inject must run after the activity has set its
 * layout, and reset nulls every field inject set, so the activity no longer holds the views.
 */
package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class SeeEvaluateActivity$$ViewInjector<T extends SeeEvaluateActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text only
        // labels the field and handler in that failure message. The view is kept in a local
        // because it is both cast into the field and given a click listener.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarImageView = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
        // The listener is a ButterKnife debouncing listener, which filters repeated clicks before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'"), R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
        target.commentRecyclerView = finder.castView(finder.findRequiredView(source, R.id.commentRecyclerView, "field 'fragmentHaveImageAndTextRv'"), R.id.commentRecyclerView, "field 'fragmentHaveImageAndTextRv'");
        target.commentRefreshView = finder.castView(finder.findRequiredView(source, R.id.commentRefreshView, "field 'fragmentHaveImageAndTextXrv'"), R.id.commentRefreshView, "field 'fragmentHaveImageAndTextXrv'");
    }

    @Override
    public void reset(T target) {
        target.titleBarImageView = null;
        target.titleBarCenterText = null;
        target.titleLayout = null;
        target.commentRecyclerView = null;
        target.commentRefreshView = null;
    }
}
