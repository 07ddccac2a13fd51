/*
 * Binds the about page's views to an AboutUsActivity. inject looks up each view by id in source
 * through the finder, casts it to its field's type and stores it on the target. It also wires the
 * back icon, the check-update text and the privacy text to the target's onViewClicked. reset
 * clears the same five fields, undoing what inject set.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent from
    // the layout, and the quoted text only names the field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.ivAboutUsBack, "field 'mIvAboutUsBack' and method 'onViewClicked'");
    target.ivAboutUsBack = (ImageView) finder.castView(view, R.id.ivAboutUsBack, "field 'mIvAboutUsBack'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled. All three clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppVersionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAppVersionName, "field 'mTvAppVersionName'"), R.id.tvAppVersionName, "field 'mTvAppVersionName'");
    view = (View) finder.findRequiredView(source, R.id.tvCheckUpdate, "field 'mTvCheckUpdate' and method 'onViewClicked'");
    target.tvCheckUpdate = (TextView) finder.castView(view, R.id.tvCheckUpdate, "field 'mTvCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvPrivacyStatement, "field 'mTvPrivacyStatement' and method 'onViewClicked'");
    target.tvPrivacyStatement = (TextView) finder.castView(view, R.id.tvPrivacyStatement, "field 'mTvPrivacyStatement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAboutUsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAboutUsLayout, "field 'mLlAboutUsLayout'"), R.id.llAboutUsLayout, "field 'mLlAboutUsLayout'");
  }

  @Override
  public void reset(T target) {
    // Nulling the fields stops the target holding its views. Any use of them before another inject
    // throws NullPointerException.
    target.ivAboutUsBack = null;
    target.tvAppVersionName = null;
    target.tvCheckUpdate = null;
    target.tvPrivacyStatement = null;
    target.llAboutUsLayout = null;
  }
}
