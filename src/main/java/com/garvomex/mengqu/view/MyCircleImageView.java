/*
 * Round avatar view that adds nothing to CircleImageView; each constructor passes its arguments to
 * the matching super constructor.
 */
package com.garvomex.mengqu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（用户中心、圈子头像）
 */
public class MyCircleImageView extends CircleImageView {

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
