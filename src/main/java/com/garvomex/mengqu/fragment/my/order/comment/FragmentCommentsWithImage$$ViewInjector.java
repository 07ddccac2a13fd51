/*
 * Binds the two views that FragmentCommentsWithImage uses. inject finds each required id in
 * source, casts the view to the field's type and assigns it. reset sets both fields to null, and
 * the fragment's onDestroyView triggers it.
 */
package com.garvomex.mengqu.fragment.my.order.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentCommentsWithImage$$ViewInjector<T extends FragmentCommentsWithImage> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup, so inflating a layout without this id fails here instead of leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.recyclerView_7, "field 'fragmentHaveImageRv'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView_7, "field 'fragmentHaveImageRv'");
        view = finder.findRequiredView(source, R.id.refreshView_4, "field 'fragmentHaveImageXrv'");
        target.refreshView = (XRefreshView) finder.castView(view, R.id.refreshView_4, "field 'fragmentHaveImageXrv'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshView = null;
    }
}
