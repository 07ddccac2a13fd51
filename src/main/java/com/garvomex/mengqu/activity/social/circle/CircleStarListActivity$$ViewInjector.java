package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the activity's view fields by resource id. It routes clicks on back, reload and retry to
 * onViewClicked. findRequiredView throws if an id is absent from the layout. The quoted names
 * appear only in that error text.
 */
public class CircleStarListActivity$$ViewInjector<T extends CircleStarListActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // frame has passed. This applies across all its listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
        target.titleBarRight = finder.castView(finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight'"), 2131690271, "field 'mTvTitleBarRight'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
        target.statListTitle = finder.castView(finder.findRequiredView(source, 2131689741, "field 'mTvStatListTitle'"), 2131689741, "field 'mTvStatListTitle'");
        target.loadingView = finder.castView(finder.findRequiredView(source, 2131689737, "field 'mLoadingView'"), 2131689737, "field 'mLoadingView'");
        target.starListRecyclerView = finder.castView(finder.findRequiredView(source, 2131689742, "field 'mCircleStarListRv'"), 2131689742, "field 'mCircleStarListRv'");
        view = finder.findRequiredView(source, 2131690526, "field 'mTvReload' and method 'onViewClicked'");
        target.reloadText = finder.castView(view, 2131690526, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noNetworkLayout = finder.castView(finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
        target.tipsText = finder.castView(finder.findRequiredView(source, 2131690523, "field 'mTvTips'"), 2131690523, "field 'mTvTips'");
        view = finder.findRequiredView(source, 2131690524, "field 'mTvRetry' and method 'onViewClicked'");
        target.retryText = finder.castView(view, 2131690524, "field 'mTvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.errorLayout = finder.castView(finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
        target.starListDataLayout = finder.castView(finder.findRequiredView(source, 2131689740, "field 'mLlStarListDataLayout'"), 2131689740, "field 'mLlStarListDataLayout'");
    }
    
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
