/*
 * Supplies one pre-built CateProductFragment per second-level category of a first-level category,
 * giving each fragment its matching second-level category as an argument. The page count comes
 * from the category, not from the fragment list.
 */
package com.garvomex.mengqu.adapter.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvomex.mengqu.fragment.category.CateProductFragment;
import com.garvomex.mengqu.model.category.SaleCategoryFirst;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 内容摘要: 类别商品的ViewPager的适配器 </p>
 */
public class SlideTabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held in a static field and replaced by each constructor call.
     */
    private static SaleCategoryFirst category;
    private List<Fragment> fragments;


    public SlideTabFragmentPagerAdapter(FragmentManager fm, SaleCategoryFirst category, List<Fragment> fragments) {
        super(fm);
        SlideTabFragmentPagerAdapter.category = category;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment list must hold a CateProductFragment at every index below getCount, in the
        // same order as the second-level list.
        CateProductFragment cateFragment = (CateProductFragment) fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("saleCategorySecond",
                (Serializable) category.getSaleCategorySecondList().get(position));
        cateFragment.setArguments(bundle);
        return cateFragment;
    }

    @Override
    public int getCount() {
        return category.getSaleCategorySecondList().size();
    }
}
