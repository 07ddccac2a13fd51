/*
 * Converts the result list into UserFansFollow models in the same order, passing each element to
 * UserFansFollowDto.transform.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.UserFansFollow;

import java.util.ArrayList;
import java.util.List;

public class UserFansFollowListDto implements Mapper<List<UserFansFollow>>{
    private List<UserFansFollowDto> result;
    @Override
    public List<UserFansFollow> transform() {
        List<UserFansFollow> userFansFollows = new ArrayList<>();
        // A null result gives an empty list; a null element is not guarded and would throw a
        // NullPointerException.
        List<UserFansFollowDto> userFansFollowDtos = result == null? new ArrayList<UserFansFollowDto>() : result;
        for (UserFansFollowDto userFansFollowDto : userFansFollowDtos) {
            userFansFollows.add(userFansFollowDto.transform());
        }
        return userFansFollows;
    }
}
