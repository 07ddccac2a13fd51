/*
 * Binds FragmentOrderWaitComment's five view fields to views in the inflated
 * fragment_order_wait_comment layout, and nulls them in reset. Each view is looked up by id and
 * cast to its field's type. The no network layout also gets a click listener that calls refresh(),
 * which reloads through the full network and user checks. The fragment calls inject again from
 * both its success and error callbacks. Each of those calls repeats the lookups and replaces the
 * listener on the no network layout.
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

public class FragmentOrderWaitComment$$ViewInjector<T extends com.garvomex.mengqu.fragment.my.order.FragmentOrderWaitComment> implements ButterKnife.Injector<T> {
    public FragmentOrderWaitComment$$ViewInjector() {
    }

    /**
     * Each id must be present in the source view, or findRequiredView throws with the quoted field
     * name. The names in those messages are not this fragment's field names.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.orderList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.orderList, "field 'fragmentWaitCommentRv'"), R.id.orderList, "field 'fragmentWaitCommentRv'");
        target.refreshView = (XRefreshView)finder.castView((View)finder.findRequiredView(source, R.id.refreshView_5, "field 'fragmentWaitCommentXrv'"), R.id.refreshView_5, "field 'fragmentWaitCommentXrv'");
        target.emptyLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.emptyLayout_2, "field 'fragmentWaitCommentNull'"), R.id.emptyLayout_2, "field 'fragmentWaitCommentNull'");
        View view = (View)finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout)finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        // Replaces any listener set by an earlier inject on this view. Debouncing drops taps that
        // arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh();
            }
        });
        target.loadingImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.loadingImage, "field 'fragmentWaitCommentImageViewLoadIng'"), R.id.loadingImage, "field 'fragmentWaitCommentImageViewLoadIng'");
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
