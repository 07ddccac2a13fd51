/*
 * Binds the fragment's layout views to its fields. inject finds each required view by resource id
 * through the ButterKnife finder, casts it to the field's type and stores it on the target. It
 * also puts a debounced click listener on the confirm button that forwards to onViewClicked. reset
 * sets the same eight fields back to null. inject must run before any code reads these fields, and
 * they stay null after reset until the next inject.
 */
package com.garvomex.mengqu.fragment.social.popularlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvomex.mengqu.R;

public class FragmentPopularTag$$ViewInjector<T extends FragmentPopularTag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required: findRequiredView fails at once if the id is absent from
        // source, and castView fails if the view has another type. The quoted text only labels
        // that failure and does not choose which field is assigned.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_8, "field 'fragmentPopularTagRv'"), R.id.recyclerView_8, "field 'fragmentPopularTagRv'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout_2, "field 'smartRefreshLayout'"), R.id.refreshLayout_2, "field 'smartRefreshLayout'");
        target.commentEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'"), R.id.etComment, "field 'etComment'");
        target.sendCommentButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.sendCommentButton_2, "field 'btnSendComment'"), R.id.sendCommentButton_2, "field 'btnSendComment'");
        target.commentLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.commentLayout_2, "field 'rlCommentLayout'"), R.id.commentLayout_2, "field 'rlCommentLayout'");
        target.giftCountEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mEtInputNumber, "field 'mEtInputNumber'"), R.id.mEtInputNumber, "field 'mEtInputNumber'");
        View view;
        // This view is kept in a local because it is used twice: it is stored in confirmButton and
        // it also receives the click listener below.
        view = (View) finder.findRequiredView(source, R.id.mBtnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.confirmButton = (Button) finder.castView(view, R.id.mBtnConfirm, "field 'mBtnConfirm'");
        // A debouncing listener drops further clicks until its pending one has been dispatched, so
        // a quick burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rewardCountLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rewardCountLayout, "field 'mRlRewardCountLayout'"), R.id.rewardCountLayout, "field 'mRlRewardCountLayout'");
    }

    /**
     * reset must clear exactly the fields that inject assigned, so a field added to inject needs a
     * matching null here.
     */
    @Override
    public void reset(T target) {
        // Called through ButterKnife.reset in onDestroyView(); afterwards every bound field is
        // null, so no view callback may use them.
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
