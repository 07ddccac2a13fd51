/*
 * Binds the more-products fragment's list, refresh container, error, no-network and loading views
 * into its package-visible fields. It sends taps on the reload and retry views to its
 * onViewClicked, and reset clears those five fields.
 */
package com.garvomex.mengqu.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class MoreProductFragment$$ViewInjector<T extends MoreProductFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so inflating a layout without one of these ids throws here
        // rather than leaving a null field. The quoted text only names the target in that error.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_13, "field 'fragmentMoreRv'"), R.id.recyclerView_13, "field 'fragmentMoreRv'");
        target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.refreshView_9, "field 'mFragmentMoreXrv'"), R.id.refreshView_9, "field 'mFragmentMoreXrv'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView_2, "field 'mLavLoadingView'"), R.id.loadingView_2, "field 'mLavLoadingView'");
        ((View) finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners debounce rapid taps and call the same handler, which tells reload
                // from retry by view id.
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Called through ButterKnife.reset in onDestroyView. The listeners remain attached to the
        // discarded views.
        target.recyclerView = null;
        target.refreshView = null;
        target.noNetworkLayout = null;
        target.errorLayout = null;
        target.loadingView = null;
    }
}
