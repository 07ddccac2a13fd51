package com.garvomex.mengqu.activity.social.moment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RechargeCenterActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.RechargeCenterActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBackButton = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'");
    target.titleCenterText = finder.castView(view, 2131689734, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, 2131689948, "field 'rechargeCenterActivityIntegral'");
    target.integralText = finder.castView(view, 2131689948, "field 'rechargeCenterActivityIntegral'");
    view = finder.findRequiredView(source, 2131689949, "field 'rechargeCenterActivityMengBiCount'");
    target.mengBiCountText = finder.castView(view, 2131689949, "field 'rechargeCenterActivityMengBiCount'");
    view = finder.findRequiredView(source, 2131689950, "field 'rechargeCenterActivityRecyclerView'");
    target.rechargeRecyclerView = finder.castView(view, 2131689950, "field 'rechargeCenterActivityRecyclerView'");
  }

  @Override public void reset(T target) {
    target.titleBackButton = null;
    target.titleCenterText = null;
    target.titleLayout = null;
    target.integralText = null;
    target.mengBiCountText = null;
    target.rechargeRecyclerView = null;
  }
}
