/*
 * Binds ContactUsActivity's eight view fields by resource id and attaches debounced click
 * listeners to the back image, the phone row and the QQ row. Each of these listeners calls
 * onViewClicked with the clicked view. Because all three share one handler, onViewClicked tells
 * them apart by view id, so the ids used here and in its switch must match. reset nulls every
 * field that inject assigned.
 */
package com.garvomex.mengqu.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class ContactUsActivity$$ViewInjector<T extends ContactUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each clickable item: it is looked up once, cast into the
    // field, then given its listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.title_bar_image_view, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.title_bar_image_view, "field 'titleBarImageView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Views without a click handler are looked up and cast in one expression. A missing id still
    // fails through findRequiredView.
    target.titleBarCenterText = finder.castView(finder.findRequiredView(source, R.id.title_bar_center_text, "field 'titleBarCenterText'"), R.id.title_bar_center_text, "field 'titleBarCenterText'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.rl_contact_phone, "field 'rlContactPhone' and method 'onViewClicked'");
    target.rlContactPhone = finder.castView(view, R.id.rl_contact_phone, "field 'rlContactPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_contact_qq, "field 'rlContactQq' and method 'onViewClicked'");
    target.rlContactQq = finder.castView(view, R.id.rl_contact_qq, "field 'rlContactQq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.rlContactQqTitle = finder.castView(finder.findRequiredView(source, R.id.rl_contact_qq_title, "field 'rlContactQqTitle'"), R.id.rl_contact_qq_title, "field 'rlContactQqTitle'");
    target.rlContactPhoneTitle = finder.castView(finder.findRequiredView(source, R.id.rl_contact_phone_title, "field 'rlContactPhoneTitle'"), R.id.rl_contact_phone_title, "field 'rlContactPhoneTitle'");
    target.tvQqNumber = finder.castView(finder.findRequiredView(source, R.id.tv_qq_number, "field 'tvQqNumber'"), R.id.tv_qq_number, "field 'tvQqNumber'");
  }

  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
    target.rlContactPhone = null;
    target.rlContactQq = null;
    target.rlContactQqTitle = null;
    target.rlContactPhoneTitle = null;
    target.tvQqNumber = null;
  }
}
