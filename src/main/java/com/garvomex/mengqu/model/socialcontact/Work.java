/*
 * Holds one work summary: a ugcId, an image string, a title, three counters, an optional Relay
 * object and a separate boolean relay flag.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

public class Work implements Serializable {
    private String ugcId;
    private String workImageView;
    private String workTitle;
    private int fabulousCount;
    private int forwardCount;
    private int collectionCount;
    private Relay relay;

    /**
     * The flag and the relay object are set through two setRelay overloads: a boolean argument
     * picks the flag version and a Relay argument picks the object version. A call with a literal
     * null compiles to the Relay overload, since a boolean cannot be null, so it clears the object
     * and leaves the flag unchanged.
     */
    private boolean isRelay;

    public boolean isRelay() {
        return isRelay;
    }

    public void setRelay(boolean isRelay) {
        this.isRelay = isRelay;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getWorkImageView() {
        return workImageView;
    }

    public void setWorkImageView(String workImageView) {
        this.workImageView = workImageView;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public int getFabulousCount() {
        return fabulousCount;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public Relay getRelay() {
        return relay;
    }

    public void setRelay(Relay relay) {
        this.relay = relay;
    }
}
