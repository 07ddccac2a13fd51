/*
 * Binds the views of the RewardGiftListActivity layout into that activity's package-private fields
 * and wires their clicks; it is the binding run by ButterKnife.inject(this) in the activity.
 * inject looks up each view by id, casts it to the field's type and stores it. The back button and
 * the no-network layout both forward clicks to the single onViewClicked method, which tells them
 * apart by view id. reset clears the same seven fields.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class RewardGiftListActivity$$ViewInjector<T extends RewardGiftListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is missing from
    // the inflated layout. The quoted text only feeds that error message, so it need not match the
    // field name.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'");
    // The debouncing listener ignores rapid repeat taps, so one burst cannot call finish() or a
    // reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_text, "field 'mTvTitleBarText'"), R.id.tv_title_bar_text, "field 'mTvTitleBarText'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'"), R.id.rl_title_layout, "field 'mRlTitleLayout'");
    target.rewardGiftList = finder.castView(finder.findRequiredView(source, R.id.rv_reward_gift_list, "field 'mRewardGiftListRv'"), R.id.rv_reward_gift_list, "field 'mRewardGiftListRv'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.xrv_reward_gift_list, "field 'mRewardGiftListXrv'"), R.id.xrv_reward_gift_list, "field 'mRewardGiftListXrv'");
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.noNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = finder.castView(finder.findRequiredView(source, R.id.lav_loading_view, "field 'mLavLoadingView'"), R.id.lav_loading_view, "field 'mLavLoadingView'");
  }

  /**
   * Nulls exactly the fields that inject sets. Any code that runs after this must expect these
   * views to be null.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarText = null;
    target.titleLayout = null;
    target.rewardGiftList = null;
    target.refreshView = null;
    target.noNetworkLayout = null;
    target.loadingView = null;
  }
}
