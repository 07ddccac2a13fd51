/*
 * Pairs a CurrentUser with the list of Gift entries received. Both are set only through setters
 * and stay null until then, and the list reference is stored as given.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;
import java.util.List;

/**
 * The entity class of received gift
 */

public class MessageGift implements Serializable{

    private CurrentUser currentUser;
    private List<Gift> giftList;

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }
}
