package com.garvomex.mengqu.activity.social.message;

import android.view.View;

/**
 * Binds the activity's views by resource id. ButterKnife.inject in onCreate runs this, so the view
 * fields are null until then.
 */
public class NewMessageCommentActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageCommentActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the inflated layout, and the quoted text
        // appears only in that error.
        view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
        // The debouncing listener drops clicks that follow in quick succession, so one burst calls
        // onBackClick once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View v
            ) {
              target.onBackClick();
            }
          });
        target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        // The quoted name differs from the field name; it only labels the error message.
        target.newMessageCommentRecyclerView = finder.castView((View) finder.findRequiredView(source, 2131689813, "field 'messageCommentActivityRecyclerView'"), 2131689813, "field 'messageCommentActivityRecyclerView'");
        target.messageCommentRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131689812, "field 'messageCommentActivitySmartRefreshLayout'"), 2131689812, "field 'messageCommentActivitySmartRefreshLayout'");
        target.messageCommentNoMoreData = finder.castView((View) finder.findRequiredView(source, 2131689814, "field 'messageCommentActivityNoMoreData'"), 2131689814, "field 'messageCommentActivityNoMoreData'");
        target.etComment = finder.castView((View) finder.findRequiredView(source, 2131689761, "field 'etComment'"), 2131689761, "field 'etComment'");
        target.btnSendComment = finder.castView((View) finder.findRequiredView(source, 2131689762, "field 'btnSendComment'"), 2131689762, "field 'btnSendComment'");
        target.rlCommentLayout = finder.castView((View) finder.findRequiredView(source, 2131689760, "field 'rlCommentLayout'"), 2131689760, "field 'rlCommentLayout'");
    }

    /**
     * Clears every bound view reference, leaving the fields null until the next inject.
     */
    @Override public void reset(T target) {
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.newMessageCommentRecyclerView = null;
        target.messageCommentRefreshLayout = null;
        target.messageCommentNoMoreData = null;
        target.etComment = null;
        target.btnSendComment = null;
        target.rlCommentLayout = null;
    }
}
