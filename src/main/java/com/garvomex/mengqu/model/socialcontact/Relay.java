/*
 * Holds one item shown for a relay: the user id, an image, the content, the source user's name, an
 * object id and three int counters for collections, thumbs and relays. The class has no explicit
 * constructor, so the default one leaves the strings null and the counters 0 until setters fill
 * them.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

public class Relay implements Serializable{

    private String userId;
    private String image;
    private String content;
    private String sourceUserName;
    /**
     * The three counters are independent ints. Nothing here keeps them in step with each other or
     * with any other object.
     */
    private int collectionCount;
    private int thumbCount;
    private int relayCount;
    private String objectId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getRelayCount() {
        return relayCount;
    }

    public void setRelayCount(int relayCount) {
        this.relayCount = relayCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
