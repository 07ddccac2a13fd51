package com.garvomex.mengqu.fragment.home;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the six view fields by id and routes three clicks to onViewClicked. reset nulls every
 * field, which is why the fragment's delayed tasks check for null.
 */
public class HomeMallFragment$$ViewInjector<T extends HomeMallFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131690634, "field 'mFragmentHomeRv'"), 2131690634, "field 'mFragmentHomeRv'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690525, "field 'mLlNoNetworkLayout'"), 2131690525, "field 'mLlNoNetworkLayout'");
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, 2131689727, "field 'mLoadingView'"), 2131689727, "field 'mLoadingView'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690522, "field 'mLlErrorLayout'"), 2131690522, "field 'mLlErrorLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131689728, "field 'mSmartRefreshLayout'"), 2131689728, "field 'mSmartRefreshLayout'");
        // This id is both a field and a click target, so it is looked up once and reused for both.
        View view = (View) finder.findRequiredView(source, 2131690564, "field 'mFabBackToTopButton' and method 'onViewClicked'");
        target.backToTopButton = (FloatingActionButton) finder.castView(view, 2131690564, "field 'mFabBackToTopButton'");
        // Debounced so rapid repeated taps are not delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131690526, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, 2131690524, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.recyclerView = null;
        target.noNetworkLayout = null;
        target.loadingView = null;
        target.errorLayout = null;
        target.refreshLayout = null;
        target.backToTopButton = null;
    }
}
