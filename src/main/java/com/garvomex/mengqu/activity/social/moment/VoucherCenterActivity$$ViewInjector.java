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

/**
 * Binds the views of VoucherCenterActivity by resource id into its package-private fields, and
 * routes clicks to onViewClicked. Fields must stay non-private and in this package for these
 * assignments to compile.
 */
public class VoucherCenterActivity$$ViewInjector<T extends VoucherCenterActivity> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails with an exception if the layout lacks this id. The quoted text only
      // labels that error message and does not have to match the current field name.
      View view = (View)finder.findRequiredView(source, 2131689733, "field \'mIvTitleBarBack\' and method \'onViewClicked\'");
      target.titleBarBackImage = (ImageView)finder.castView(view, 2131689733, "field \'mIvTitleBarBack\'");
      // DebouncingOnClickListener ignores a click that arrives before the previous one has been
      // handled. This keeps a double tap from, for example, starting RechargeProtocolActivity
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      // Views without a listener are cast directly from the lookup result.
      target.voucherCenterLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131690076, "field \'mLlVoucherCenterLayout\'"), 2131690076, "field \'mLlVoucherCenterLayout\'");
      target.titleBarCenterText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131689734, "field \'mTvTitleBarCenter\'"), 2131689734, "field \'mTvTitleBarCenter\'");
      target.titleBarRightText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131690271, "field \'mTvTitleBarRight\'"), 2131690271, "field \'mTvTitleBarRight\'");
      target.titleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131689732, "field \'mRlTitleLayout\'"), 2131689732, "field \'mRlTitleLayout\'");
      target.noNetworkLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131690525, "field \'mLlNoNetworkLayout\'"), 2131690525, "field \'mLlNoNetworkLayout\'");
      target.userNameText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131690078, "field \'mTvUserName\'"), 2131690078, "field \'mTvUserName\'");
      target.userBalanceText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131690079, "field \'mTvUserBalance\'"), 2131690079, "field \'mTvUserBalance\'");
      target.userInfoLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131690077, "field \'mLlUserInfo\'"), 2131690077, "field \'mLlUserInfo\'");
      target.rechargeVoucherList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131690080, "field \'mRechargeVoucherRv\'"), 2131690080, "field \'mRechargeVoucherRv\'");
      target.wechatImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131690082, "field \'mIvWechat\'"), 2131690082, "field \'mIvWechat\'");
      // The local view is reused for each field that also takes a click listener, so it is
      // assigned before each castView and setOnClickListener pair.
      view = (View)finder.findRequiredView(source, 2131690083, "field \'mIvSelectWechat\' and method \'onViewClicked\'");
      target.selectWechatImage = (ImageView)finder.castView(view, 2131690083, "field \'mIvSelectWechat\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      target.aliPayImage = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131690084, "field \'mIvAliPay\'"), 2131690084, "field \'mIvAliPay\'");
      view = (View)finder.findRequiredView(source, 2131690085, "field \'mIvSelectAli\' and method \'onViewClicked\'");
      target.selectAliImage = (ImageView)finder.castView(view, 2131690085, "field \'mIvSelectAli\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = (View)finder.findRequiredView(source, 2131690086, "field \'mIvAgreeProtocol\' and method \'onViewClicked\'");
      target.agreeProtocolImage = (ImageView)finder.castView(view, 2131690086, "field \'mIvAgreeProtocol\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = (View)finder.findRequiredView(source, 2131690088, "field \'mTvCheckProtocols\' and method \'onViewClicked\'");
      target.checkProtocolsText = (TextView)finder.castView(view, 2131690088, "field \'mTvCheckProtocols\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      view = (View)finder.findRequiredView(source, 2131690090, "field \'mBtnRecharge\' and method \'onViewClicked\'");
      target.rechargeButton = (Button)finder.castView(view, 2131690090, "field \'mBtnRecharge\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      target.paymentLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131690081, "field \'mLlPaymentLayout\'"), 2131690081, "field \'mLlPaymentLayout\'");
      target.rechargeLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131690089, "field \'mLlRechargeLayout\'"), 2131690089, "field \'mLlRechargeLayout\'");
      // Required: the activity calls methods on loadingView in onResume and onPause without a null
      // check.
      target.loadingView = (LottieAnimationView)finder.castView((View)finder.findRequiredView(source, 2131689727, "field \'mLavLoadingView\'"), 2131689727, "field \'mLavLoadingView\'");
      target.agreeText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131690087, "field \'mTvAgree\'"), 2131690087, "field \'mTvAgree\'");
      target.errorLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131690522, "field \'mLlErrorLayout\'"), 2131690522, "field \'mLlErrorLayout\'");
      ((View)finder.findRequiredView(source, 2131690526, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
      ((View)finder.findRequiredView(source, 2131690524, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
   }

   /**
    * Clears every field bound by inject. After this, the activity's loadingView null checks take
    * the skip path.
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
