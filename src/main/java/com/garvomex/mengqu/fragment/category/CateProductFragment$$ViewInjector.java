/*
 * Binds the refresh container, the recycler view, the no-network layout and the error layout of
 * the category product fragment. It also attaches click handlers to the reload and retry text
 * views that call the fragment's onViewClicked. Each findRequiredView throws if its id is missing
 * from the inflated layout. The quoted text only names the field or method in that error. reset
 * nulls the four bound fields.
 */
package com.garvomex.mengqu.fragment.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class CateProductFragment$$ViewInjector<T extends com.garvomex.mengqu.fragment.category.CateProductFragment> implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.refreshView_2, "field 'mXRefreshView'");
        target.refreshView = (XRefreshView) finder.castView(view, R.id.refreshView_2, "field 'mXRefreshView'");

        view = (View) finder.findRequiredView(source, R.id.recyclerView_5, "field 'mRecyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView_5, "field 'mRecyclerView'");

        view = (View) finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        target.noNetworkLayout = (LinearLayout) finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");

        view = (View) finder.findRequiredView(source, R.id.errorLayout_2, "field 'mLlErrorLayout'");
        target.errorLayout = (LinearLayout) finder.castView(view, R.id.errorLayout_2, "field 'mLlErrorLayout'");

        // The reload and retry views are looked up only to attach listeners, which is why reset
        // clears four fields, not six.
        view = (View) finder.findRequiredView(source, R.id.mTvReload, "method 'onViewClicked'");
        // Both listeners debounce, so a quick second tap does not start a second load.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.mTvRetry, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public void reset(T target) {
        target.refreshView = null;
        target.recyclerView = null;
        target.noNetworkLayout = null;
        target.errorLayout = null;
    }
}
