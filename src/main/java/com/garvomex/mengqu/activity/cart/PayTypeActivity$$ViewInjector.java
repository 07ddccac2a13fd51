/*
 * Binds the nine view fields of PayTypeActivity from its layout and wires up click handling; it is
 * the ButterKnife injector that ButterKnife.inject(this) uses in onCreate. inject looks up each
 * view by resource id, casts it to the field's type and stores it on the target. Four of the views
 * (the title bar image, the confirm button and the two payment-method rows) send their clicks to
 * the single target.onViewClicked, which tells them apart by view id. reset clears the same fields
 * again.
 */
package com.garvomex.mengqu.activity.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class PayTypeActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.cart.PayTypeActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws an exception naming the quoted field when the id is
     * missing from the layout, so the layout must contain all nine ids before this runs; one view
     * variable is reused for every lookup.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_title_bar_image, "field 'titleBarImageView' and method 'onViewClicked'");
      target.titleBarImage = finder.castView(view, R.id.iv_title_bar_image, "field 'titleBarImageView'");
      // DebouncingOnClickListener filters clicks that arrive back to back before it calls
      // onViewClicked.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_title_bar_center_text, "field 'titleBarCenterText'");
      target.titleBarCenterText = finder.castView(view, R.id.tv_title_bar_center_text, "field 'titleBarCenterText'");
    view = (View) finder.findRequiredView(source, R.id.rl_title_bar_layout, "field 'rlTitleLayout'");
      target.titleLayout = finder.castView(view, R.id.rl_title_bar_layout, "field 'rlTitleLayout'");
    // The confirm button starts the prepay request through the same onViewClicked entry point as
    // the other clickable views.
    view = (View) finder.findRequiredView(source, R.id.pay_style_confirm, "field 'payStyleConfirm' and method 'onViewClicked'");
      target.payConfirmButton = finder.castView(view, R.id.pay_style_confirm, "field 'payStyleConfirm'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Tapping either payment row selects that method, and onViewClicked then swaps the icons of
    // the two check images bound below.
    view = (View) finder.findRequiredView(source, R.id.pay_style_zhiFuBao, "field 'payStyleZhuFuBao' and method 'onViewClicked'");
      target.alipayStyleLayout = finder.castView(view, R.id.pay_style_zhiFuBao, "field 'payStyleZhuFuBao'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.pay_style_weixin, "field 'payStyleWeiXin' and method 'onViewClicked'");
      target.wechatStyleLayout = finder.castView(view, R.id.pay_style_weixin, "field 'payStyleWeiXin'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.pay_style_zhiFuBao_image, "field 'payStyleZhiFuBaoImage'");
      target.alipayCheckImage = finder.castView(view, R.id.pay_style_zhiFuBao_image, "field 'payStyleZhiFuBaoImage'");
    view = (View) finder.findRequiredView(source, R.id.pay_style_weixin_image, "field 'payStyleWeiXinImage'");
      target.wechatCheckImage = finder.castView(view, R.id.pay_style_weixin_image, "field 'payStyleWeiXinImage'");
    // payTypeLayout is only used in initData, to set the page background.
    view = (View) finder.findRequiredView(source, R.id.pay_type_activity_style, "field 'payTypeActivityStyle'");
      target.payTypeLayout = finder.castView(view, R.id.pay_type_activity_style, "field 'payTypeActivityStyle'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer refers to the views; the fields
   * must not be used again until inject runs.
   */
  @Override public void reset(T target) {
    target.titleBarImage = null;
    target.titleBarCenterText = null;
    target.titleLayout = null;
    target.payConfirmButton = null;
    target.alipayStyleLayout = null;
    target.wechatStyleLayout = null;
    target.alipayCheckImage = null;
    target.wechatCheckImage = null;
    target.payTypeLayout = null;
  }
}
