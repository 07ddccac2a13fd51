/*
 * Binds FragmentOrderWaitGet's five view fields to views found by id in the
 * fragment_order_wait_get layout, and nulls them in reset. Each lookup is cast to its field's
 * type. The no network layout also gets a click listener that calls the fragment's refresh(). The
 * fragment runs inject again from onSuccess and onError on its kept root view. Each run redoes
 * every lookup and gives the no network layout a new listener.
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

public class FragmentOrderWaitGet$$ViewInjector<T extends com.garvomex.mengqu.fragment.my.order.FragmentOrderWaitGet> implements ButterKnife.Injector<T> {
    public FragmentOrderWaitGet$$ViewInjector() {
    }

    /**
     * findRequiredView throws if an id is missing from source; the quoted names appear in that
     * exception and differ from the field names.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.orderList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.orderList_2, "field 'fragmentWaitGetRv'"), R.id.orderList_2, "field 'fragmentWaitGetRv'");
        target.refreshView = (XRefreshView)finder.castView((View)finder.findRequiredView(source, R.id.refreshView_6, "field 'fragmentWaitGetXrv'"), R.id.refreshView_6, "field 'fragmentWaitGetXrv'");
        target.emptyLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.emptyLayout_3, "field 'fragmentWaitGetNull'"), R.id.emptyLayout_3, "field 'fragmentWaitGetNull'");
        View view = (View)finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout)finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        // A later inject replaces this listener. Debouncing ignores taps that arrive before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh();
            }
        });
        target.loadingImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.loadingImage_2, "field 'fragmentWaitGetImageViewLoadIng'"), R.id.loadingImage_2, "field 'fragmentWaitGetImageViewLoadIng'");
    }

    /**
     * Must null exactly the five fields inject sets. onSuccess calls inject again on rootView to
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
