/*
 * Carries a list of NewSocialComment entries together with an int count of unread virtual gifts,
 * in one Serializable object. The list is null until setNewSocialCommentList is called.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;
import java.util.List;

/**
 * Inferred data encapsulation class
 */

public class NewSocialMessageGift implements Serializable{
    private List<NewSocialComment> newSocialCommentList;
    /**
     * A plain int set through its setter; it reads 0 when unset.
     */
    private int unreadNumberOfVirtualGift;

    public List<NewSocialComment> getNewSocialCommentList() {
        return newSocialCommentList;
    }

    public void setNewSocialCommentList(List<NewSocialComment> newSocialCommentList) {
        this.newSocialCommentList = newSocialCommentList;
    }

    public int getUnreadNumberOfVirtualGift() {
        return unreadNumberOfVirtualGift;
    }

    public void setUnreadNumberOfVirtualGift(int unreadNumberOfVirtualGift) {
        this.unreadNumberOfVirtualGift = unreadNumberOfVirtualGift;
    }
}
