package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds GiftRankingActivity's views by id. Each view is required, so a layout missing any of them
 * fails inside inject.
 */
public class GiftRankingActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.GiftRankingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    // The back icon calls goBack(), which finishes the activity. The debouncing listener drops
    // rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goBack();
        }
      });
    target.titleBarCenter = finder.castView(
        finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
    target.titleLayout = finder.castView(
        finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
    target.rankingRecyclerView = finder.castView(
        finder.findRequiredView(source, 2131689796, "field 'giftRankingActivityOutRecyclerView'"), 2131689796, "field 'giftRankingActivityOutRecyclerView'");
    target.rankingRefreshLayout = finder.castView(
        finder.findRequiredView(source, 2131689795, "field 'giftRankingActivityOutSmartRefreshLayout'"), 2131689795, "field 'giftRankingActivityOutSmartRefreshLayout'");
  }

  /**
   * Clears exactly the fields inject sets, so keep the two lists matched.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarCenter = null;
    target.titleLayout = null;
    target.rankingRecyclerView = null;
    target.rankingRefreshLayout = null;
  }
}
