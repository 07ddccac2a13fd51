/*
 * Feeds a ViewPager from a fixed list of ImageViews, one page per view, attaching each view to the
 * pager when its page is shown and detaching it when the page is dropped. A tap on a page goes to
 * the registered listener with that page's index.
 */
package com.garvomex.mengqu.adapter.category;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;

    public BannerViewPagerAdapter(Context context, List<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        if (imageViews == null) {
            return 0;
        } else {
            return imageViews.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page object is the ImageView itself, which is why isViewFromObject can compare by
        // identity; the listener must be set before any page is tapped.
        View view = imageViews.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    public onViewPagerItemClickListener itemClickListener;

    public void setItemClickListener(onViewPagerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onViewPagerItemClickListener {
        void onItemClick(int position);
    }
}
