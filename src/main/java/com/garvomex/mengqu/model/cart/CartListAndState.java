/*
 * A serializable pair of an int state code and a list of Cart objects. Cart is Serializable, so
 * the list's entries are written along with it.
 */
package com.garvomex.mengqu.model.cart;

import java.io.Serializable;
import java.util.List;

public class CartListAndState implements Serializable {
    private int state;
    private List<Cart> shoppingCartDTOList;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Cart> getShoppingCartDTOList() {
        return shoppingCartDTOList;
    }

    public void setShoppingCartDTOList(List<Cart> shoppingCartDTOList) {
        this.shoppingCartDTOList = shoppingCartDTOList;
    }
}
