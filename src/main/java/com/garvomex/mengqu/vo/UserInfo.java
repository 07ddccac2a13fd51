/*
 * Bundles a user with four order counts into one serializable object, filled either through the
 * all-field constructor or through the no-argument constructor plus setters. The counts are plain
 * ints with no check against negatives, and nothing here keeps them in step with the user's real
 * orders.
 */
package com.garvomex.mengqu.vo;

import com.garvomex.mengqu.model.user.User;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int orderWaitReceiveCount;              //待收货数量
    private int orderWaitEvaluateCount;             //待评价数量
    private int orderWaitSendCount;                 //待发货数量
    private int orderWaitPayCount;                  //待付款数量
    /**
     * Writing this object with Java serialization also requires User to be serializable; otherwise
     * a non-null user makes the write fail with NotSerializableException.
     */
    private User user;                              //用户信息

    public UserInfo() {
    }

    /**
     * The argument order is receive, evaluate, send, pay; swapping two of these ints still
     * compiles, so positional callers must match this order exactly.
     */
    public UserInfo(int orderWaitReceiveCount, int orderWaitEvaluateCount, int orderWaitSendCount, int orderWaitPayCount, User user) {
        this.orderWaitReceiveCount = orderWaitReceiveCount;
        this.orderWaitEvaluateCount = orderWaitEvaluateCount;
        this.orderWaitSendCount = orderWaitSendCount;
        this.orderWaitPayCount = orderWaitPayCount;
        this.user = user;
    }

    public int getOrderWaitReceiveCount() {
        return orderWaitReceiveCount;
    }

    public void setOrderWaitReceiveCount(int orderWaitReceiveCount) {
        this.orderWaitReceiveCount = orderWaitReceiveCount;
    }

    public int getOrderWaitEvaluateCount() {
        return orderWaitEvaluateCount;
    }

    public void setOrderWaitEvaluateCount(int orderWaitEvaluateCount) {
        this.orderWaitEvaluateCount = orderWaitEvaluateCount;
    }

    public int getOrderWaitSendCount() {
        return orderWaitSendCount;
    }

    public void setOrderWaitSendCount(int orderWaitSendCount) {
        this.orderWaitSendCount = orderWaitSendCount;
    }

    public int getOrderWaitPayCount() {
        return orderWaitPayCount;
    }

    public void setOrderWaitPayCount(int orderWaitPayCount) {
        this.orderWaitPayCount = orderWaitPayCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
