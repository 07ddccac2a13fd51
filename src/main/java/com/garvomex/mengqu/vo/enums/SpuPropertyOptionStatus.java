/*
 * Maps each option state to a fixed int code and back. The static block fills a SparseArray from
 * every constant once, when the class loads, so getInstance is only a lookup.
 */
package com.garvomex.mengqu.vo.enums;

import android.util.SparseArray;

import java.util.EnumSet;

public enum SpuPropertyOptionStatus {

    NONE(-1),
    NORMAL(0),
    SELECTED(1),
    SOLD_OUT(2);

    private static final SparseArray<SpuPropertyOptionStatus> TYPES;
    static {
        TYPES = new SparseArray<>();
        for (SpuPropertyOptionStatus type : EnumSet.allOf(SpuPropertyOptionStatus.class))
            TYPES.put(type.getStatus(), type);
    }

    private int status;


    public int getStatus() {
        return status;
    }

    SpuPropertyOptionStatus(int status) {
        this.status = status;
    }

    public static SpuPropertyOptionStatus getInstance(int value) {
        SpuPropertyOptionStatus type = TYPES.get(value);
        // A code with no constant, for example 3, gets null from the SparseArray and is turned
        // into an IllegalArgumentException here.
        if (type == null)
            throw new IllegalArgumentException("Unknown value: " + value);
        return type;
    }
}
