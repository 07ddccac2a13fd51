/*
 * instantiateItem adds the list's view to the pager and returns the view itself as the page key,
 * which is why isViewFromObject can compare by identity and destroyItem can remove it by casting
 * the key back.
 */
package com.garvomex.mengqu.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the guide's ready-made views, one view a page.
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public GuideViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding a view that still has a parent throws IllegalStateException, so each view must be
        // detached before its page is created again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
