/*
 * Binds the threshold screen's nine views to fields of the activity and sends taps on the back
 * icon, the confirm button and the cancel button to its onViewClicked. Every lookup is required,
 * so inject throws if the layout lacks one of the ids, and it must run after setContentView. reset
 * sets the same nine fields back to null.
 */
package com.garvomex.mengqu.activity.social.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.garvomex.mengqu.R;

public class CircleThresholdActivity$$ViewInjector<T extends CircleThresholdActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup result serves both the field cast and the debounced click listener, so the
        // two refer to the same view.
        view = finder.findRequiredView(source, R.id.ivTitleBarBack, "field 'mIvTitleBarBack' and method 'onViewClicked'");
        target.titleBarBack = finder.castView(view, R.id.ivTitleBarBack, "field 'mIvTitleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarCenter = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'"), R.id.tvTitleBarCenter, "field 'mTvTitleBarCenter'");
        target.titleBarRight = finder.castView(finder.findRequiredView(source, R.id.tvTitleBarRight, "field 'mTvTitleBarRight'"), R.id.tvTitleBarRight, "field 'mTvTitleBarRight'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.rlTitleLayout, "field 'mRlTitleLayout'"), R.id.rlTitleLayout, "field 'mRlTitleLayout'");
        target.circleBackground = finder.castView(finder.findRequiredView(source, R.id.circleBackground, "field 'mIvCircleBg'"), R.id.circleBackground, "field 'mIvCircleBg'");
        target.circleNameText = finder.castView(finder.findRequiredView(source, R.id.circleNameText, "field 'mTvCircleName'"), R.id.circleNameText, "field 'mTvCircleName'");
        // The edit text gets no listener here; the activity adds its input filters after
        // injection.
        target.activityEditText = finder.castView(finder.findRequiredView(source, R.id.activityEditText, "field 'mEtActivity'"), R.id.activityEditText, "field 'mEtActivity'");
        // The confirm button's id is mBtnConfirm. onViewClicked switches on that id to submit the
        // threshold.
        view = finder.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, R.id.mBtnConfirm, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel button's id is cancelButton. It goes to the same handler, which finishes the
        // activity for this id.
        view = finder.findRequiredView(source, R.id.cancelButton, "field 'mBtnCancel' and method 'onViewClicked'");
        target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'mBtnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    /**
     * Clears all nine view fields that inject set; the click listeners stay attached to the views.
     */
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
