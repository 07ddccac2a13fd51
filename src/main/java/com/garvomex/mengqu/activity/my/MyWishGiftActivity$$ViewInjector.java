/*
 * Binds the views of MyWishGiftActivity's layout to the activity's fields and wires three of them
 * to the activity's single onViewClicked handler. inject looks up each view by id in the source,
 * checks its type and stores it on the target. reset sets all eleven fields back to null so the
 * activity no longer refers to the views. Every lookup is required, so inject has to run after the
 * layout has been set.
 */
package com.garvomex.mengqu.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * Typed on the activity so the package-visible view fields can be assigned directly without
 * reflection.
 */
public class MyWishGiftActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.MyWishGiftActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is not in the
    // layout. A removed or renamed id therefore shows up here, not later as a null field.
    view = (View) finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView. A different widget under this id
    // fails here with the same description text.
    target.ivTitleBarBack = (ImageView) finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    // Views without a click handler are bound in one expression. The local view variable is only
    // reused where a listener also needs the view.
    target.tvTitleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.myWishGiftActivitySetWish, "field 'myWishGiftActivitySetWish' and method 'onViewClicked'");
    target.myWishGiftActivitySetWish = (ImageView) finder.castView(view, R.id.myWishGiftActivitySetWish, "field 'myWishGiftActivitySetWish'");
    // Uses the same routing as the back button: onViewClicked switches on the view id to tell the
    // three clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    target.myWishGiftActivityRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.myWishGiftActivityRecyclerView, "field 'myWishGiftActivityRecyclerView'"), R.id.myWishGiftActivityRecyclerView, "field 'myWishGiftActivityRecyclerView'");
    target.myWishGiftActivityAddAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myWishGiftActivityAddAddress, "field 'myWishGiftActivityAddAddress'"), R.id.myWishGiftActivityAddAddress, "field 'myWishGiftActivityAddAddress'");
    target.myWishGiftActivityNoAddressLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.myWishGiftActivityNoAddressLinearLayout, "field 'myWishGiftActivityNoAddressLinearLayout'"), R.id.myWishGiftActivityNoAddressLinearLayout, "field 'myWishGiftActivityNoAddressLinearLayout'");
    target.myWishGiftActivityAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myWishGiftActivityAddressTv, "field 'myWishGiftActivityAddressTv'"), R.id.myWishGiftActivityAddressTv, "field 'myWishGiftActivityAddressTv'");
    // The address row is the third clickable view, and its clicks go to the same handler.
    view = (View) finder.findRequiredView(source, R.id.myWishGiftActivityAddressLinearLayout, "field 'myWishGiftActivityAddressLinearLayout' and method 'onViewClicked'");
    target.myWishGiftActivityAddressLinearLayout = (LinearLayout) finder.castView(view, R.id.myWishGiftActivityAddressLinearLayout, "field 'myWishGiftActivityAddressLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    target.myWishGiftActivityAddressUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myWishGiftActivityAddressUserName, "field 'myWishGiftActivityAddressUserName'"), R.id.myWishGiftActivityAddressUserName, "field 'myWishGiftActivityAddressUserName'");
    target.myWishGiftActivityAddressPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myWishGiftActivityAddressPhoneNumber, "field 'myWishGiftActivityAddressPhoneNumber'"), R.id.myWishGiftActivityAddressPhoneNumber, "field 'myWishGiftActivityAddressPhoneNumber'");
  }

  @Override
  public void reset(T target) {
    // Clears exactly the fields that inject sets. A field added to inject belongs here as well.
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.myWishGiftActivitySetWish = null;
    target.myWishGiftActivityRecyclerView = null;
    target.myWishGiftActivityAddAddress = null;
    target.myWishGiftActivityNoAddressLinearLayout = null;
    target.myWishGiftActivityAddressTv = null;
    target.myWishGiftActivityAddressLinearLayout = null;
    target.myWishGiftActivityAddressUserName = null;
    target.myWishGiftActivityAddressPhoneNumber = null;
  }
}
