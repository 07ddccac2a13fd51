/*
 * Binds the follow-list screen's views to the activity's fields and routes back-arrow taps to
 * goBack, then clears those fields again in reset. inject looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. The activity must call it
 * after its layout is set and before it touches any of these fields. reset drops the view
 * references once the target is done with them.
 */
package com.garvomex.mengqu.activity.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvomex.mengqu.R;

/**
 * Typed to the follow activity so each assignment writes straight to its package-visible fields,
 * which is why those fields cannot be private.
 */
public class NewMessageFollowActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageFollowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is held in a local so the same view can be stored and given a listener. The
    // description string is what ButterKnife reports if the view is missing.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap does not reach goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitleBarCenter = finder.castView(finder.<View>findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.rlTitleLayout = finder.castView(finder.<View>findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
    // Each view is looked up in source and cast to its field's type. A missing id or a view of the
    // wrong type makes ButterKnife fail with the field description given.
    target.newMessageFollowActivityRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageFollowActivityRecyclerView, "field 'newMessageFollowActivityRecyclerView'"), R.id.newMessageFollowActivityRecyclerView, "field 'newMessageFollowActivityRecyclerView'");
    target.newMessageFollowActivitySmartRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageFollowActivitySmartRefreshLayout, "field 'newMessageFollowActivitySmartRefreshLayout'"), R.id.newMessageFollowActivitySmartRefreshLayout, "field 'newMessageFollowActivitySmartRefreshLayout'");
    target.newMessageFollowActivitySortText = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageFollowActivitySortText, "field 'newMessageFollowActivitySortText'"), R.id.newMessageFollowActivitySortText, "field 'newMessageFollowActivitySortText'");
    target.newMessageFollowActivitySort = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageFollowActivitySort, "field 'newMessageFollowActivitySort'"), R.id.newMessageFollowActivitySort, "field 'newMessageFollowActivitySort'");
    target.newMessageFollowActivityLinearLayout = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageFollowActivityLinearLayout, "field 'newMessageFollowActivityLinearLayout'"), R.id.newMessageFollowActivityLinearLayout, "field 'newMessageFollowActivityLinearLayout'");
    target.newMessageFansActivityNoFollow = finder.castView(finder.<View>findRequiredView(source, R.id.newMessageFansActivityNoFollow, "field 'newMessageFansActivityNoFollow'"), R.id.newMessageFansActivityNoFollow, "field 'newMessageFansActivityNoFollow'");
  }

  /**
   * Sets every field bound in inject back to null. The listener set on the back arrow is left on
   * that view.
   */
  @Override public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.rlTitleLayout = null;
    target.newMessageFollowActivityRecyclerView = null;
    target.newMessageFollowActivitySmartRefreshLayout = null;
    target.newMessageFollowActivitySortText = null;
    target.newMessageFollowActivitySort = null;
    target.newMessageFollowActivityLinearLayout = null;
    target.newMessageFansActivityNoFollow = null;
  }
}
