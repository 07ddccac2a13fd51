/*
 * Pairs an id with an atWho string for one entry of the atUgcUserList held by Moment, FollowFlow
 * and LikeFlow.
 */
package com.garvomex.mengqu.model.social;

import java.io.Serializable;

public class AtUgcUser implements Serializable {
    private String id;
    private String atWho;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAtWho() {
        return atWho;
    }

    public void setAtWho(String atWho) {
        this.atWho = atWho;
    }
}
