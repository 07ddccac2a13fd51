/*
 * Binds the follow screen's views onto an activity's package-private fields and wires its back
 * button. inject looks up each required view by id in the given source and casts it to the field's
 * type. reset sets the same fields back to null. inject must run before the activity reads any of
 * these fields.
 */
package com.garvomex.mengqu.activity.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFollowActivity$$ViewInjector<T extends UserFollowActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = (ImageView) finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls onViewClicked once instead of finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        target.userFollowActivityRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131690056, "field 'userFollowActivityRecyclerView'"), 2131690056, "field 'userFollowActivityRecyclerView'");
        target.userFollowActivityRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131690055, "field 'userFollowActivityRefreshLayout'"), 2131690055, "field 'userFollowActivityRefreshLayout'");
        target.userFansActivityNoFollow = (TextView) finder.castView((View) finder.findRequiredView(source, 2131690054, "field 'userFansActivityNoFollow'"), 2131690054, "field 'userFansActivityNoFollow'");
    }

    @Override
    public void reset(T target) {
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.userFollowActivityRecyclerView = null;
        target.userFollowActivityRefreshLayout = null;
        target.userFansActivityNoFollow = null;
    }
}
