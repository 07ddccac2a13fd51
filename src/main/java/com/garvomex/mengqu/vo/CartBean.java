/*
 * Holds the two string ids that tie one cart item to its store.
 */
package com.garvomex.mengqu.vo;

/**
 * 购物车-Bean
 */

public class CartBean {

    private String storeId;             //单品所属的店铺id
    private String goodsId;             //单品的id，用于获取对应商品信息
}
