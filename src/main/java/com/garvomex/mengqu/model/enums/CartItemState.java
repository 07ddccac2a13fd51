/*
 * Converts between a cart item's state and its integer code, using a lookup table built once when
 * the enum loads.
 */
package com.garvomex.mengqu.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车商品的状态
 */
public enum CartItemState {
    OK(0),               //有效状态
    OVER_LIMIT(1),       //购物车内该规格的购买数量大于或等于限购值
    OVER_SUM(2),         //购买该规格的商品大于库存值
    ;


    private int status;

    private static final Map<Integer, CartItemState> instancesByStatus = new HashMap<>();


    CartItemState(int status) {
        this.status = status;
    }


    public int getStatus() {
        return status;
    }

    static {
        // Runs after all constants exist, since an enum constructor cannot reach the static map.
        for (CartItemState instance : EnumSet.allOf(CartItemState.class))
            instancesByStatus.put(instance.status, instance);
    }


    /**
     * getInstance(2) gives OVER_SUM; an unknown code such as 3 throws IllegalArgumentException.
     */
    public static CartItemState getInstance(int status) {
        CartItemState instance = instancesByStatus.get(status);
        if (instance == null)
            throw new IllegalArgumentException("Unknown value: " + status);

        return instance;
    }
}
