/*
 * Carries the profile and counters kept for one user: identity strings, follow state, rank and
 * experience, numeric totals, a list of Quanzi entries and a ShopLogo. It has only the implicit
 * no-argument constructor, so each field is filled one by one through its setter and read back
 * through the matching getter. Primitive fields default to 0, 0.0 or false when never set, so a
 * missing value reads the same as a real zero.
 */
package com.garvomex.mengqu.model.user;

import com.garvomex.mengqu.model.ShopLogo;

import java.io.Serializable;
import java.util.List;

public class MyUserCenter implements Serializable {
    private String id;
    /**
     * Read through isFollowed, as bean naming gives for a boolean. It is false until set, so an
     * unset value reads as not followed.
     */
    private boolean followed;
    /**
     * A long with no unit fixed here; it is 0 when never set.
     */
    private long createdTime;
    private String nickname;
    private String avatar;
    /**
     * vipRank and rank are both strings here, while UserExp keeps rank as an int, so copying
     * between them needs a parse or format step.
     */
    private String vipRank;
    private String rank;
    private int exp;
    private String background;
    private int numberOfFollowing;
    private int numberOfFollower;
    private String description;
    /**
     * point and mengbi are doubles, while UserAccount keeps point as an int, so moving 12.5 into
     * it through a cast gives 12.
     */
    private double point;
    private double mengbi;
    /**
     * These four int counters default to 0, so a count the source never filled looks the same as a
     * true zero.
     */
    private int numberOfUnachievedGift;
    private int numberOfGift;
    private int numberOfUgc;
    private int numberOfUnfinishedOrder;
    /**
     * Null until setQuanziList runs. The setter stores the caller's list itself, so later changes
     * to that list show here.
     */
    private List<Quanzi> quanziList;
    private String name;
    private String mobilePhoneNumber;
    /**
     * A plain String field that Java serialization of this object writes out along with the rest,
     * since it is not marked transient.
     */
    private String token;
    /**
     * A long here, while User keeps birthday as a String, so the two cannot be copied across
     * without conversion.
     */
    private long birthday;
    private ShopLogo shopLogo;//店铺

    public ShopLogo getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(ShopLogo shopLogo) {
        this.shopLogo = shopLogo;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVipRank() {
        return vipRank;
    }

    public void setVipRank(String vipRank) {
        this.vipRank = vipRank;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getNumberOfFollowing() {
        return numberOfFollowing;
    }

    public void setNumberOfFollowing(int numberOfFollowing) {
        this.numberOfFollowing = numberOfFollowing;
    }

    public int getNumberOfFollower() {
        return numberOfFollower;
    }

    public void setNumberOfFollower(int numberOfFollower) {
        this.numberOfFollower = numberOfFollower;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getMengbi() {
        return mengbi;
    }

    public void setMengbi(double mengbi) {
        this.mengbi = mengbi;
    }

    public int getNumberOfUnachievedGift() {
        return numberOfUnachievedGift;
    }

    public void setNumberOfUnachievedGift(int numberOfUnachievedGift) {
        this.numberOfUnachievedGift = numberOfUnachievedGift;
    }

    public int getNumberOfUgc() {
        return numberOfUgc;
    }

    public void setNumberOfUgc(int numberOfUgc) {
        this.numberOfUgc = numberOfUgc;
    }

    public int getNumberOfUnfinishedOrder() {
        return numberOfUnfinishedOrder;
    }

    public void setNumberOfUnfinishedOrder(int numberOfUnfinishedOrder) {
        this.numberOfUnfinishedOrder = numberOfUnfinishedOrder;
    }

    public int getNumberOfGift() {
        return numberOfGift;
    }

    public void setNumberOfGift(int numberOfGift) {
        this.numberOfGift = numberOfGift;
    }

    public List<Quanzi> getQuanziList() {
        return quanziList;
    }

    public void setQuanziList(List<Quanzi> quanziList) {
        this.quanziList = quanziList;
    }
}
