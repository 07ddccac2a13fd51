/*
 * One page of the ConvenientBanner carousel: createView makes a centre-cropped ImageView, and
 * updateUI loads the page's image URL into it with Glide.
 */
package com.garvomex.mengqu.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 首页轮播图的一页：显示一张网络图片
 */
public class MYHolder implements Holder<String> {

    /**
     * Set in createView and read by updateUI, so createView must run first for this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String imageUrl) {
        Glide.with(context).load(imageUrl).into(imageView);
    }
}
