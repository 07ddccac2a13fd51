package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no package registry serves:
 * makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator {

    Object createHolder();
}
