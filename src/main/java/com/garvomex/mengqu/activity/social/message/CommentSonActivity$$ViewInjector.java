/*
 * Binds the reply-thread screen's eleven views to the activity's fields. Two of them, the back
 * arrow and the send text, are routed to one onViewClicked handler that tells them apart by view
 * id. inject must follow setContentView, since every lookup is by id. Each field is required, so a
 * layout missing one fails at injection with that field named in the error. reset nulls every
 * field it set.
 */
package com.garvomex.mengqu.activity.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentSonActivity$$ViewInjector<T extends CommentSonActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is held in a local so it gets both the field and the debounced listener. The
        // message names the method too, because the listener is part of this binding.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                // Passes the clicked view through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        // Bound without a listener here; the activity attaches its own click handler later.
        target.tvTitleBarRight = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'"), R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
        target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.commentSonActivityRecyclerView = finder.castView(finder.findRequiredView(source, R.id.comment_son_activity_recycler_view, "field 'commentSonActivityRecyclerView'"), R.id.comment_son_activity_recycler_view, "field 'commentSonActivityRecyclerView'");
        // Cast to SmartRefreshLayout, so a view of another type in the layout fails at this point.
        target.commentSonActivityRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.comment_son_activity_refresh_layout, "field 'commentSonActivityRefreshLayout'"), R.id.comment_son_activity_refresh_layout, "field 'commentSonActivityRefreshLayout'");
        target.commentSonActivityBottomReviewLl = finder.castView(finder.findRequiredView(source, R.id.comment_son_activity_bottom_review_ll, "field 'commentSonActivityBottomReviewLl'"), R.id.comment_son_activity_bottom_review_ll, "field 'commentSonActivityBottomReviewLl'");
        // The LinearLayout that the activity later passes to its touch and keyboard helpers.
        target.commentSonActivity = finder.castView(finder.findRequiredView(source, R.id.comment_son_activity, "field 'commentSonActivity'"), R.id.comment_son_activity, "field 'commentSonActivity'");
        target.commentSonActivityBottomReviewLlEditText = finder.castView(finder.findRequiredView(source, R.id.comment_son_activity_bottom_review_ll_edit_text, "field 'commentSonActivityBottomReviewLlEditText'"), R.id.comment_son_activity_bottom_review_ll_edit_text, "field 'commentSonActivityBottomReviewLlEditText'");
        // Reuses the local view variable for the second listener. Both listeners call the same
        // handler.
        view = finder.findRequiredView(source, R.id.comment_son_activity_bottom_review_ll_tv_send, "field 'commentSonActivityBottomReviewLlTvSend' and method 'onViewClicked'");
        target.commentSonActivityBottomReviewLlTvSend = finder.castView(view, R.id.comment_son_activity_bottom_review_ll_tv_send, "field 'commentSonActivityBottomReviewLlTvSend'");
        // Debounced, so quick repeated taps on send run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only bound here; the activity toggles its visibility after a send.
        target.commentSonActivityReviewSuccess = finder.castView(finder.findRequiredView(source, R.id.comment_son_activity_review_success, "field 'commentSonActivityReviewSuccess'"), R.id.comment_son_activity_review_success, "field 'commentSonActivityReviewSuccess'");
    }

    @Override
    public void reset(T target) {
        // Nulls all eleven fields. Listeners set during inject stay on their views.
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.tvTitleBarRight = null;
        target.rlTitleLayout = null;
        target.commentSonActivityRecyclerView = null;
        target.commentSonActivityRefreshLayout = null;
        target.commentSonActivityBottomReviewLl = null;
        target.commentSonActivity = null;
        target.commentSonActivityBottomReviewLlEditText = null;
        target.commentSonActivityBottomReviewLlTvSend = null;
        target.commentSonActivityReviewSuccess = null;
    }
}
