/*
 * Binds SonCommentActivity's view fields to the views in its layout, and clears them again. inject
 * looks up each required view by its resource id, casts it to the field's type and stores it on
 * the target. The back button also gets a click handler that calls target.back(). reset sets the
 * same fields to null, so it only makes sense after inject, and the target must not touch those
 * views afterwards.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

/**
 * Typed on T so the same binder serves SonCommentActivity and any subclass, and it reaches the
 * activity's package-visible fields directly.
 */
public class SonCommentActivity$$ViewInjector<T extends SonCommentActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs once the layout is set, since every lookup goes through source. A missing view makes
   * findRequiredView fail with the quoted description naming the field, so the layout must contain
   * every id used here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is kept both as a field and as a click source, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a quick double tap calls back(), and thus finish(), once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, R.id.rlTitleLayout, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, R.id.userImageView, "field 'sonCommentActivityUserImageView'");
    target.userImageView = finder.castView(view, R.id.userImageView, "field 'sonCommentActivityUserImageView'");
    view = finder.findRequiredView(source, R.id.userNickName, "field 'sonCommentActivityUserNikeName'");
    target.userNickName = finder.castView(view, R.id.userNickName, "field 'sonCommentActivityUserNikeName'");
    view = finder.findRequiredView(source, R.id.userCommentDate, "field 'sonCommentActivityUserCommentDate'");
    target.userCommentDate = finder.castView(view, R.id.userCommentDate, "field 'sonCommentActivityUserCommentDate'");
    view = finder.findRequiredView(source, R.id.userFabulousImageView, "field 'sonCommentActivityUserFabulousImageView'");
    target.userFabulousImageView = finder.castView(view, R.id.userFabulousImageView, "field 'sonCommentActivityUserFabulousImageView'");
    view = finder.findRequiredView(source, R.id.userFabulousCount, "field 'sonCommentActivityUserFabulousCount'");
    target.userFabulousCount = finder.castView(view, R.id.userFabulousCount, "field 'sonCommentActivityUserFabulousCount'");
    view = finder.findRequiredView(source, R.id.userCommentContent, "field 'sonCommentActivityUserCommentContent'");
    target.userCommentContent = finder.castView(view, R.id.userCommentContent, "field 'sonCommentActivityUserCommentContent'");
    view = finder.findRequiredView(source, R.id.recyclerView_2, "field 'sonCommentActivityRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_2, "field 'sonCommentActivityRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout_4, "field 'sonCommentActivitySmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout_4, "field 'sonCommentActivitySmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.commentEdit = finder.castView(view, R.id.etComment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.sendCommentButton_2, "field 'btnSendComment'");
    target.sendButton = finder.castView(view, R.id.sendCommentButton_2, "field 'btnSendComment'");
    view = finder.findRequiredView(source, R.id.commentLayout_2, "field 'rlCommentLayout'");
    target.commentLayout = finder.castView(view, R.id.commentLayout_2, "field 'rlCommentLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'sonCommentActivityScrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'sonCommentActivityScrollView'");
  }

  /**
   * Nulls exactly the fifteen fields set in inject, in the same order, so the activity holds no
   * references to its views. The click listener set on the back button stays on that view.
   */
  @Override public void reset(T target) {
    target.titleBarBack = null;
    target.titleBarCenter = null;
    target.titleLayout = null;
    target.userImageView = null;
    target.userNickName = null;
    target.userCommentDate = null;
    target.userFabulousImageView = null;
    target.userFabulousCount = null;
    target.userCommentContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.commentEdit = null;
    target.sendButton = null;
    target.commentLayout = null;
    target.scrollView = null;
  }
}
