/*
 * Binds the views of the user-information screen onto an UpdateUserInformationActivity and routes
 * their clicks back to it. inject runs once against a source, looks up each required view by
 * resource id, casts it to the field's declared type and assigns it. Views tied to the click
 * handler also get a debouncing listener that forwards the clicked view. reset clears every field
 * inject set, so the activity drops its references to the views. The quoted descriptions are used
 * only in the error raised when the layout lacks an id or holds a view of another type.
 */
package com.garvomex.mengqu.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class UpdateUserInformationActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.setting.UpdateUserInformationActivity>
    implements ButterKnife.Injector<T> {

  /**
   * Must run after the layout is set on the source, because each required lookup fails rather than
   * returning null when an id is missing; the single local view is reused for every binding in
   * turn.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // The same view instance becomes both the field and the click source, so the listener below
    // sits on exactly the view the field holds.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "field 'titlebarImageview' and method 'onViewClicked'");
    target.titlebarImageview = finder.castView(view, R.id.iv_titlebar_back, "field 'titlebarImageview'");
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap on back or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'titlebarRightText' and method 'onViewClicked'");
    target.titlebarRightText = finder.castView(view, R.id.tv_titlebar_right, "field 'titlebarRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    // The title text and title container are only bound, with no click handling.
    view = finder.findRequiredView(source, R.id.tv_titlebar_center, "field 'titlebarCenterText'");
    target.titlebarCenterText = finder.castView(view, R.id.tv_titlebar_center, "field 'titlebarCenterText'");

    view = finder.findRequiredView(source, R.id.rl_titile_layout, "field 'rlTitileLayout'");
    target.rlTitileLayout = finder.castView(view, R.id.rl_titile_layout, "field 'rlTitileLayout'");

    view = finder.findRequiredView(source, R.id.update_message_image, "field 'updateMessageImage' and method 'onViewClicked'");
    target.updateMessageImage = finder.castView(view, R.id.update_message_image, "field 'updateMessageImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.update_message_ID, "field 'updateMessageID' and method 'onViewClicked'");
    target.updateMessageID = finder.castView(view, R.id.update_message_ID, "field 'updateMessageID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.update_message_phone, "field 'updateMessagePhone' and method 'onViewClicked'");
    target.updateMessagePhone = finder.castView(view, R.id.update_message_phone, "field 'updateMessagePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    // The nickname field gets a click listener like the ID and phone views, but onViewClicked has
    // no case for any of the three, so their clicks change nothing.
    view = finder.findRequiredView(source, R.id.update_message_nicheng, "field 'updateMessageNicheng' and method 'onViewClicked'");
    target.updateMessageNicheng = finder.castView(view, R.id.update_message_nicheng, "field 'updateMessageNicheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.update_message_xex_nv, "field 'updateMessageXexNv' and method 'onViewClicked'");
    target.updateMessageXexNv = finder.castView(view, R.id.update_message_xex_nv, "field 'updateMessageXexNv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.update_message_xex_nan, "field 'updateMessageXexNan' and method 'onViewClicked'");
    target.updateMessageXexNan = finder.castView(view, R.id.update_message_xex_nan, "field 'updateMessageXexNan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.update_message_birthday, "field 'updateMessageBirthday' and method 'onViewClicked'");
    target.updateMessageBirthday = finder.castView(view, R.id.update_message_birthday, "field 'updateMessageBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        target.onViewClicked(view);
      }
    });

    // The two sex indicator images are plain fields; clicks arrive on the rows that contain them,
    // and onViewClicked swaps these images' backgrounds.
    view = finder.findRequiredView(source, R.id.nvsex, "field 'nvsex'");
    target.nvsex = finder.castView(view, R.id.nvsex, "field 'nvsex'");

    view = finder.findRequiredView(source, R.id.nansex, "field 'nansex'");
    target.nansex = finder.castView(view, R.id.nansex, "field 'nansex'");

    view = finder.findRequiredView(source, R.id.ll_personal_center_layout, "field 'mLlPersonalCenterLayout'");
    target.mLlPersonalCenterLayout = finder.castView(view, R.id.ll_personal_center_layout, "field 'mLlPersonalCenterLayout'");

    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.mLlNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view
      ) {
        // This listener calls the no-argument onViewClicked overload rather than the switch-based
        // one, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls the same fields inject assigns, in the same order; the listeners stay attached to the
   * views themselves.
   */
  @Override
  public void reset(T target) {
    target.titlebarImageview = null;
    target.titlebarRightText = null;
    target.titlebarCenterText = null;
    target.rlTitileLayout = null;
    target.updateMessageImage = null;
    target.updateMessageID = null;
    target.updateMessagePhone = null;
    target.updateMessageNicheng = null;
    target.updateMessageXexNv = null;
    target.updateMessageXexNan = null;
    target.updateMessageBirthday = null;
    target.nvsex = null;
    target.nansex = null;
    target.mLlPersonalCenterLayout = null;
    target.mLlNoNetworkLayout = null;
  }
}
