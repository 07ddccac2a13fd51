package com.garvomex.mengqu.view.loading;

/**
 * 加载动画的样式
 */
public enum Z_TYPE {
    /** 双圆圈旋转 */
    DOUBLE_CIRCLE
}
