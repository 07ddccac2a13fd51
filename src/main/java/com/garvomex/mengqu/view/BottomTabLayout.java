/*
 * A TabLayout with the three standard view constructors; its only override passes the
 * tab-selection listener straight to TabLayout, so behaviour matches the base class.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class BottomTabLayout extends TabLayout {

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTabLayout(Context context) {
        super(context);
    }

    @Override
    public void setOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        super.setOnTabSelectedListener(listener);
    }
}
