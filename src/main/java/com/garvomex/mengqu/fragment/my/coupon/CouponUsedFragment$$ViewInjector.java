/*
 * Binds CouponUsedFragment's four view fields to views found by id in an inflated layout, and
 * clears them again. inject looks up each view through the Finder, casts it to the field's type,
 * and gives the no network layout a click listener that calls the fragment's refresh(). reset
 * nulls the same four fields, so inject and reset must name the same set.
 */
package com.garvomex.mengqu.fragment.my.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class CouponUsedFragment$$ViewInjector<T extends com.garvomex.mengqu.fragment.my.coupon.CouponUsedFragment> implements ButterKnife.Injector<T> {
    public CouponUsedFragment$$ViewInjector() {
    }

    /**
     * The text passed with each id names the field, and for the no network layout the method too,
     * in the exception findRequiredView or castView throws when the view is missing or has the
     * wrong type. These names differ from the fragment's field names.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView_6, "field 'mFragmentCouponUsedRv'"), R.id.recyclerView_6, "field 'mFragmentCouponUsedRv'");
        target.refreshView = (XRefreshView)finder.castView((View)finder.findRequiredView(source, R.id.refreshView_3, "field 'mFragmentCouponUsedXrv'"), R.id.refreshView_3, "field 'mFragmentCouponUsedXrv'");
        View view = (View)finder.findRequiredView(source, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.noNetworkLayout = (LinearLayout)finder.castView(view, R.id.noNetworkLayout_2, "field 'mLlNoNetworkLayout'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so quick repeated taps on the no network layout start one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh();
            }
        });
        target.couponNullLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.couponNullLayout, "field 'mLlCouponNullLayout'"), R.id.couponNullLayout, "field 'mLlCouponNullLayout'");
    }

    /**
     * Runs from the fragment's onDestroyView. Afterwards the late request callbacks and delayed
     * runnables in the fragment find these four fields null.
     */
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshView = null;
        target.noNetworkLayout = null;
        target.couponNullLayout = null;
    }
}
