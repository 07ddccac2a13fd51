/*
 * Binds the five views of the wait-comment layout to the fragment's fields and sends taps on the
 * no-network panel to the fragment's onViewClicked. The fragment calls inject with its inflated
 * view as the source, both in onCreateView and again from its request callbacks. It calls reset
 * from onDestroyView, which clears every field bound here.
 */
package com.garvomex.mengqu.fragment.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvomex.mengqu.R;

public class FragmentOrderWaitComment$$ViewInjector<T extends FragmentOrderWaitComment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is missing from
        // the layout. A renamed or removed view is therefore caught when binding runs, not when
        // the field is first used.
        view = finder.findRequiredView(source, R.id.fragment_wait_comment_Rv, "field 'fragmentWaitCommentRv'");
        target.fragmentWaitCommentRv = finder.castView(view, R.id.fragment_wait_comment_Rv, "field 'fragmentWaitCommentRv'");
        view = finder.findRequiredView(source, R.id.fragment_wait_comment_Xrv, "field 'fragmentWaitCommentXrv'");
        target.fragmentWaitCommentXrv = finder.castView(view, R.id.fragment_wait_comment_Xrv, "field 'fragmentWaitCommentXrv'");
        view = finder.findRequiredView(source, R.id.fragment_wait_comment_null, "field 'fragmentWaitCommentNull'");
        target.fragmentWaitCommentNull = finder.castView(view, R.id.fragment_wait_comment_null, "field 'fragmentWaitCommentNull'");
        view = finder.findRequiredView(source, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout' and method 'onViewClicked'");
        target.mLlNoNetworkLayout = finder.castView(view, R.id.ll_no_network_layout, "field 'mLlNoNetworkLayout'");
        // The debouncing listener suppresses fast repeated taps, so tapping the panel quickly does
        // not queue several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_wait_comment_imageView_loadIng, "field 'fragmentWaitCommentImageViewLoadIng'");
        target.fragmentWaitCommentImageViewLoadIng = finder.castView(view, R.id.fragment_wait_comment_imageView_loadIng, "field 'fragmentWaitCommentImageViewLoadIng'");
    }

    @Override
    public void reset(T target) {
        // After reset these fields are null, so code that runs later, such as delayed runnables or
        // late callbacks, must null-check them or inject again.
        target.fragmentWaitCommentRv = null;
        target.fragmentWaitCommentXrv = null;
        target.fragmentWaitCommentNull = null;
        target.mLlNoNetworkLayout = null;
        target.fragmentWaitCommentImageViewLoadIng = null;
    }
}
