/*
 * Binds the recharge center screen's views to the activity's fields and wires the back button's
 * click, and can later drop those references again. inject looks up each id in the source, casts
 * the view to the field's type and stores it on the target; reset is the counterpart that clears
 * the same six fields.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class RechargeCenterActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so every id used here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBackButton = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.integralText, "field 'rechargeCenterActivityIntegral'");
    target.integralText = finder.castView(view, R.id.integralText, "field 'rechargeCenterActivityIntegral'");
    view = finder.findRequiredView(source, R.id.mengBiCountText, "field 'rechargeCenterActivityMengBiCount'");
    target.mengBiCountText = finder.castView(view, R.id.mengBiCountText, "field 'rechargeCenterActivityMengBiCount'");
    view = finder.findRequiredView(source, R.id.rechargeRecyclerView, "field 'rechargeCenterActivityRecyclerView'");
    target.rechargeRecyclerView = finder.castView(view, R.id.rechargeRecyclerView, "field 'rechargeCenterActivityRecyclerView'");
  }

  /**
   * Only the field references are cleared; the click listener set during inject stays on the back
   * button view.
   */
  @Override public void reset(T target) {
    target.titleBackButton = null;
    target.titleCenterText = null;
    target.titleLayout = null;
    target.integralText = null;
    target.mengBiCountText = null;
    target.rechargeRecyclerView = null;
  }
}
