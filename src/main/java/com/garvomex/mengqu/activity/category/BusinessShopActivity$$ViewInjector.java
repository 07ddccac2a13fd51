/*
 * Binds the views of a BusinessShopActivity's layout onto its fields and gives the two title-bar
 * icons a click handler. inject looks up each id through the finder, casts the view to the field's
 * type and stores it. Because findRequiredView is used, a missing id makes inject fail, and the
 * description string names the field in that error. reset nulls the same six fields so the target
 * keeps no view references.
 */
package com.garvomex.mengqu.activity.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class BusinessShopActivity$$ViewInjector<T extends BusinessShopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_shop_title_bar_image_view_back, "field 'businessShopTitleBarImageViewBack' and method 'onViewClicked'");
    target.titleBarBackImage = finder.castView(view, R.id.business_shop_title_bar_image_view_back, "field 'businessShopTitleBarImageViewBack'");
    // Back and share both route to target.onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.business_shop_title_bar_image_view_share, "field 'businessShopTitleBarImageViewShare' and method 'onViewClicked'");
    target.titleBarShareImage = finder.castView(view, R.id.business_shop_title_bar_image_view_share, "field 'businessShopTitleBarImageViewShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining four views get no listener. Their description strings are used only in error
    // messages, so the names there need not match the fields being set.
    view = finder.findRequiredView(source, R.id.business_shop_rv, "field 'businessShopRv'");
    target.recyclerView = finder.castView(view, R.id.business_shop_rv, "field 'businessShopRv'");
    view = finder.findRequiredView(source, R.id.business_shop_x_rv, "field 'businessShopXRv'");
    target.xRefreshView = finder.castView(view, R.id.business_shop_x_rv, "field 'businessShopXRv'");
    view = finder.findRequiredView(source, R.id.title_bar_center_text, "field 'mTvTitleBarCenter'");
    target.titleBarCenterText = finder.castView(view, R.id.title_bar_center_text, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_red, "field 'mTitlebarRed'");
    target.titleBarLayout = finder.castView(view, R.id.titlebar_red, "field 'mTitlebarRed'");
  }

  /**
   * Clears exactly the six fields that inject sets.
   */
  @Override public void reset(T target) {
    target.titleBarBackImage = null;
    target.titleBarShareImage = null;
    target.recyclerView = null;
    target.xRefreshView = null;
    target.titleBarCenterText = null;
    target.titleBarLayout = null;
  }
}
