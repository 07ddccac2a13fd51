/*
 * Serves a fixed list of Fragments to a ViewPager through FragmentPagerAdapter, taking the page
 * count and the fragment for each page straight from that list in its order.
 */
package com.garvomex.mengqu.adapter.social.moment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 发现页话题适配器（适用于FragmentPagerAdapter）
 */

public class DiscoveryTagViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference as given; page i is fragments.get(i), so the list must not be null.
     */
    private List<Fragment> fragments;

    public DiscoveryTagViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {return fragments.get(position);}

    @Override
    public int getCount() {return fragments.size();}

}
