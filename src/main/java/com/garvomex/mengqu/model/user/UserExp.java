/*
 * Holds an image string and three int values: exp, rank and remainder. They are filled by setters
 * after the implicit no-argument constructor, and each int reads 0 until set.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class UserExp implements Serializable {

    private String image;
    private int exp;
    /**
     * An int here, whereas MyUserCenter keeps rank as a String.
     */
    private int rank;
    private int remainder;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

}
