/*
 * Binds the two views that FragmentAllComments uses. inject looks up each required id in source,
 * casts the view to the field's type and stores it on the target. reset sets both fields back to
 * null.
 */
package com.garvomex.mengqu.fragment.my.order.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentAllComments$$ViewInjector<T extends FragmentAllComments> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so the layout
        // must contain this view.
        view = finder.findRequiredView(source, R.id.commentRecyclerView, "field 'fragmentHaveImageAndTextRv'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.commentRecyclerView, "field 'fragmentHaveImageAndTextRv'");
        view = finder.findRequiredView(source, R.id.commentRefreshView, "field 'fragmentHaveImageAndTextXrv'");
        target.refreshView = (XRefreshView) finder.castView(view, R.id.commentRefreshView, "field 'fragmentHaveImageAndTextXrv'");
    }

    @Override
    public void reset(T target) {
        // ButterKnife.reset in FragmentAllComments.onDestroyView runs this, so the fragment no
        // longer holds views from a destroyed layout.
        target.recyclerView = null;
        target.refreshView = null;
    }
}
