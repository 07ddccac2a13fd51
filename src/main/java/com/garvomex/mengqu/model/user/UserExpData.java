/*
 * Wraps a single UserExp under the field name expDto, which stays null until setExpDto is called.
 */
package com.garvomex.mengqu.model.user;

import java.io.Serializable;

public class UserExpData implements Serializable {

    private UserExp expDto;

    public UserExp getExpDto() {
        return expDto;
    }

    public void setExpDto(UserExp expDto) {
        this.expDto = expDto;
    }

}
