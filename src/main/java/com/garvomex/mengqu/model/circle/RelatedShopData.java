/*
 * Wraps the list of RelatedShop entries together with a login status flag, so one object carries
 * both.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;
import java.util.List;

public class RelatedShopData implements Serializable {
    /**
     * False on a new instance, so a value that was never set reads the same as an explicit false.
     */
    private boolean loginStatus;
    private List<RelatedShop> relatedShopList;

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public List<RelatedShop> getRelatedShopList() {
        return relatedShopList;
    }

    public void setRelatedShopList(List<RelatedShop> relatedShopList) {
        this.relatedShopList = relatedShopList;
    }
}
