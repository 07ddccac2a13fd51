/*
 * Fills GiftRankingActivity's five view fields from its layout when ButterKnife.inject runs in
 * that activity's onCreate, and hooks the back icon to goBack; reset puts the same five fields
 * back to null.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class GiftRankingActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.moment.GiftRankingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView fails if the view is not of the field's type, so the layout must hold all five ids
    // with matching view types.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // The listener goes on the same View just stored in titleBarBack; DebouncingOnClickListener
    // drops a tap that arrives before it has re-enabled after the previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goBack();
        }
      });
    target.titleBarCenter = finder.castView(
        finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.titleLayout = finder.castView(
        finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.rankingRecyclerView = finder.castView(
        finder.findRequiredView(source, R.id.giftRankingActivityOutRecyclerView, "field 'giftRankingActivityOutRecyclerView'"), R.id.giftRankingActivityOutRecyclerView, "field 'giftRankingActivityOutRecyclerView'");
    target.rankingRefreshLayout = finder.castView(
        finder.findRequiredView(source, R.id.giftRankingActivityOutSmartRefreshLayout, "field 'giftRankingActivityOutSmartRefreshLayout'"), R.id.giftRankingActivityOutSmartRefreshLayout, "field 'giftRankingActivityOutSmartRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarCenter = null;
    target.titleLayout = null;
    target.rankingRecyclerView = null;
    target.rankingRefreshLayout = null;
  }
}
