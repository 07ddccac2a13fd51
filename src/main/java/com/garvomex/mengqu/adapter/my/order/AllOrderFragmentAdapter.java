/*
 * Feeds a view pager from two lists passed in, one of fragments and one of page titles. Both are
 * read by the same position.
 */
package com.garvomex.mengqu.adapter.my.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AllOrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;

    public AllOrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment itself, so each page reuses the instance the caller built.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read in step with fragments, so the titles list needs at least as many
        // entries as the fragments list.
        return titles.get(position);
    }
}
