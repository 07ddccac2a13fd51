package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds all seven views of TrackingLogisticsActivity. Each is required, and the description
 * strings appear only in the error raised when a view is missing.
 */
public class TrackingLogisticsActivity$$ViewInjector<T extends TrackingLogisticsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The back icon view is kept so it can receive the click listener as well as being cast
        // into the field.
        View view;
        view = finder.findRequiredView(source, 2131689733, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarImageView = finder.castView(view, 2131689733, "field 'titleBarImageView'");
        // A click on the title bar image finishes the activity through back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.titleBarCenterText = finder.castView(finder.findRequiredView(source, 2131689734, "field 'titleBarCenterText'"), 2131689734, "field 'titleBarCenterText'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        target.logisticsRecyclerView = finder.castView(finder.findRequiredView(source, 2131691659, "field 'wuLiuActivityRecyclerView'"), 2131691659, "field 'wuLiuActivityRecyclerView'");
        target.shipperNameText = finder.castView(finder.findRequiredView(source, 2131691657, "field 'wuLiuActivityShipperName'"), 2131691657, "field 'wuLiuActivityShipperName'");
        target.logisticsCodeText = finder.castView(finder.findRequiredView(source, 2131691658, "field 'wuLiuActivityLogisticsCode'"), 2131691658, "field 'wuLiuActivityLogisticsCode'");
        target.logisticsScrollView = finder.castView(finder.findRequiredView(source, 2131691656, "field 'wuLiuActivityScrollView'"), 2131691656, "field 'wuLiuActivityScrollView'");
    }

    /**
     * Nulls every bound view so that nothing still refers to them after the reset.
     */
    @Override
    public void reset(T target) {
        target.titleBarImageView = null;
        target.titleBarCenterText = null;
        target.titleLayout = null;
        target.logisticsRecyclerView = null;
        target.shipperNameText = null;
        target.logisticsCodeText = null;
        target.logisticsScrollView = null;
    }
}
