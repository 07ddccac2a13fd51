/*
 * Wraps a converted UserExpDto in a UserExpData model; expDto must be non-null or transform throws
 * a NullPointerException.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.UserExpData;

public class UserExpDataDto implements Mapper<UserExpData>{
    private UserExpDto expDto;
    @Override
    public UserExpData transform() {
        UserExpData userExpData = new UserExpData();
        userExpData.setExpDto(expDto.transform());
        return userExpData;
    }
}
