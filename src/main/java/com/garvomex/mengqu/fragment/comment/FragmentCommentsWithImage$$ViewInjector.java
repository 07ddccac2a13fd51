/*
 * Binds the RecyclerView and XRefreshView of FragmentCommentsWithImage to its fields by id and
 * clears them when the view is destroyed.
 */
package com.garvomex.mengqu.fragment.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.xrefreshview.XRefreshView;

public class FragmentCommentsWithImage$$ViewInjector<T extends FragmentCommentsWithImage> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with an error naming the field if the id is absent, and castView converts
   * the view to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_have_image_Rv, "field 'fragmentHaveImageRv'");
    target.fragmentHaveImageRv = finder.castView(view, R.id.fragment_have_image_Rv, "field 'fragmentHaveImageRv'");
    view = finder.findRequiredView(source, R.id.fragment_have_image_Xrv, "field 'fragmentHaveImageXrv'");
    target.fragmentHaveImageXrv = finder.castView(view, R.id.fragment_have_image_Xrv, "field 'fragmentHaveImageXrv'");
  }

  /**
   * After this the fragment's posted runnables find null fields and return early.
   */
  @Override public void reset(T target) {
    target.fragmentHaveImageRv = null;
    target.fragmentHaveImageXrv = null;
  }
}
