/*
 * Binds the views of NewMessageCommentActivity's layout to its fields by resource id and wires the
 * back button, and reset clears those same nine fields again. inject looks up each id with
 * findRequiredView, casts the view to the field's declared type and stores it on the target, so it
 * must run after the activity's content view is set.
 */
package com.garvomex.mengqu.activity.social.message;

import android.view.View;
import com.garvomex.mengqu.R;

public class NewMessageCommentActivity$$ViewInjector<T extends com.garvomex.mengqu.activity.social.message.NewMessageCommentActivity> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Throws through the finder as soon as any listed id is missing from the layout, so every id
     * bound here must exist in the activity's layout file.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is only used to describe the binding in the error raised when the id
        // cannot be found; it does not decide which field or method is used.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'ivTitleBarBack'");
        // The debouncing listener drops further taps that arrive before the first one has been
        // handled, so a quick double tap calls onBackClick once rather than twice.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View v
            ) {
              target.onBackClick();
            }
          });
        target.tvTitleBarCenter = finder.castView((View) finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlTitleLayout, "field 'rlTitleLayout'"), R.id.rlTitleLayout, "field 'rlTitleLayout'");
        target.newMessageCommentRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.newMessageCommentRecyclerView, "field 'messageCommentActivityRecyclerView'"), R.id.newMessageCommentRecyclerView, "field 'messageCommentActivityRecyclerView'");
        target.messageCommentRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.messageCommentRefreshLayout, "field 'messageCommentActivitySmartRefreshLayout'"), R.id.messageCommentRefreshLayout, "field 'messageCommentActivitySmartRefreshLayout'");
        target.messageCommentNoMoreData = finder.castView((View) finder.findRequiredView(source, R.id.messageCommentNoMoreData, "field 'messageCommentActivityNoMoreData'"), R.id.messageCommentNoMoreData, "field 'messageCommentActivityNoMoreData'");
        target.etComment = finder.castView((View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'"), R.id.etComment, "field 'etComment'");
        // The send button and comment layout come from ids with a _2 suffix that differ from the
        // field names, so renaming either id means changing both arguments on its line.
        target.btnSendComment = finder.castView((View) finder.findRequiredView(source, R.id.sendCommentButton_2, "field 'btnSendComment'"), R.id.sendCommentButton_2, "field 'btnSendComment'");
        target.rlCommentLayout = finder.castView((View) finder.findRequiredView(source, R.id.commentLayout_2, "field 'rlCommentLayout'"), R.id.commentLayout_2, "field 'rlCommentLayout'");
    }

    /**
     * Nulls every field that inject filled, so the activity keeps no view references after
     * unbinding; any field added to inject needs a matching line here.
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
