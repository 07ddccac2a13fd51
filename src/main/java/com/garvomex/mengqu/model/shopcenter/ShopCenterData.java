/*
 * Carries the fields of a shop center record: identity and display strings, follower and content
 * counters, two per-viewer flags, and three embedded lists of SpuBrief and MyCircle items. It has
 * no behavior beyond getters and setters; each setter stores its argument as given and each getter
 * returns it, so list fields are shared references with whoever set them. Serializing an instance
 * also serializes those lists, so their element types must be Serializable as well.
 */
package com.garvomex.mengqu.model.shopcenter;

import com.garvomex.mengqu.model.circle.MyCircle;
import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class ShopCenterData implements Serializable {
    /**
     * id and shopId are separate strings with no check here that they match or differ; callers
     * choose which one to use as the key.
     */
    private String id;
    private String shopId;
    private String avatar;
    private String background;
    private String description;
    private String nickname;
    /**
     * follower and following are int counts defaulting to 0, so an unset count cannot be told
     * apart from a true zero.
     */
    private int follower;
    private int following;
    private int numberOfRelatedCircle;
    private int numberOfUgc;
    /**
     * name and numberOfPeople sit beside nickname and the counters as independent fields; no
     * method derives one from another.
     */
    private String name;
    private int numberOfPeople;
    /**
     * joined and followed default to false and change only through their setters.
     */
    private boolean joined;
    private boolean followed;
    /**
     * The three lists start as null, not empty, so a maintainer iterating them must guard for
     * null.
     */
    private List<SpuBrief> spuDtoList;
    private List<MyCircle> circleDtoList;
    private List<MyCircle> userDtoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFollower() {
        return follower;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getNumberOfRelatedCircle() {
        return numberOfRelatedCircle;
    }

    public void setNumberOfRelatedCircle(int numberOfRelatedCircle) {
        this.numberOfRelatedCircle = numberOfRelatedCircle;
    }

    public int getNumberOfUgc() {
        return numberOfUgc;
    }

    public void setNumberOfUgc(int numberOfUgc) {
        this.numberOfUgc = numberOfUgc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public List<SpuBrief> getSpuDtoList() {
        return spuDtoList;
    }

    public void setSpuDtoList(List<SpuBrief> spuDtoList) {
        this.spuDtoList = spuDtoList;
    }

    public List<MyCircle> getCircleDtoList() {
        return circleDtoList;
    }

    public void setCircleDtoList(List<MyCircle> circleDtoList) {
        this.circleDtoList = circleDtoList;
    }

    public List<MyCircle> getUserDtoList() {
        return userDtoList;
    }

    public void setUserDtoList(List<MyCircle> userDtoList) {
        this.userDtoList = userDtoList;
    }
}
