package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no package registry serves:
 * told the index of the banner page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
