/*
 * Carries one entry of a popular list as a mutable Serializable bean: an id, display strings,
 * three counters, a member count and two per-viewer flags, each reached through its getter and
 * setter. No method reads or combines another field, so every value is exactly what the last
 * setter stored, and unset fields keep Java defaults of null, 0 or false.
 */
package com.garvomex.mengqu.model.rank;

import java.io.Serializable;

public class PopularListTagData implements Serializable {
    private String id;
    private String avatar;
    private String nickname;
    private String description;
    private String nameOfBrand;
    /**
     * The counters are int and default to 0, so an entry that was never given a value reads the
     * same as one with a real zero.
     */
    private int numberOfFollower;
    private int numberOfPopular;
    private int numberThumb;
    private String name;
    private int numberOfPeople;
    /**
     * joined and followed default to false, so a fresh instance reports neither state until a
     * setter is called.
     */
    private boolean joined;
    private boolean followed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNameOfBrand() {
        return nameOfBrand;
    }

    public void setNameOfBrand(String nameOfBrand) {
        this.nameOfBrand = nameOfBrand;
    }

    public int getNumberOfFollower() {
        return numberOfFollower;
    }

    public void setNumberOfFollower(int numberOfFollower) {
        this.numberOfFollower = numberOfFollower;
    }

    public int getNumberOfPopular() {
        return numberOfPopular;
    }

    public void setNumberOfPopular(int numberOfPopular) {
        this.numberOfPopular = numberOfPopular;
    }

    public int getNumberThumb() {
        return numberThumb;
    }

    public void setNumberThumb(int numberThumb) {
        this.numberThumb = numberThumb;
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
}
