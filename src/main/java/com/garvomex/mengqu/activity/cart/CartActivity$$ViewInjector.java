/*
 * Binds CartActivity's three title-bar views to its fields by resource id and makes the back image
 * call finishActivity. reset clears those same three fields.
 */
package com.garvomex.mengqu.activity.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class CartActivity$$ViewInjector<T extends CartActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent from
    // the source layout.
    view = finder.findRequiredView(source, R.id.title_bar_image_view, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.title_bar_image_view, "field 'titleBarImageView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.finishActivity();
        }
      });
    target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.title_bar_center_text, "field 'titleBarCenterText'"), R.id.title_bar_center_text, "field 'titleBarCenterText'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
  }

  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
  }
}
