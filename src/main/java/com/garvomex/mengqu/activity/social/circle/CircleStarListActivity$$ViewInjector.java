/*
 * Binds the star-list screen's thirteen view fields to the activity by resource id. It also sends
 * taps on the back icon, the reload text and the retry text to the activity's single onViewClicked
 * handler. inject must run after the layout is set, because each lookup is required and a missing
 * id throws at that point rather than later. reset clears the same thirteen fields again. The
 * quoted strings passed with each lookup only name the field and method for the failure message.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class CircleStarListActivity$$ViewInjector<T extends CircleStarListActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup result is kept in view so that the field cast and the click listener attach
        // to the same view.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the back
        // icon reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
        target.titleBarRight = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'"), R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
        target.statListTitle = finder.castView(finder.findRequiredView(source, R.id.statListTitle, "field 'mTvStatListTitle'"), R.id.statListTitle, "field 'mTvStatListTitle'");
        // The layout id here is loadingView_3. The quoted name differs from the Java field and
        // only appears in the error text if the view is missing.
        target.loadingView = finder.castView(finder.findRequiredView(source, R.id.loadingView_3, "field 'mLoadingView'"), R.id.loadingView_3, "field 'mLoadingView'");
        target.starListRecyclerView = finder.castView(finder.findRequiredView(source, R.id.starListRecyclerView, "field 'mCircleStarListRv'"), R.id.starListRecyclerView, "field 'mCircleStarListRv'");
        // The reload text sits inside the no-network layout and shares onViewClicked with the
        // retry text.
        view = finder.findRequiredView(source, R.id.mTvReload, "field 'mTvReload' and method 'onViewClicked'");
        target.reloadText = finder.castView(view, R.id.mTvReload, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noNetworkLayout = finder.castView(finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.tipsText = finder.castView(finder.findRequiredView(source, R.id.tipsText, "field 'mTvTips'"), R.id.tipsText, "field 'mTvTips'");
        // The retry text sits inside the error layout and is routed to the same handler as reload,
        // so both restart loading.
        view = finder.findRequiredView(source, R.id.mTvRetry, "field 'mTvRetry' and method 'onViewClicked'");
        target.retryText = finder.castView(view, R.id.mTvRetry, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.errorLayout = finder.castView(finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        target.starListDataLayout = finder.castView(finder.findRequiredView(source, R.id.starListDataLayout, "field 'mLlStarListDataLayout'"), R.id.starListDataLayout, "field 'mLlStarListDataLayout'");
    }
    
    /**
     * Sets every field that inject assigned back to null, so the activity keeps no view references
     * afterwards. The click listeners set on the views are left in place.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.statListTitle = null;
        target.loadingView = null;
        target.starListRecyclerView = null;
        target.reloadText = null;
        target.noNetworkLayout = null;
        target.tipsText = null;
        target.retryText = null;
        target.errorLayout = null;
        target.starListDataLayout = null;
    }
}
