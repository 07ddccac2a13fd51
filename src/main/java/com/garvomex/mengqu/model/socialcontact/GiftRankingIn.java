/*
 * Serializable item for one gift: its image, its name and a number held as a double.
 * GiftRankingOut and NewSocialComment each hold lists of these.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

/**
 * Save the data of selected gift
 */

public class GiftRankingIn implements Serializable {
    private String image;
    private String nameOfGift;
    private double numberOfGift;

    /**
     * The empty constructor leaves both strings null and the number at 0.0, for filling through
     * setters.
     */
    public GiftRankingIn() {
    }

    public GiftRankingIn(String image, String nameOfGift, double numberOfGift) {
        this.image = image;
        this.nameOfGift = nameOfGift;
        this.numberOfGift = numberOfGift;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNameOfGift() {
        return nameOfGift;
    }

    public void setNameOfGift(String nameOfGift) {
        this.nameOfGift = nameOfGift;
    }

    public double getNumberOfGift() {
        return numberOfGift;
    }

    public void setNumberOfGift(double numberOfGift) {
        this.numberOfGift = numberOfGift;
    }
}
