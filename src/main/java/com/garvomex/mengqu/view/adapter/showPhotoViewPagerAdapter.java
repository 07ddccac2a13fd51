/*
 * PagerAdapter for full-screen photo viewing: one zoomable PhotoView per url, created when the
 * pager asks for a page and removed when it discards it, with Glide loading each image.
 */
package com.garvomex.mengqu.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 全屏看图：每页一张可缩放的图片
 */
public class showPhotoViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urlList;

    public showPhotoViewPagerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // One page per url; the list is held by reference, so it should not change without
        // notifying the pager.
        return urlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(urlList.get(position)).into(photoView);
        // Added before the image arrives; Glide fills it in asynchronously.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the PhotoView created in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
