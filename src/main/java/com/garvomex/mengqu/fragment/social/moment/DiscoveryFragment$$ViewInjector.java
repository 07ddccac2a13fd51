/*
 * Binds the DiscoveryFragment's layout views to its fields, wires two click handlers, and later
 * unbinds them. inject looks up each view by resource id in the given source, casts it to the
 * field's type and assigns it. The retry and reload texts both send clicks to the fragment's
 * onViewClicked, which tells them apart by view id. reset clears every field that inject set, so
 * it belongs after inject, when the fragment's view is torn down.
 */
package com.garvomex.mengqu.fragment.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class DiscoveryFragment$$ViewInjector<T extends DiscoveryFragment> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error quoting the description text when the id is not in
        // the layout, so every view looked up here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.ll_discovery_tag_fragment, "field 'mLlDiscoveryTagFragment'");
        target.mLlDiscoveryTagFragment = finder.castView(view, R.id.ll_discovery_tag_fragment, "field 'mLlDiscoveryTagFragment'");
        view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
        target.mLlNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
        view = finder.findRequiredView(source, R.id.discovery_slide_tab, "field 'mDiscoverySlideTab'");
        target.mDiscoverySlideTab = finder.castView(view, R.id.discovery_slide_tab, "field 'mDiscoverySlideTab'");
        view = finder.findRequiredView(source, R.id.discovery_view_pager, "field 'mDiscoveryViewPager'");
        target.mDiscoveryViewPager = finder.castView(view, R.id.discovery_view_pager, "field 'mDiscoveryViewPager'");
        // The description names both the field and the method because this one view serves both
        // bindings; the cast on the next line uses only the field part.
        view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
        target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a fast double tap starts only one reload.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(
              View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
          });
        view = finder.findRequiredView(source, R.id.ll_error_layout, "field 'mLlErrorLayout'");
        target.mLlErrorLayout = finder.castView(view, R.id.ll_error_layout, "field 'mLlErrorLayout'");
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
        target.mTvReload = finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(
              View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
          });
    }

    @Override 
    public void reset(T target) {

        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment object lives on; after this, the fragment's callbacks see null fields.
        target.mLlDiscoveryTagFragment = null;
        target.mLlNoNetworkLayout = null;
        target.mDiscoverySlideTab = null;
        target.mDiscoveryViewPager = null;
        target.mTvRetry = null;
        target.mLlErrorLayout = null;
        target.mTvReload = null;

    }
}
