/*
 * Connects the fragment's view fields to views in its inflated layout and disconnects them again.
 * inject looks up each required id in source, casts the found view to the field's type and assigns
 * it; when an id is absent, ButterKnife raises a failure that names the field using the quoted
 * description. reset nulls the same five fields, so fragment code that runs afterwards sees null
 * views until inject runs again.
 */
package com.garvomex.mengqu.fragment.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class FragmentOrderWaitPay$$ViewInjector<T extends FragmentOrderWaitPay> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.fragment_wait_pay_rv,
                "field 'fragmentWaitPayRv'"), R.id.fragment_wait_pay_rv, "field 'fragmentWaitPayRv'");
        target.xRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.fragment_wait_pay_xrv,
                "field 'fragmentWaitPayXrv'"), R.id.fragment_wait_pay_xrv, "field 'fragmentWaitPayXrv'");
        target.nullLayout = finder.castView((View) finder.findRequiredView(source, R.id.fragment_wait_pay_null,
                "field 'fragmentWaitPayNull'"), R.id.fragment_wait_pay_null, "field 'fragmentWaitPayNull'");
        View view;
        // Held in a local because the same view both fills noNetworkLayout and receives the click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.no_network_layout,
                "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = finder.castView(view, R.id.no_network_layout, "field 'mLlNoNetworkLayout'");
        // Each accepted tap on the no-network view reloads through onRetry; the debouncing base
        // class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
        target.loadingImage = finder.castView((View) finder.findRequiredView(source,
                R.id.fragment_wait_pay_imageView_load_Ing, "field 'fragmentWaitPayImageViewLoadIng'"),
                R.id.fragment_wait_pay_imageView_load_Ing, "field 'fragmentWaitPayImageViewLoadIng'");
    }

    /**
     * Clears exactly the fields inject assigned; the click listener stays on the view itself.
     */
    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.xRefreshView = null;
        target.nullLayout = null;
        target.noNetworkLayout = null;
        target.loadingImage = null;
    }
}
