package com.youth.banner.listener;

/**
 * Stand-in for youth Banner 1.x (com.youth.banner), which no package registry serves: told the
 * index (into the images given to setImages) of the banner page that was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
