/*
 * Feeds a horizontal image strip where each position is one image URL shown in an ImageView loaded
 * by Glide. getView reuses a recycled view only when it is already an ImageView, then sets its
 * size and crop before starting the load.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 订单里的商品图片条：每个SKU图片一格。
 * Each image is 350 px wide, the width the order adapters give the strip per image.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private static final int IMAGE_WIDTH = 350;

    private final Context context;
    private final List<String> imageUrls;

    public HorizontalListViewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the strip shows nothing instead of throwing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Width is fixed at IMAGE_WIDTH and height fills the strip, so five images span 5 × 350 =
        // 1750 px of scroll.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(IMAGE_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        return imageView;
    }
}
