package com.garvomex.mengqu.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyWishGiftActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.my.MyWishGiftActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = (ImageView) finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTitleBarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
    view = (View) finder.findRequiredView(source, 2131689830, "field 'myWishGiftActivitySetWish' and method 'onViewClicked'");
    target.myWishGiftActivitySetWish = (ImageView) finder.castView(view, 2131689830, "field 'myWishGiftActivitySetWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    target.myWishGiftActivityRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131689831, "field 'myWishGiftActivityRecyclerView'"), 2131689831, "field 'myWishGiftActivityRecyclerView'");
    target.myWishGiftActivityAddAddress = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689825, "field 'myWishGiftActivityAddAddress'"), 2131689825, "field 'myWishGiftActivityAddAddress'");
    target.myWishGiftActivityNoAddressLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131689824, "field 'myWishGiftActivityNoAddressLinearLayout'"), 2131689824, "field 'myWishGiftActivityNoAddressLinearLayout'");
    target.myWishGiftActivityAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689829, "field 'myWishGiftActivityAddressTv'"), 2131689829, "field 'myWishGiftActivityAddressTv'");
    view = (View) finder.findRequiredView(source, 2131689826, "field 'myWishGiftActivityAddressLinearLayout' and method 'onViewClicked'");
    target.myWishGiftActivityAddressLinearLayout = (LinearLayout) finder.castView(view, 2131689826, "field 'myWishGiftActivityAddressLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    target.myWishGiftActivityAddressUserName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689827, "field 'myWishGiftActivityAddressUserName'"), 2131689827, "field 'myWishGiftActivityAddressUserName'");
    target.myWishGiftActivityAddressPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, 2131689828, "field 'myWishGiftActivityAddressPhoneNumber'"), 2131689828, "field 'myWishGiftActivityAddressPhoneNumber'");
  }

  @Override
  public void reset(T target) {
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
