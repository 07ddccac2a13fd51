/*
 * Binds NewProductLauncherActivity's back arrow, title text, right-hand icon and title layout, and
 * routes back-arrow taps to onBackClicked; reset nulls those four fields. The activity relies on
 * the icon binding in onCreate to attach its share click handler, so inject has to run before that
 * setup.
 */
package com.garvomex.mengqu.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class NewProductLauncherActivity$$ViewInjector<T extends NewProductLauncherActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
    // The debouncing listener ignores a second tap in quick succession, so finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
    // Required: inject fails if the layout has no iv_title_bar_right.
    target.ivTitleBarRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'"), R.id.iv_title_bar_right, "field 'ivTitleBarRight'");
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
  }

  /**
   * Nulls every field that inject set.
   */
  public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.ivTitleBarRight = null;
    target.rlTitleLayout = null;
  }
}
