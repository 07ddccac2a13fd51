/*
 * Gives each option state on the product detail page an integer code, and looks codes up through
 * an Android SparseArray filled once at class load.
 */
package com.garvomex.mengqu.model.enums;

import android.util.SparseArray;

import java.util.EnumSet;

/**
 * 商品详情页商品属性状态
 */
public enum SpuPropertyOptionStatus {
    NONE(-1),            //无状态
    NORMAL(0),           //正常状态
    SELECTED(1),         //已选择状态
    SOLD_OUT(2),         //售罄状态
    ;

    private int status;

    /**
     * SparseArray keys are plain ints, so the negative code -1 for NONE is stored like any other
     * key.
     */
    private static final SparseArray<SpuPropertyOptionStatus> instancesByStatus = new SparseArray<>();


    SpuPropertyOptionStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    static {
        for (SpuPropertyOptionStatus instance : EnumSet.allOf(SpuPropertyOptionStatus.class))
            instancesByStatus.put(instance.status, instance);
    }


    /**
     * getInstance(-1) gives NONE; for an unknown code, get returns null and an
     * IllegalArgumentException follows.
     */
    public static SpuPropertyOptionStatus getInstance(int status) {
        SpuPropertyOptionStatus instance = instancesByStatus.get(status);
        if (instance == null)
            throw new IllegalArgumentException("Unknown value: " + status);

        return instance;
    }
}
