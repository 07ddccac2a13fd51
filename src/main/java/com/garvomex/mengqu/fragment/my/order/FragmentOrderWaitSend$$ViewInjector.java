/*
 * Binds the five view fields of the order fragment to the views in its layout and releases them.
 * inject finds each required id in source, casts it to the field's type and stores it, failing
 * with the quoted field description if an id is missing. reset sets the same fields back to null,
 * and the fragment relies on a later inject to restore them.
 */
package com.garvomex.mengqu.fragment.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class FragmentOrderWaitSend$$ViewInjector<T extends FragmentOrderWaitSend> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.fragment_wait_send_rv,
                "field 'fragmentWaitSendRv'"), R.id.fragment_wait_send_rv, "field 'fragmentWaitSendRv'");
        target.xRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.fragment_wait_send_xrv,
                "field 'fragmentWaitSendXrv'"), R.id.fragment_wait_send_xrv, "field 'fragmentWaitSendXrv'");
        target.nullLayout = finder.castView((View) finder.findRequiredView(source, R.id.fragment_wait_send_null,
                "field 'fragmentWaitSendNull'"), R.id.fragment_wait_send_null, "field 'fragmentWaitSendNull'");
        View view;
        // One lookup serves both the noNetworkLayout field and the retry listener.
        view = (View) finder.findRequiredView(source, R.id.no_network_layout,
                "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = finder.castView(view, R.id.no_network_layout, "field 'mLlNoNetworkLayout'");
        // Debounced: quick repeat taps are dropped, and each accepted tap calls the target's
        // onRetry.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
        target.loadingImage = finder.castView((View) finder.findRequiredView(source,
                R.id.fragment_wait_send_imageView_load_Ing, "field 'fragmentWaitSendImageViewLoadIng'"),
                R.id.fragment_wait_send_imageView_load_Ing, "field 'fragmentWaitSendImageViewLoadIng'");
    }

    /**
     * Clears the same five fields inject set; the view keeps its click listener.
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
