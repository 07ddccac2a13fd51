/*
 * Binds the single image view of ShowSkuImageActivity's layout to skuImageView on inject and
 * clears it on reset. A missing view makes inject fail with an error naming skuImage.
 */
package com.garvomex.mengqu.activity.category;

import android.view.View;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;

public class ShowSkuImageActivity$$ViewInjector<T extends ShowSkuImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sku_image_imageView, "field 'skuImage'");
    target.skuImageView = finder.castView(view, R.id.sku_image_imageView, "field 'skuImage'");
  }

  @Override public void reset(T target) {
    target.skuImageView = null;
  }
}
