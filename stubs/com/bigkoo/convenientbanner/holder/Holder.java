package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no package registry serves:
 * one page of the banner; createView makes its view, updateUI fills it with the page's data.
 */
public interface Holder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
