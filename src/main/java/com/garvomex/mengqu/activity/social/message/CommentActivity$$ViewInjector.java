/*
 * Binds the comment screen's views to CommentActivity fields through ButterKnife's Injector
 * contract. inject looks up each required view by resource ID in source, casts it to the field's
 * type and stores it on target. Four of these views (back arrow, both tabs, send button) also get
 * a click listener that forwards to target.onViewClicked, which tells them apart by view ID. reset
 * nulls the same fourteen fields so the target drops its view references.
 */
package com.garvomex.mengqu.activity.social.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommentActivity$$ViewInjector<T extends CommentActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when no view with that ID exists in
        // source, so a layout missing any of these views stops injection here rather than leaving
        // a null field.
        view = finder.findRequiredView(source, 2131689733, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = finder.castView(view, 2131689733, "field 'ivTitleBarBack'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a rapid double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, 2131689734, "field 'tvTitleBarCenter'"), 2131689734, "field 'tvTitleBarCenter'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'rlTitleLayout'"), 2131689732, "field 'rlTitleLayout'");
        target.commentReviewLayout = finder.castView(finder.findRequiredView(source, 2131689749, "field 'commentActivityTvCommentReviewLl'"), 2131689749, "field 'commentActivityTvCommentReviewLl'");
        // The comment and review tabs share onViewClicked with the back arrow; the handler tells
        // them apart by view ID and reloads the matching list.
        view = finder.findRequiredView(source, 2131689750, "field 'commentActivityTvComment' and method 'onViewClicked'");
        target.commentTab = finder.castView(view, 2131689750, "field 'commentActivityTvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689751, "field 'commentActivityTvReview' and method 'onViewClicked'");
        target.reviewTab = finder.castView(view, 2131689751, "field 'commentActivityTvReview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, 2131689754, "field 'commentActivityRecyclerView'"), 2131689754, "field 'commentActivityRecyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, 2131689753, "field 'commentActivityRefreshLayout'"), 2131689753, "field 'commentActivityRefreshLayout'");
        target.replyEditText = finder.castView(finder.findRequiredView(source, 2131689757, "field 'commentSonActivityBottomReviewLlEditText'"), 2131689757, "field 'commentSonActivityBottomReviewLlEditText'");
        // showReplyBox calls setOnClickListener on sendButton itself, so this forwarding listener
        // is replaced the first time the reply bar opens; until then a tap goes to onViewClicked,
        // which reacts only to the back arrow and the two tabs.
        view = finder.findRequiredView(source, 2131689758, "field 'commentSonActivityBottomReviewLlTvSend' and method 'onViewClicked'");
        target.sendButton = finder.castView(view, 2131689758, "field 'commentSonActivityBottomReviewLlTvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomReviewLayout = finder.castView(finder.findRequiredView(source, 2131689756, "field 'commentSonActivityBottomReviewLl'"), 2131689756, "field 'commentSonActivityBottomReviewLl'");
        target.rootLayout = finder.castView(finder.findRequiredView(source, 2131689748, "field 'commentActivity'"), 2131689748, "field 'commentActivity'");
        target.contentLayout = finder.castView(finder.findRequiredView(source, 2131689752, "field 'commentActivityRelativeLayout'"), 2131689752, "field 'commentActivityRelativeLayout'");
        target.reviewSuccessTv = finder.castView(finder.findRequiredView(source, 2131689755, "field 'commentSonActivityReviewSuccess'"), 2131689755, "field 'commentSonActivityReviewSuccess'");
    }

    /**
     * Clears the fourteen fields inject assigned, one line each; a field added to inject needs a
     * matching line here.
     */
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleLayout = null;
        target.commentReviewLayout = null;
        target.commentTab = null;
        target.reviewTab = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.replyEditText = null;
        target.sendButton = null;
        target.bottomReviewLayout = null;
        target.rootLayout = null;
        target.contentLayout = null;
        target.reviewSuccessTv = null;
    }
}
