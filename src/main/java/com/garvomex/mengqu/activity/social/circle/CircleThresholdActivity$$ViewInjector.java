package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the threshold screen's views by resource id. It routes back, confirm and cancel clicks to
 * onViewClicked. findRequiredView throws if an id is missing, and the quoted names appear only in
 * that message.
 */
public class CircleThresholdActivity$$ViewInjector<T extends CircleThresholdActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689733, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = finder.castView(view, 2131689733, "field 'mIvTitleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, 2131689734, "field 'mTvTitleBarCenter'"), 2131689734, "field 'mTvTitleBarCenter'");
        target.titleBarRight = finder.castView(finder.findRequiredView(source, 2131690271, "field 'mTvTitleBarRight'"), 2131690271, "field 'mTvTitleBarRight'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, 2131689732, "field 'mRlTitleLayout'"), 2131689732, "field 'mRlTitleLayout'");
        target.circleBackground = finder.castView(finder.findRequiredView(source, 2131689743, "field 'mIvCircleBg'"), 2131689743, "field 'mIvCircleBg'");
        target.circleNameText = finder.castView(finder.findRequiredView(source, 2131689744, "field 'mTvCircleName'"), 2131689744, "field 'mTvCircleName'");
        target.activityEditText = finder.castView(finder.findRequiredView(source, 2131689745, "field 'mEtActivity'"), 2131689745, "field 'mEtActivity'");
        view = finder.findRequiredView(source, 2131689746, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, 2131689746, "field 'mBtnConfirm'");
        // A debounced listener, so a second confirm tap in the same frame does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689747, "field 'mBtnCancel' and method 'onViewClicked'");
        target.cancelButton = finder.castView(view, 2131689747, "field 'mBtnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    @Override
    public void reset(T target) {
        target.titleBarBack = null;
        target.titleBarCenter = null;
        target.titleBarRight = null;
        target.titleLayout = null;
        target.circleBackground = null;
        target.circleNameText = null;
        target.activityEditText = null;
        target.confirmButton = null;
        target.cancelButton = null;
    }
}
