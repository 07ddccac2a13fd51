package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each view by resource id to its field. findRequiredView throws if activity_son_comment
 * lacks any of these ids, and the quoted field name goes into that error.
 */
public class SonCommentActivity$$ViewInjector<T extends SonCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.titleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
    // The debouncing listener drops a click that arrives right after another one, so back() runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'");
    target.titleBarCenter = finder.castView(view, 2131689734, "field 'tvTitleBarCenter'");
    view = finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'");
    target.titleLayout = finder.castView(view, 2131689732, "field 'rlTitleLayout'");
    view = finder.findRequiredView(source, 2131690034, "field 'sonCommentActivityUserImageView'");
    target.userImageView = finder.castView(view, 2131690034, "field 'sonCommentActivityUserImageView'");
    view = finder.findRequiredView(source, 2131690035, "field 'sonCommentActivityUserNikeName'");
    target.userNickName = finder.castView(view, 2131690035, "field 'sonCommentActivityUserNikeName'");
    view = finder.findRequiredView(source, 2131690036, "field 'sonCommentActivityUserCommentDate'");
    target.userCommentDate = finder.castView(view, 2131690036, "field 'sonCommentActivityUserCommentDate'");
    view = finder.findRequiredView(source, 2131690037, "field 'sonCommentActivityUserFabulousImageView'");
    target.userFabulousImageView = finder.castView(view, 2131690037, "field 'sonCommentActivityUserFabulousImageView'");
    view = finder.findRequiredView(source, 2131690038, "field 'sonCommentActivityUserFabulousCount'");
    target.userFabulousCount = finder.castView(view, 2131690038, "field 'sonCommentActivityUserFabulousCount'");
    view = finder.findRequiredView(source, 2131690039, "field 'sonCommentActivityUserCommentContent'");
    target.userCommentContent = finder.castView(view, 2131690039, "field 'sonCommentActivityUserCommentContent'");
    view = finder.findRequiredView(source, 2131690040, "field 'sonCommentActivityRecyclerView'");
    target.recyclerView = finder.castView(view, 2131690040, "field 'sonCommentActivityRecyclerView'");
    view = finder.findRequiredView(source, 2131690032, "field 'sonCommentActivitySmartRefreshLayout'");
    target.refreshLayout = finder.castView(view, 2131690032, "field 'sonCommentActivitySmartRefreshLayout'");
    view = finder.findRequiredView(source, 2131689761, "field 'etComment'");
    target.commentEdit = finder.castView(view, 2131689761, "field 'etComment'");
    view = finder.findRequiredView(source, 2131689762, "field 'btnSendComment'");
    target.sendButton = finder.castView(view, 2131689762, "field 'btnSendComment'");
    view = finder.findRequiredView(source, 2131689760, "field 'rlCommentLayout'");
    target.commentLayout = finder.castView(view, 2131689760, "field 'rlCommentLayout'");
    view = finder.findRequiredView(source, 2131690033, "field 'sonCommentActivityScrollView'");
    target.scrollView = finder.castView(view, 2131690033, "field 'sonCommentActivityScrollView'");
  }

  /**
   * Nulls every bound field. Any view access after reset would hit null.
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
