/*
 * Holds a balance, a nickname, a mengbi value and a point count. They are set together by the
 * four-argument constructor or one at a time through the setters.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class UserAccount implements Serializable {
    private double balance;
    private String nickname;
    private double mengbi;
    /**
     * An int here, while MyUserCenter and MyTaskData keep point as a double. Copying from those
     * needs a cast that drops any fraction; for example, 12.5 becomes 12.
     */
    private int point;

    public UserAccount() {

    }

    public UserAccount(double balance, String nickname, double mengbi, int point) {

        this.balance = balance;
        this.nickname = nickname;
        this.mengbi = mengbi;
        this.point = point;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getMengbi() {
        return mengbi;
    }

    public void setMengbi(double mengbi) {
        this.mengbi = mengbi;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
