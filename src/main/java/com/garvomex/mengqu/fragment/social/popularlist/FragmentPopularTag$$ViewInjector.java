package com.garvomex.mengqu.fragment.social.popularlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds each field by resource id; findRequiredView throws if a view is absent from the layout.
 * This is the only place onViewClicked is wired, and only to the confirm button, through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
public class FragmentPopularTag$$ViewInjector<T extends FragmentPopularTag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131690482, "field 'fragmentPopularTagRv'"), 2131690482, "field 'fragmentPopularTagRv'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131689728, "field 'smartRefreshLayout'"), 2131689728, "field 'smartRefreshLayout'");
        target.commentEditText = (EditText) finder.castView((View) finder.findRequiredView(source, 2131689761, "field 'etComment'"), 2131689761, "field 'etComment'");
        target.sendCommentButton = (Button) finder.castView((View) finder.findRequiredView(source, 2131689762, "field 'btnSendComment'"), 2131689762, "field 'btnSendComment'");
        target.commentLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131689760, "field 'rlCommentLayout'"), 2131689760, "field 'rlCommentLayout'");
        target.giftCountEditText = (EditText) finder.castView((View) finder.findRequiredView(source, 2131691587, "field 'mEtInputNumber'"), 2131691587, "field 'mEtInputNumber'");
        View view;
        view = (View) finder.findRequiredView(source, 2131689746, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = (Button) finder.castView(view, 2131689746, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rewardCountLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131691586, "field 'mRlRewardCountLayout'"), 2131691586, "field 'mRlRewardCountLayout'");
    }

    @Override
    public void reset(T target) {
        // Called through ButterKnife.reset in h(); afterwards every bound field is null, so no
        // view callback may use them.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.commentEditText = null;
        target.sendCommentButton = null;
        target.commentLayout = null;
        target.giftCountEditText = null;
        target.confirmButton = null;
        target.rewardCountLayout = null;
    }
}
