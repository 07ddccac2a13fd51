/*
 * Binds ten views of the gift screen to the activity's fields. It routes the back arrow to goBack
 * and the two text views tvWishGift and tvDynamicGift to onViewClicked. inject must run after the
 * activity's layout is set, since it finds each view by id in source. reset later clears all ten
 * fields.
 */
package com.garvomex.mengqu.activity.social.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class NewMessageGiftActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageGiftActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitleBarCenter = finder.castView(finder.<View>findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = finder.castView(finder.<View>findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    // tvWishGift and tvDynamicGift both pass the tapped view to the same onViewClicked, so the
    // activity must tell them apart by that view, for example by its id.
    view = finder.findRequiredView(source, R.id.tvWishGift, "field 'tvWishGift' and method 'onViewClicked'");
    target.tvWishGift = finder.castView(view, R.id.tvWishGift, "field 'tvWishGift'");
    // Each tap goes through a debouncing listener, so a fast repeat tap on either view is dropped
    // instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDynamicGift, "field 'tvDynamicGift' and method 'onViewClicked'");
    target.tvDynamicGift = finder.castView(view, R.id.tvDynamicGift, "field 'tvDynamicGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound with no listener. A missing id or a view of the wrong type
    // makes ButterKnife fail with the field description given.
    target.framelayout = finder.castView(finder.<View>findRequiredView(source, R.id.framelayout, "field 'framelayout'"), R.id.framelayout, "field 'framelayout'");
    target.tvTitleBarRight = finder.castView(finder.<View>findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'"), R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    target.ivWishGift = finder.castView(finder.<View>findRequiredView(source, R.id.ivWishGift, "field 'ivWishGift'"), R.id.ivWishGift, "field 'ivWishGift'");
    target.ivDynamicGift = finder.castView(finder.<View>findRequiredView(source, R.id.ivDynamicGift, "field 'ivDynamicGift'"), R.id.ivDynamicGift, "field 'ivDynamicGift'");
    target.tvDynamicGiftCount = finder.castView(finder.<View>findRequiredView(source, R.id.tvDynamicGiftCount, "field 'tvDynamicGiftCount'"), R.id.tvDynamicGiftCount, "field 'tvDynamicGiftCount'");
  }

  /**
   * Drops the references to all ten bound views. Click listeners already set on those views are
   * left in place.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.tvWishGift = null;
    target.tvDynamicGift = null;
    target.framelayout = null;
    target.tvTitleBarRight = null;
    target.ivWishGift = null;
    target.ivDynamicGift = null;
    target.tvDynamicGiftCount = null;
  }
}
