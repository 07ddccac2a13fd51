/*
 * A TabLayout with only the three standard view constructors and a public override of
 * setOnTabSelectedListener.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class BottomMentTab extends TabLayout {

    public BottomMentTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomMentTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomMentTab(Context context) {
        super(context);
    }


    /**
     * Passes straight to TabLayout's setter. The parameter type resolves to the listener interface
     * that BottomMentTab inherits from TabLayout.
     */
    public void setOnTabSelectedListener(BottomMentTab.OnTabSelectedListener onTabSelectedListener) {
        super.setOnTabSelectedListener(onTabSelectedListener);
    }
}
