/*
 * Binds FragmentOrderAll's five view fields to views found by id in a given source, and clears
 * them. The five fields are the list, refresh view, empty layout, no network layout and loading
 * image. inject can run more than once on the same fragment and root view. Each call repeats every
 * lookup and puts a new click listener on the no network layout. Tapping that layout calls
 * refresh(), which reruns the full network and user checks before any request.
 */
package com.garvomex.mengqu.fragment.my.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentOrderAll$$ViewInjector<T extends com.garvomex.mengqu.fragment.my.order.FragmentOrderAll> implements ButterKnife.Injector<T> {
    public FragmentOrderAll$$ViewInjector() {
    }

    /**
     * findRequiredView throws when an id is absent from source, so every id here must exist in the
     * fragment_order_all layout. noNetworkLayout_2 is the same id the coupon and other order
     * fragments bind.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.orderList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.orderList_3, "field 'fragmentOrderAllRv'"), R.id.orderList_3, "field 'fragmentOrderAllRv'");
        target.refreshView = (XRefreshView)finder.castView((View)finder.findRequiredView(source, R.id.refreshView_13, "field 'fragmentOrderAllXrv'"), R.id.refreshView_13, "field 'fragmentOrderAllXrv'");
        target.emptyLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.emptyLayout_4, "field 'fragmentOrderAllNull'"), R.id.emptyLayout_4, "field 'fragmentOrderAllNull'");
        View view = (View)finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout)finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        // A repeated inject sets a new listener on the same view, so only the latest one fires.
        // Debouncing drops taps that come before the previous tap is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh();
            }
        });
        target.loadingImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.loadingImage_3, "field 'fragmentOrderAllImageViewLoadIng'"), R.id.loadingImage_3, "field 'fragmentOrderAllImageViewLoadIng'");
    }

    /**
     * Must null exactly the five fields inject sets. onSuccess runs inject again on rootView to
     * restore them.
     */
    public void reset(T target) {
        target.orderList = null;
        target.refreshView = null;
        target.emptyLayout = null;
        target.noNetworkLayout = null;
        target.loadingImage = null;
    }
}
