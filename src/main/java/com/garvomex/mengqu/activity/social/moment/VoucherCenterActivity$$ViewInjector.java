/*
 * Binds the voucher center screen's views to fields of a VoucherCenterActivity and routes taps on
 * eight of them to its onViewClicked method. inject finds each view by resource id in the given
 * source, casts it to the field's declared type and stores it, so it needs the layout to be in
 * place first. reset later clears every field that inject filled. Every tap listener forwards the
 * tapped view itself, which lets onViewClicked tell the controls apart by their ids.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.garvomex.mengqu.R;

/**
 * The type bound T extends VoucherCenterActivity lets the same binder fill a subclass of the
 * activity, reaching the package-visible fields directly from this package.
 */
public class VoucherCenterActivity$$ViewInjector<T extends VoucherCenterActivity> implements ButterKnife.Injector<T> {
   /**
    * Fills 22 fields and adds listeners to two further views. findRequiredView raises an exception
    * carrying the description string when an id is absent from source, and castView reports a type
    * mismatch under the same description. A layout change that drops or retypes any of these ids
    * therefore fails at binding time rather than at first use.
    */
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // The looked-up view is kept in the local so one lookup both fills the field and receives
      // the listener. The local is reassigned for each later control that needs both.
      View view = (View)finder.findRequiredView(source, R.id.ivTitleBarBack, "field \'mIvTitleBarBack\' and method \'onViewClicked\'");
      target.titleBarBackImage = (ImageView)finder.castView(view, R.id.ivTitleBarBack, "field \'mIvTitleBarBack\'");
      // DebouncingOnClickListener ignores further taps until the current one has been dispatched,
      // so a quick double tap on back reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      target.voucherCenterLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.voucherCenterLayout, "field \'mLlVoucherCenterLayout\'"), R.id.voucherCenterLayout, "field \'mLlVoucherCenterLayout\'");
      target.titleBarCenterText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTitleBarCenter, "field \'mTvTitleBarCenter\'"), R.id.tvTitleBarCenter, "field \'mTvTitleBarCenter\'");
      target.titleBarRightText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTitleBarRight, "field \'mTvTitleBarRight\'"), R.id.tvTitleBarRight, "field \'mTvTitleBarRight\'");
      target.titleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlTitleLayout, "field \'mRlTitleLayout\'"), R.id.rlTitleLayout, "field \'mRlTitleLayout\'");
      // This field and the loading and error fields below are bound to the suffixed ids
      // noNetworkLayout_2, loadingView_2 and errorLayout_2, not to ids matching their names.
      target.noNetworkLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.noNetworkLayout_2, "field \'mLlNoNetworkLayout\'"), R.id.noNetworkLayout_2, "field \'mLlNoNetworkLayout\'");
      target.userNameText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.userNameText, "field \'mTvUserName\'"), R.id.userNameText, "field \'mTvUserName\'");
      target.userBalanceText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.userBalanceText, "field \'mTvUserBalance\'"), R.id.userBalanceText, "field \'mTvUserBalance\'");
      target.userInfoLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.userInfoLayout, "field \'mLlUserInfo\'"), R.id.userInfoLayout, "field \'mLlUserInfo\'");
      // Only the view is bound here; the activity attaches its grid layout manager and adapter
      // afterwards in initData.
      target.rechargeVoucherList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rechargeVoucherList, "field \'mRechargeVoucherRv\'"), R.id.rechargeVoucherList, "field \'mRechargeVoucherRv\'");
      target.wechatImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.wechatImage, "field \'mIvWechat\'"), R.id.wechatImage, "field \'mIvWechat\'");
      view = (View)finder.findRequiredView(source, R.id.selectWechatImage, "field \'mIvSelectWechat\' and method \'onViewClicked\'");
      target.selectWechatImage = (ImageView)finder.castView(view, R.id.selectWechatImage, "field \'mIvSelectWechat\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      target.aliPayImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.aliPayImage, "field \'mIvAliPay\'"), R.id.aliPayImage, "field \'mIvAliPay\'");
      view = (View)finder.findRequiredView(source, R.id.selectAliImage, "field \'mIvSelectAli\' and method \'onViewClicked\'");
      target.selectAliImage = (ImageView)finder.castView(view, R.id.selectAliImage, "field \'mIvSelectAli\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.agreeProtocolImage, "field \'mIvAgreeProtocol\' and method \'onViewClicked\'");
      target.agreeProtocolImage = (ImageView)finder.castView(view, R.id.agreeProtocolImage, "field \'mIvAgreeProtocol\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.checkProtocolsText, "field \'mTvCheckProtocols\' and method \'onViewClicked\'");
      target.checkProtocolsText = (TextView)finder.castView(view, R.id.checkProtocolsText, "field \'mTvCheckProtocols\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.rechargeButton, "field \'mBtnRecharge\' and method \'onViewClicked\'");
      target.rechargeButton = (Button)finder.castView(view, R.id.rechargeButton, "field \'mBtnRecharge\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      target.paymentLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.paymentLayout, "field \'mLlPaymentLayout\'"), R.id.paymentLayout, "field \'mLlPaymentLayout\'");
      target.rechargeLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.rechargeLayout, "field \'mLlRechargeLayout\'"), R.id.rechargeLayout, "field \'mLlRechargeLayout\'");
      target.loadingView = (LottieAnimationView)finder.castView((View)finder.findRequiredView(source, R.id.loadingView_2, "field \'mLavLoadingView\'"), R.id.loadingView_2, "field \'mLavLoadingView\'");
      target.agreeText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.agreeText, "field \'mTvAgree\'"), R.id.agreeText, "field \'mTvAgree\'");
      // The two reload views are wired for taps only and get no field, so the activity reaches
      // them solely through the id of the view passed to onViewClicked.
      target.errorLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.errorLayout_2, "field \'mLlErrorLayout\'"), R.id.errorLayout_2, "field \'mLlErrorLayout\'");
      ((View)finder.findRequiredView(source, R.id.mTvReload, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      ((View)finder.findRequiredView(source, R.id.mTvRetry, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
   }

   /**
    * Sets each of the 22 fields filled by inject back to null, in the same order, so the activity
    * stops holding the views. The listeners attached to those views are not removed here.
    */
   @Override
   public void reset(T target) {
      target.titleBarBackImage = null;
      target.voucherCenterLayout = null;
      target.titleBarCenterText = null;
      target.titleBarRightText = null;
      target.titleLayout = null;
      target.noNetworkLayout = null;
      target.userNameText = null;
      target.userBalanceText = null;
      target.userInfoLayout = null;
      target.rechargeVoucherList = null;
      target.wechatImage = null;
      target.selectWechatImage = null;
      target.aliPayImage = null;
      target.selectAliImage = null;
      target.agreeProtocolImage = null;
      target.checkProtocolsText = null;
      target.rechargeButton = null;
      target.paymentLayout = null;
      target.rechargeLayout = null;
      target.loadingView = null;
      target.agreeText = null;
      target.errorLayout = null;
   }
}
