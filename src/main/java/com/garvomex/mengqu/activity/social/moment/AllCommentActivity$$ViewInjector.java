/*
 * Binds the activity's views by resource id. For each id, inject looks up the required view in
 * source and casts it into the matching package-private field of target. For the back button, the
 * send button and the no-network layout it also attaches a debounced click listener that forwards
 * to target.onViewClicked. reset sets the same nine fields back to null, so the activity must not
 * touch them after a reset until inject runs again.
 */
package com.garvomex.mengqu.activity.social.moment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class AllCommentActivity$$ViewInjector<T extends AllCommentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description if the id is absent from
    // the inflated layout, so every id listed here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'");
    // All three listeners route to the same onViewClicked, which tells them apart by view id. The
    // debouncing base class drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
    target.tvTitleBarCenter = finder.castView(view, R.id.tv_title_bar_center, "field 'mTvTitleBarCenter'");
    view = finder.findRequiredView(source, R.id.all_comment_rv, "field 'mAllCommentRv'");
    target.allCommentRv = finder.castView(view, R.id.all_comment_rv, "field 'mAllCommentRv'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.btn_send_comment, "field 'mBtnSendComment' and method 'onViewClicked'");
    target.btnSendComment = finder.castView(view, R.id.btn_send_comment, "field 'mBtnSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment_layout, "field 'mRlCommentLayout'");
    target.rlCommentLayout = finder.castView(view, R.id.rl_comment_layout, "field 'mRlCommentLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
    target.llNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lav_loading_view, "field 'mLavLoadingView'");
    target.lavLoadingView = finder.castView(view, R.id.lav_loading_view, "field 'mLavLoadingView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the two lists must be kept in step when a
   * binding is added or removed.
   */
  @Override
  public void reset(T target) {
    target.ivTitleBarBack = null;
    target.tvTitleBarCenter = null;
    target.allCommentRv = null;
    target.etComment = null;
    target.btnSendComment = null;
    target.rlCommentLayout = null;
    target.llNoNetworkLayout = null;
    target.lavLoadingView = null;
    target.smartRefreshLayout = null;
  }
}
