/*
 * Binds the two views of FragmentAllComments to its fields by id and clears them again, so the
 * fragment can use them between inflating its layout and destroying its view.
 */
package com.garvomex.mengqu.fragment.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentAllComments$$ViewInjector<T extends FragmentAllComments> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field if the id is missing from the source
   * view, and castView converts the found view to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_have_image_and_text_Rv, "field 'fragmentHaveImageAndTextRv'");
    target.fragmentHaveImageAndTextRv = finder.castView(view, R.id.fragment_have_image_and_text_Rv, "field 'fragmentHaveImageAndTextRv'");
    view = finder.findRequiredView(source, R.id.fragment_have_image_and_text_Xrv, "field 'fragmentHaveImageAndTextXrv'");
    target.fragmentHaveImageAndTextXrv = finder.castView(view, R.id.fragment_have_image_and_text_Xrv, "field 'fragmentHaveImageAndTextXrv'");
  }

  /**
   * Nulls both fields; the fragment's posted runnables rely on this to see that the view is gone.
   */
  @Override public void reset(T target) {
    target.fragmentHaveImageAndTextRv = null;
    target.fragmentHaveImageAndTextXrv = null;
  }
}
