/*
 * Binds the like-message screen's title bar, list, refresh layout and empty-state text to the
 * activity's fields and routes back-arrow taps to goBack. reset nulls those six fields when the
 * binding is released.
 */
package com.garvomex.mengqu.activity.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvomex.mengqu.R;

public class NewMessageLikeActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageLikeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is kept in a local so it can be both stored and given a debounced listener
    // that ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitleBarCenter = finder.castView(finder.<View>findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = finder.castView(finder.<View>findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    // Each required view is looked up in source and cast to its field's type. The description
    // string is what ButterKnife reports if that fails.
    target.newMessageLikeActivityRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageLikeActivityRecyclerView, "field 'newMessageLikeActivityRecyclerView'"), R.id.newMessageLikeActivityRecyclerView, "field 'newMessageLikeActivityRecyclerView'");
    target.newMessageLikeActivitySmartRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageLikeActivitySmartRefreshLayout, "field 'newMessageLikeActivitySmartRefreshLayout'"), R.id.newMessageLikeActivitySmartRefreshLayout, "field 'newMessageLikeActivitySmartRefreshLayout'");
    target.newMessageLikeActivityNolike = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageLikeActivityNolike, "field 'newMessageLikeActivityNolike'"), R.id.newMessageLikeActivityNolike, "field 'newMessageLikeActivityNolike'");
  }

  /**
   * Clears every field set in inject, so the activity cannot use them after this without injecting
   * again.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.newMessageLikeActivityRecyclerView = null;
    target.newMessageLikeActivitySmartRefreshLayout = null;
    target.newMessageLikeActivityNolike = null;
  }
}
