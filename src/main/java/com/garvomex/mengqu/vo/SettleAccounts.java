package com.garvomex.mengqu.vo;

import java.io.Serializable;
import java.util.List;

public class SettleAccounts implements Serializable {

    /**
     * State is an int flag, and this class defines none of its values.
     */
    private int state; //是否有默认地址
    private Address addressDto; //默认地址
    /**
     * One freight value is kept per order. Nothing here checks its size against
     * shoppingCartDtoGroupList.
     */
    private List<Integer> orderFreightList; //每个订单的运费
    /**
     * Each inner list is one group of Cart items. Either level may be null.
     */
    private List<List<Cart>> shoppingCartDtoGroupList; // 商品列表


    public SettleAccounts(){
        super();
    }

    /**
     * All arguments are stored by reference, without copies or checks.
     */
    public SettleAccounts(int state, Address addressDto, List<Integer> orderFreightList, List<List<Cart>> shoppingCartDtoGroupList) {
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

    public List<List<Cart>> getShoppingCartDtoGroupList() {
        return shoppingCartDtoGroupList;
    }

    public void setShoppingCartDtoGroupList(List<List<Cart>> shoppingCartDtoGroupList) {
        this.shoppingCartDtoGroupList = shoppingCartDtoGroupList;
    }
}
