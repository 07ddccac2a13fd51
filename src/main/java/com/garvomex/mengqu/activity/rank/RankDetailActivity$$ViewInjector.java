/*
 * Binds the six view fields of RankDetailActivity to views found by id in the source and routes
 * taps on the back arrow to the activity's onViewClicked. inject has to run after the activity's
 * layout is set, because every id is looked up as a required view and a missing one fails with the
 * description string given here. reset nulls the same six fields so the activity stops referring
 * to its views.
 */
package com.garvomex.mengqu.activity.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.largeimage.LargeImageView;
import com.garvomex.mengqu.R;

public class RankDetailActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.rank.RankDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow serves both a field and a click binding, so it is looked up once and kept in
    // a local for both.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so one burst of taps reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.tvTitleBarRight = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'tvTitleBarRight'"), R.id.tvTitleBarRight, "field 'tvTitleBarRight'");
    target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.rankDetailActivityRv = finder.castView(finder.findRequiredView(source, R.id.rankDetailActivityRv, "field 'rankDetailActivityRv'"), R.id.rankDetailActivityRv, "field 'rankDetailActivityRv'");
    // castView converts each found view to the declared field type, here the LargeImageView that
    // shows the topic image.
    target.rankDetailActivityAdapterItemIv = finder.castView(finder.findRequiredView(source, R.id.rankDetailActivityAdapterItemIv, "field 'rankDetailActivityAdapterItemIv'"), R.id.rankDetailActivityAdapterItemIv, "field 'rankDetailActivityAdapterItemIv'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the back-arrow view itself.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.tvTitleBarRight = null;
    target.rlTitleLayout = null;
    target.rankDetailActivityRv = null;
    target.rankDetailActivityAdapterItemIv = null;
  }
}
