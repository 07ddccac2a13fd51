package com.garvomex.mengqu.view.magicindicator;

import android.content.Context;

/**
 * Supplies the tab count, one title view per tab and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
