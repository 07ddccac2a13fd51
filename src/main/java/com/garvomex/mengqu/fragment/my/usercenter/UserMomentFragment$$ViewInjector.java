/*
 * Binds the fragment's views by resource id and later clears them. inject looks up each of the
 * five views in source through findRequiredView, casts it to its field's type and stores it in
 * target. The confirm button also gets a click listener that forwards to onConfirmClick. The
 * quoted descriptions only go into the error raised when a view is absent from the layout.
 */
package com.garvomex.mengqu.fragment.my.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMomentFragment$$ViewInjector<T extends UserMomentFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_social_rv, "field 'mFragmentSocialRv'"), R.id.fragment_social_rv, "field 'mFragmentSocialRv'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
        target.inputNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_number, "field 'mEtInputNumber'"), R.id.et_input_number, "field 'mEtInputNumber'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        // DebouncingOnClickListener lets one click through and ignores more until it re-enables
        // itself, so a fast double tap calls onConfirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onConfirmClick(clicked);
            }
        });
        target.rewardCountLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'"), R.id.rl_reward_count_layout, "field 'mRlRewardCountLayout'");
    }

    /**
     * Nulls the same five fields that inject filled. The fragment calls this through
     * ButterKnife.reset in onDestroyView, and its late network callbacks test refreshLayout for
     * null to see that the view is gone.
     */
    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.inputNumber = null;
        target.confirmButton = null;
        target.rewardCountLayout = null;
    }
}
