/*
 * Binds the address list screen's view fields to views found by id in the given source, and routes
 * clicks on three of them (title bar image, no-network layout, add-address button) to the target's
 * onViewClicked. inject fills ten fields and reset nulls the same ten, so reset is the counterpart
 * that lets the target drop its view references. ButterKnife's findRequiredView throws when an id
 * is absent, so every id here must exist in the layout that source holds.
 */
package com.garvomex.mengqu.activity.my.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class AddressListActivity$$ViewInjector<T extends AddressListActivity> implements ButterKnife.Injector<T> {
  /**
   * The description strings name both the field and the method for clickable views, so an error
   * about a missing view points at both places that need it. The shared local view is cast and
   * given its listener before it is reassigned to the next clickable view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_image_view, "field 'titleBarImageView' and method 'onViewClicked'");
    target.titleBarImageView = finder.castView(view, R.id.title_bar_image_view, "field 'titleBarImageView'");
    // DebouncingOnClickListener filters rapid repeat clicks across the bound views, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // All three listeners call the same onViewClicked, which tells them apart by the id of
          // the view passed in.
          target.onViewClicked(v);
        }
      });
    // Views without a click handler are found and cast in one expression, with no need for the
    // shared local.
    target.titleBarCenterText = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_center_text, "field 'titleBarCenterText'"), R.id.title_bar_center_text, "field 'titleBarCenterText'");
    target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
    target.mLlAddressLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_layout, "field 'mLlAddressLayout'"), R.id.ll_address_layout, "field 'mLlAddressLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.mLlNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_new_address_button, "field 'addNewAddressButton' and method 'onViewClicked'");
    target.addNewAddressButton = finder.castView(view, R.id.add_new_address_button, "field 'addNewAddressButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.titleBarRightText = finder.castView((View) finder.findRequiredView(source, R.id.title_bar_right_text, "field 'titleBarRightText'"), R.id.title_bar_right_text, "field 'titleBarRightText'");
    target.addressListLv = finder.castView((View) finder.findRequiredView(source, R.id.address_list_lv, "field 'addressListLv'"), R.id.address_list_lv, "field 'addressListLv'");
    target.addressListActivityNoAddress = finder.castView((View) finder.findRequiredView(source, R.id.address_list_activity_no_address, "field 'addressListActivityNoAddress'"), R.id.address_list_activity_no_address, "field 'addressListActivityNoAddress'");
    target.addressListActivityAddressIconImage = finder.castView((View) finder.findRequiredView(source, R.id.address_list_activity_address_icon_image, "field 'addressListActivityAddressIconImage'"), R.id.address_list_activity_address_icon_image, "field 'addressListActivityAddressIconImage'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.titleBarImageView = null;
    target.titleBarCenterText = null;
    target.rlTitleLayout = null;
    target.mLlAddressLayout = null;
    target.mLlNoNetworkLayout = null;
    target.addNewAddressButton = null;
    target.titleBarRightText = null;
    target.addressListLv = null;
    target.addressListActivityNoAddress = null;
    target.addressListActivityAddressIconImage = null;
  }
}
