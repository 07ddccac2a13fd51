/*
 * Binds the spokesman list screen's title bar, list and refresh layout into a SpokePeopleActivity.
 * Each id is looked up in the source and cast into its field, and a missing or mistyped view fails
 * during inject. The back image is the only view given a listener. reset clears the six fields
 * again.
 */
package com.garvomex.mengqu.activity.shopcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class SpokePeopleActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.shopcenter.SpokePeopleActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.backImage = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
        // The back arrow's debounced tap goes to closeActivity, which finishes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeActivity();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        target.titleText = finder.castView(view, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");

        view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
        target.rightText = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");

        view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.titleLayout = finder.castView(view, R.id.rl_title_layout, "field 'rlTitleLayout'");

        view = finder.findRequiredView(source, R.id.spoke_people_activity_rv, "field 'spokePeopleActivityRv'");
        target.recyclerView = finder.castView(view, R.id.spoke_people_activity_rv, "field 'spokePeopleActivityRv'");

        // This layout's refresh id is smartRefreshLayout, spelled differently from the shop-center
        // layout's smart_refresh_layout.
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.backImage = null;
        target.titleText = null;
        target.rightText = null;
        target.titleLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
