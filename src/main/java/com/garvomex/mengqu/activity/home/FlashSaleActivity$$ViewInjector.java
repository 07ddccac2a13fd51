/*
 * Binds FlashSaleActivity's back arrow, title text, right-hand icon and title layout, and sends
 * back-arrow taps to onBackClicked; reset nulls the four fields again. The right icon is only
 * bound here: its click handler is attached later by the activity, once the discount has loaded.
 */
package com.garvomex.mengqu.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class FlashSaleActivity$$ViewInjector<T extends FlashSaleActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'");
    // Debounced so that quick repeat taps on the arrow trigger finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
    // Required lookup: a layout without iv_title_bar_right makes inject fail.
    target.ivTitleBarRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_title_bar_right, "field 'mIvTitleBarRight'"), R.id.iv_title_bar_right, "field 'mIvTitleBarRight'");
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
  }

  /**
   * Clears all four references so the activity keeps no views after unbinding.
   */
  public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.ivTitleBarRight = null;
    target.rlTitleLayout = null;
  }
}
