/*
 * Gathers settlement data in one object: whether a default address exists and that address, a
 * freight amount per order, the grouped cart items, the user's coupons, two user-center records
 * and a planet-coin balance. The four-argument constructor sets only state, address, freight list
 * and item groups; coupons, both MyUserCenter fields and the coin count keep their defaults (null,
 * null, null, 0.0) until their setters run.
 */
package com.garvomex.mengqu.model.cart;

import com.garvomex.mengqu.model.address.Address;
import com.garvomex.mengqu.model.coupon.Coupon;
import com.garvomex.mengqu.model.user.MyUserCenter;

import java.io.Serializable;
import java.util.List;

public class SettleAccounts implements Serializable {

    private int state; //是否有默认地址
    private Address addressDto; //默认地址
    /**
     * Freight is kept as whole-number Integer values, unlike the double used for the coin count.
     */
    private List<Integer> orderFreightList; //每个订单的运费
    /**
     * Each entry is one group of Cart items (one shop's order). Entries may be null.
     */
    private List<CartOrderList> shoppingCartDtoGroupList; // 商品列表
    private List<Coupon> userCouponDtoList;
    /**
     * useeDto and userDto are separate fields of the same type with separate accessors; setting
     * one leaves the other unchanged.
     */
    private MyUserCenter useeDto;
    private MyUserCenter userDto;
    /**
     * A double, so fractional coin amounts can be held.
     */
    private double planetCoinsCount;


    public SettleAccounts(){
        super();
    }

    public SettleAccounts(int state, Address addressDto, List<Integer> orderFreightList, List<CartOrderList> shoppingCartDtoGroupList) {
        this.state = state;
        this.addressDto = addressDto;
        this.orderFreightList = orderFreightList;
        this.shoppingCartDtoGroupList = shoppingCartDtoGroupList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Address getAddressDto() {
        return addressDto;
    }

    public void setAddressDto(Address addressDto) {
        this.addressDto = addressDto;
    }

    public List<Integer> getOrderFreightList() {
        return orderFreightList;
    }

    public void setOrderFreightList(List<Integer> orderFreightList) {
        this.orderFreightList = orderFreightList;
    }

    public List<CartOrderList> getShoppingCartDtoGroupList() {
        return shoppingCartDtoGroupList;
    }

    public void setShoppingCartDtoGroupList(List<CartOrderList> shoppingCartDtoGroupList) {
        this.shoppingCartDtoGroupList = shoppingCartDtoGroupList;
    }

    public List<Coupon> getUserCouponDtoList() {
        return userCouponDtoList;
    }

    public void setUserCouponDtoList(List<Coupon> userCouponDtoList) {
        this.userCouponDtoList = userCouponDtoList;
    }

    public MyUserCenter getUseeDto() {
        return useeDto;
    }

    public void setUseeDto(MyUserCenter useeDto) {
        this.useeDto = useeDto;
    }

    public MyUserCenter getUserDto() {
        return userDto;
    }

    public void setUserDto(MyUserCenter userDto) {
        this.userDto = userDto;
    }

    public double getPlanetCoinsCount() {
        return planetCoinsCount;
    }

    public void setPlanetCoinsCount(double planetCoinsCount) {
        this.planetCoinsCount = planetCoinsCount;
    }
}
