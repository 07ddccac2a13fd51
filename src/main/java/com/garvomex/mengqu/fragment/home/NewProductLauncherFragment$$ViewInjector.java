package com.garvomex.mengqu.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.garvomex.xrefreshview.XRefreshView;

/**
 * Binds the fragment's views by id and wires the two retry views to onViewClicked. reset clears
 * only the fields.
 */
public class NewProductLauncherFragment$$ViewInjector<T extends NewProductLauncherFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, when the layout lacks the id. All five
        // views are mandatory.
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, 2131689727, "field 'mLavLoadingView'"), 2131689727, "field 'mLavLoadingView'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131690640, "field 'mFragmentNewProductRv'"), 2131690640, "field 'mFragmentNewProductRv'");
        target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, 2131690639, "field 'mFragmentNewProductXrv'"), 2131690639, "field 'mFragmentNewProductXrv'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
        ((View) finder.findRequiredView(source, 2131690526, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, 2131690524, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // The click listeners stay on the views; only the fragment's references are dropped.
        target.loadingView = null;
        target.recyclerView = null;
        target.refreshView = null;
        target.noNetworkLayout = null;
        target.errorLayout = null;
    }
}
