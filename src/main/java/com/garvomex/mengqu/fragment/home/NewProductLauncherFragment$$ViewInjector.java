/*
 * Binds the launcher fragment's view fields to views looked up by id in the inflated layout, and
 * routes the two retry and reload buttons to the fragment's click handler. The fragment calls
 * inject from onCreateView once the layout is inflated. It calls reset from onDestroyView, so the
 * fragment stops holding the old views.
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

/**
 * The fragment calls inject and reset through ButterKnife with itself as the target.
 */
public class NewProductLauncherFragment$$ViewInjector<T extends NewProductLauncherFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is missing from the layout, and its message carries the
        // quoted description. castView then checks the view's type against the field.
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView_2, "field 'mLavLoadingView'"), R.id.loadingView_2, "field 'mLavLoadingView'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_14, "field 'mFragmentNewProductRv'"), R.id.recyclerView_14, "field 'mFragmentNewProductRv'");
        target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.refreshView_10, "field 'mFragmentNewProductXrv'"), R.id.refreshView_10, "field 'mFragmentNewProductXrv'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        ((View) finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the five view fields are cleared; the click listeners stay on the old views. The
     * fragment's delayed runnables and late callbacks check these fields for null because of this.
     */
    @Override
    public void reset(T target) {
        target.loadingView = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.noNetworkLayout = null;
        target.errorLayout = null;
    }
}
