/*
 * Wraps a single MyUserCenter under the field name myUserCenter. getMyUserCenter returns null
 * until the setter has been called.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class MyUserCenterData implements Serializable {

    private MyUserCenter myUserCenter;

    public MyUserCenter getMyUserCenter() {
        return myUserCenter;
    }

    public void setMyUserCenter(MyUserCenter myUserCenter) {
        this.myUserCenter = myUserCenter;
    }
}
