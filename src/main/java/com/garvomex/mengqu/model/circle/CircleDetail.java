/*
 * Gathers what a circle detail needs: the circle's names, text and images, the viewer's role, join
 * and sign state, two headcounts, and four lists of shops, top posts, users and moments. The list
 * element types come from the social package and from CircleTopUgc, so this bean ties those models
 * together without any logic of its own. Each value is set and read through its own accessor pair,
 * in any order.
 */
package com.garvomex.mengqu.model.circle;

import com.garvomex.mengqu.model.social.Moment;
import com.garvomex.mengqu.model.social.Shop;
import com.garvomex.mengqu.model.social.UgcUser;

import java.io.Serializable;
import java.util.List;

public class CircleDetail implements Serializable {
    private String id;
    private String name;
    private String description;
    private String avatar;
    private String background;
    private String nickname;
    /**
     * An int with no constants defined here; it reads 0 until set, so 0 cannot be told apart from
     * a value that was never set.
     */
    private int loginRole;
    private int numberOfPeople;
    /**
     * Held apart from numberOfPeople; no code here keeps the two counts consistent or requires one
     * to be at most the other.
     */
    private int numberOfPeopleMarked;
    /**
     * This flag and signed both default to false on a new instance and change only through their
     * setters.
     */
    private boolean joinedCircle;
    private boolean signed;
    /**
     * Each of the four lists is stored by reference and is null until its setter runs; for Java
     * serialization of this object to succeed, the list and every element in it must be
     * serializable at run time.
     */
    private List<Shop> shopList;
    private List<CircleTopUgc> topUgcList;
    private List<UgcUser> ugcUserList;
    private List<Moment> momentList;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLoginRole() {
        return loginRole;
    }

    public void setLoginRole(int loginRole) {
        this.loginRole = loginRole;
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public int getNumberOfPeopleMarked() {
        return numberOfPeopleMarked;
    }

    public void setNumberOfPeopleMarked(int numberOfPeopleMarked) {
        this.numberOfPeopleMarked = numberOfPeopleMarked;
    }

    public boolean isJoinedCircle() {
        return joinedCircle;
    }

    public void setJoinedCircle(boolean joinedCircle) {
        this.joinedCircle = joinedCircle;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public List<Shop> getShopList() {
        return shopList;
    }

    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
    }

    public List<CircleTopUgc> getTopUgcList() {
        return topUgcList;
    }

    public void setTopUgcList(List<CircleTopUgc> topUgcList) {
        this.topUgcList = topUgcList;
    }

    public List<UgcUser> getUgcUserList() {
        return ugcUserList;
    }

    public void setUgcUserList(List<UgcUser> ugcUserList) {
        this.ugcUserList = ugcUserList;
    }

    public List<Moment> getMomentList() {
        return momentList;
    }

    public void setMomentList(List<Moment> momentList) {
        this.momentList = momentList;
    }
}
