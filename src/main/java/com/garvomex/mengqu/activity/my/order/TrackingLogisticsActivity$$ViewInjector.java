/*
 * Binds the logistics screen's title bar, trace list, shipper-name and tracking-code texts, and
 * outer scroll view into the activity. It also routes back-button clicks to back(). inject must
 * run after the layout is set, and reset clears the seven fields it assigned.
 */
package com.garvomex.mengqu.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class TrackingLogisticsActivity$$ViewInjector<T extends TrackingLogisticsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view is looked up once into a local, so the same instance both fills the field
        // and gets the listener.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'titleBarImageView' and method 'onViewClicked'");
        target.titleBarImageView = finder.castView(view, R.id.ivTitleBarBack, "field 'titleBarImageView'");
        // The target is captured as final so the click handler can call back() on it later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'titleBarCenterText'"), R.id.tvTitleBarCenter, "field 'titleBarCenterText'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
        // The quoted labels use other field names and appear only in the failure message for a
        // missing id; they need not match the assigned fields.
        target.logisticsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.logisticsRecyclerView, "field 'wuLiuActivityRecyclerView'"), R.id.logisticsRecyclerView, "field 'wuLiuActivityRecyclerView'");
        target.shipperNameText = finder.castView(finder.findRequiredView(source, R.id.shipperNameText, "field 'wuLiuActivityShipperName'"), R.id.shipperNameText, "field 'wuLiuActivityShipperName'");
        target.logisticsCodeText = finder.castView(finder.findRequiredView(source, R.id.logisticsCodeText, "field 'wuLiuActivityLogisticsCode'"), R.id.logisticsCodeText, "field 'wuLiuActivityLogisticsCode'");
        target.logisticsScrollView = finder.castView(finder.findRequiredView(source, R.id.logisticsScrollView, "field 'wuLiuActivityScrollView'"), R.id.logisticsScrollView, "field 'wuLiuActivityScrollView'");
    }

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
