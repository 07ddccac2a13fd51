/*
 * Describes one shop with its id, name, avatar, rank, followed flag and creation time; it is the
 * element type of RelatedShopData's list.
 */
package com.garvomex.mengqu.model.circle;

import java.io.Serializable;

public class RelatedShop implements Serializable {
    private String id;
    private String name;
    private String avatar;
    /**
     * Kept as a String, not a number, so any ordering by rank has to parse it first; compared as
     * text, "10" sorts before "9".
     */
    private String rank;
    private boolean followed;
    /**
     * A long that reads 0 on a new instance; nothing here fixes its unit.
     */
    private long createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
