package com.garvomex.mengqu.activity.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131690764, "field 'mIvAboutUsBack' and method 'onViewClicked'");
    target.ivAboutUsBack = (ImageView) finder.castView(view, 2131690764, "field 'mIvAboutUsBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppVersionName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131690765, "field 'mTvAppVersionName'"), 2131690765, "field 'mTvAppVersionName'");
    view = (View) finder.findRequiredView(source, 2131690766, "field 'mTvCheckUpdate' and method 'onViewClicked'");
    target.tvCheckUpdate = (TextView) finder.castView(view, 2131690766, "field 'mTvCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, 2131690767, "field 'mTvPrivacyStatement' and method 'onViewClicked'");
    target.tvPrivacyStatement = (TextView) finder.castView(view, 2131690767, "field 'mTvPrivacyStatement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAboutUsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131690763, "field 'mLlAboutUsLayout'"), 2131690763, "field 'mLlAboutUsLayout'");
  }

  @Override
  public void reset(T target) {
    target.ivAboutUsBack = null;
    target.tvAppVersionName = null;
    target.tvCheckUpdate = null;
    target.tvPrivacyStatement = null;
    target.llAboutUsLayout = null;
  }
}
