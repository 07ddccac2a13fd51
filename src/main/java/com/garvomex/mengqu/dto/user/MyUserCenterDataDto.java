/*
 * Wraps a MyUserCenterDto in a MyUserCenterData model by converting it through its transform; a
 * null userDto makes this throw a NullPointerException.
 */
package com.garvomex.mengqu.dto.user;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.user.MyUserCenterData;

public class MyUserCenterDataDto implements Mapper<MyUserCenterData>{
    private MyUserCenterDto userDto;
    @Override
    public MyUserCenterData transform() {
        MyUserCenterData myUserCenterData = new MyUserCenterData();
        myUserCenterData.setMyUserCenter(userDto.transform());
        return myUserCenterData;
    }
}
