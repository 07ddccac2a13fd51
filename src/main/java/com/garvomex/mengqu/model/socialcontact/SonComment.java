/*
 * Serializable record that ties a UgcUser to a like count, a liked flag, a creation time and a
 * list of SonCommentSon items. The class has no explicit constructor, so user and commentDtoList
 * start null, the count and time start at 0 and liked starts false. Each field changes only
 * through its setter.
 */
package com.garvomex.mengqu.model.socialcontact;

import com.garvomex.mengqu.model.SonCommentSon;
import com.garvomex.mengqu.model.social.UgcUser;

import java.io.Serializable;
import java.util.List;

/**
 * The entity class of second comment user detail information data and original comment data
 */

public class SonComment implements Serializable {

    private UgcUser user;
    /**
     * A plain int. Nothing here ties it to the liked flag, so changing one leaves the other
     * unchanged.
     */
    private int numberoflike;
    private boolean liked;
    private long createdTime;
    private List<SonCommentSon> commentDtoList;

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public UgcUser getUser() {
        return user;
    }

    public void setUser(UgcUser user) {
        this.user = user;
    }

    public int getNumberoflike() {
        return numberoflike;
    }

    public void setNumberoflike(int numberoflike) {
        this.numberoflike = numberoflike;
    }

    public List<SonCommentSon> getCommentDtoList() {
        return commentDtoList;
    }

    public void setCommentDtoList(List<SonCommentSon> commentDtoList) {
        this.commentDtoList = commentDtoList;
    }
}
