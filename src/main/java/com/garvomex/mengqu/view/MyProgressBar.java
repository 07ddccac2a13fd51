/*
 * ProgressBar that always uses the platform's horizontal style; the one-argument constructor goes
 * through the two-argument one, so both apply that style.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条（领券中心的已领取比例）
 */
public class MyProgressBar extends ProgressBar {

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
