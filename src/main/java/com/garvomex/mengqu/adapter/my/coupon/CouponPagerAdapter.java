/*
 * Holds the three coupon tabs of a view pager and builds each tab's fragment by position. The
 * fragment list passed in only sets how many pages exist; its entries are never returned.
 */
package com.garvomex.mengqu.adapter.my.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvomex.mengqu.fragment.my.coupon.CouponExpiredFragment;
import com.garvomex.mengqu.fragment.my.coupon.CouponUnusedFragment;
import com.garvomex.mengqu.fragment.my.coupon.CouponUsedFragment;

import java.util.List;

public class CouponPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Titles by position: unused, used and expired. This order matches the switch in getItem.
     */
    private String[] pageTitles = {"未使用", "已使用", "已过期"};

    public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment instead of reading the list. Any position other than 0,
        // 1 or 2 returns null.
        Fragment fragment = null;
        switch (position) {
            case 0://未使用
                fragment = new CouponUnusedFragment();
                break;
            case 1://已使用
                fragment = new CouponUsedFragment();
                break;
            case 2://已过期
                fragment = new CouponExpiredFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count comes from the list passed in, so it should not exceed the three titles
        // or getPageTitle will index past them.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
