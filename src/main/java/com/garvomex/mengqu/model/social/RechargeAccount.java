/*
 * Pairs a UserAccount with a list of Recharge options under the field mengBi, both null until set.
 */
package com.garvomex.mengqu.model.social;

import com.garvomex.mengqu.model.user.UserAccount;

import java.io.Serializable;
import java.util.List;

public class RechargeAccount implements Serializable {
    private UserAccount userAccount;
    /**
     * The caller's list is stored as is, so later edits to it are visible through getMengBi.
     */
    private List<Recharge> mengBi;

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public List<Recharge> getMengBi() {
        return mengBi;
    }

    public void setMengBi(List<Recharge> mengBi) {
        this.mengBi = mengBi;
    }
}
