/*
 * Names the four corner positions of an image tag and converts between them and the integer codes
 * 0 to 3 through a table filled once at class load.
 */
package com.garvomex.mengqu.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片说明模块状态
 */
public enum ImageTagStyle {

    LEFT_TOP(0),            //左上角
    RIGHT_TOP(1),           //右上角
    LEFT_BOTTOM(2),         //左下角
    RIGHT_BOTTOM(3),        //右下角
    ;

    private int status;

    private static final Map<Integer, ImageTagStyle> instancesByStatus = new HashMap<>();

    ImageTagStyle(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    static {
        for (ImageTagStyle instance : EnumSet.allOf(ImageTagStyle.class))
            instancesByStatus.put(instance.status, instance);
    }


    /**
     * getInstance(3) returns RIGHT_BOTTOM; a code outside 0 to 3 is absent from the table and
     * raises IllegalArgumentException.
     */
    public static ImageTagStyle getInstance(int status) {
        ImageTagStyle instance = instancesByStatus.get(status);
        if (instance == null)
            throw new IllegalArgumentException("Unknown value: " + status);

        return instance;
    }
}
