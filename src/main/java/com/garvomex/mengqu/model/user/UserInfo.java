/*
 * Pairs a User with four int order counts, named for the wait-receive, wait-evaluate, wait-send
 * and wait-pay states. The five-argument constructor sets them all at once in that order. The
 * no-argument constructor leaves the counts at 0 and the user null.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int orderWaitReceiveCount;
    private int orderWaitEvaluateCount;
    private int orderWaitSendCount;
    private int orderWaitPayCount;
    private User user;

    public UserInfo() {

    }

    /**
     * Takes the four counts before the user. All four are int, so a call that swaps two of them
     * still compiles, and the parameter names are the only guide to the order.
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
