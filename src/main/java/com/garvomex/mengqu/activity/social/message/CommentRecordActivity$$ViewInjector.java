/*
 * Binds the comment-record screen's views to the activity's package-visible fields and makes the
 * back arrow close the screen. inject must run after the content view is set, because every lookup
 * is by id in the inflated layout. reset nulls the same seven fields, so the activity stops
 * holding the views.
 */
package com.garvomex.mengqu.activity.social.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class CommentRecordActivity$$ViewInjector<T extends CommentRecordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local so the same instance both fills the field and gets the click
        // listener. The description string only appears in the error raised when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap on back calls finishActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.finishActivity();
            }
        });
        // Views without listeners are found and cast in one expression. A missing id or a view of
        // the wrong type fails injection here rather than at first use.
        target.tvTitleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        target.rlTitleLayout = finder.castView(finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.newMessageCommentRecordRecyclerView = finder.castView(finder.findRequiredView(source, R.id.new_message_comment_record_recycler_view, "field 'newMessageCommentRecordRecyclerView'"), R.id.new_message_comment_record_recycler_view, "field 'newMessageCommentRecordRecyclerView'");
        target.etComment = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
        target.btnSendComment = finder.castView(finder.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment'"), R.id.btn_send_comment, "field 'btnSendComment'");
        target.rlCommentLayout = finder.castView(finder.findRequiredView(source, R.id.rl_comment_layout, "field 'rlCommentLayout'"), R.id.rl_comment_layout, "field 'rlCommentLayout'");
    }

    @Override
    public void reset(T target) {
        // Clears every field that inject set, the back arrow included. The click listener stays
        // attached to the view itself.
        target.ivTitleBarBack = null;
        target.tvTitleBarCenter = null;
        target.rlTitleLayout = null;
        target.newMessageCommentRecordRecyclerView = null;
        target.etComment = null;
        target.btnSendComment = null;
        target.rlCommentLayout = null;
    }
}
