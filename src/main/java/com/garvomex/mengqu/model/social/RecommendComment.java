/*
 * Groups a list of MomentComment objects with a separate commentCount.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;
import java.util.List;

public class RecommendComment implements Serializable {
    private List<MomentComment> commentList;
    /**
     * Set independently of commentList, so it can hold a total larger than the list's size;
     * nothing here keeps the two equal.
     */
    private int commentCount;

    public List<MomentComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<MomentComment> commentList) {
        this.commentList = commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
