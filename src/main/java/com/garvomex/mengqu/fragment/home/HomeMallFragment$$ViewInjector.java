/*
 * Binds the home mall fragment's views from its inflated layout into the fragment's
 * package-visible fields, and sends taps on the back-to-top, reload and retry views to its
 * onViewClicked. reset nulls the six fields again when the fragment's view is torn down.
 */
package com.garvomex.mengqu.fragment.home;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvomex.mengqu.R;

public class HomeMallFragment$$ViewInjector<T extends HomeMallFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each binding looks the id up as a required view, which throws if the layout lacks it,
        // then casts it to the field's type. The quoted text only labels the target in that error.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_12, "field 'mFragmentHomeRv'"), R.id.recyclerView_12, "field 'mFragmentHomeRv'");
        target.noNetworkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'"), R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.loadingView = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView_2, "field 'mLoadingView'"), R.id.loadingView_2, "field 'mLoadingView'");
        target.errorLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'"), R.id.errorLayout_2, "field 'mLlErrorLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout_2, "field 'mSmartRefreshLayout'"), R.id.refreshLayout_2, "field 'mSmartRefreshLayout'");
        // The back-to-top view is looked up once and used both for the field and for its click
        // listener.
        View view = (View) finder.findRequiredView(source, R.id.backToTopButton, "field 'mFabBackToTopButton' and method 'onViewClicked'");
        target.backToTopButton = (FloatingActionButton) finder.castView(view, R.id.backToTopButton, "field 'mFabBackToTopButton'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reload and retry get no field. They are looked up only to attach a listener, and
                // onViewClicked tells the three views apart by id.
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
        // Called through ButterKnife.reset in onDestroyView. Click listeners stay on the views,
        // and only the fragment's references are cleared.
        target.recyclerView = null;
        target.noNetworkLayout = null;
        target.loadingView = null;
        target.errorLayout = null;
        target.refreshLayout = null;
        target.backToTopButton = null;
    }
}
