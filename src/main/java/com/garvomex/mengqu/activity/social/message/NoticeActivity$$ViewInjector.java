/*
 * Binds the views of the notice screen's layout to the activity's fields and routes the back
 * button's clicks to the activity's onViewClicked. inject looks up each view by id in the source,
 * casts it to the type of the matching field, and assigns it. findRequiredView fails when an id
 * cannot be found, and the description string names the field in that failure. reset nulls the
 * same fields that inject assigned. inject therefore has to run after the layout has been set on
 * the activity.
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

/**
 * The generic bound lets one injector serve NoticeActivity or any subclass of it, and the fields
 * it writes must be visible from this package.
 */
public class NoticeActivity$$ViewInjector<T extends NoticeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back-button view is kept in a local because it is used twice: for the field cast and
        // for attaching the click listener.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = finder.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on back does
        // not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views get no listeners, so each one is found and cast in a single
        // expression. The cast type comes from the field being assigned.
        target.titleBarCenter = finder.castView((View)finder.findRequiredView(source, R.id.tv_title_bar_center, "field 'tvTitleBarCenter'"), R.id.tv_title_bar_center, "field 'tvTitleBarCenter'");
        target.titleLayout = finder.castView((View)finder.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'");
        target.noNoticeText = finder.castView((View)finder.findRequiredView(source, R.id.notice_activity_no_notice_text, "field 'noticeActivityNoNoticeText'"), R.id.notice_activity_no_notice_text, "field 'noticeActivityNoNoticeText'");
        target.noticeRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.message_notice_activity_recycler_view, "field 'messageNoticeActivityRecyclerView'"), R.id.message_notice_activity_recycler_view, "field 'messageNoticeActivityRecyclerView'");
        target.refreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.message_notice_activity_refresh_layout, "field 'messageNoticeActivityRefreshLayout'"), R.id.message_notice_activity_refresh_layout, "field 'messageNoticeActivityRefreshLayout'");
        target.bottomReviewEditText = finder.castView((View)finder.findRequiredView(source, R.id.notice_activity_bottom_review_ll_edit_text, "field 'noticeActivityBottomReviewLlEditText'"), R.id.notice_activity_bottom_review_ll_edit_text, "field 'noticeActivityBottomReviewLlEditText'");
        target.bottomReviewSendText = finder.castView((View)finder.findRequiredView(source, R.id.notice_activity_bottom_review_ll_tv_send, "field 'noticeActivityBottomReviewLlTvSend'"), R.id.notice_activity_bottom_review_ll_tv_send, "field 'noticeActivityBottomReviewLlTvSend'");
        target.bottomReviewLayout = finder.castView((View)finder.findRequiredView(source, R.id.notice_activity_bottom_review_ll, "field 'noticeActivityBottomReviewLl'"), R.id.notice_activity_bottom_review_ll, "field 'noticeActivityBottomReviewLl'");
    }

    @Override
    public void reset(T target) {
        // Clears every field that inject set, so the target no longer refers to the old views. The
        // back button's click listener is not removed here.
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleLayout = null;
        target.noNoticeText = null;
        target.noticeRecyclerView = null;
        target.refreshLayout = null;
        target.bottomReviewEditText = null;
        target.bottomReviewSendText = null;
        target.bottomReviewLayout = null;
    }
}
