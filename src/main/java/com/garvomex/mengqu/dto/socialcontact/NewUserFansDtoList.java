/*
 * Converts a list of new followers into NewUserFans models in order, making one
 * NewUserFansDto.transform call per element.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.NewUserFans;

import java.util.ArrayList;
import java.util.List;

public class NewUserFansDtoList implements Mapper<List<NewUserFans>> {
    private List<NewUserFansDto> userDtoList;

    @Override
    public List<NewUserFans> transform() {
        List<NewUserFans> newUserFansList = new ArrayList<>();
        // A missing list gives an empty result instead of null, while a null element throws at its
        // transform call.
        List<NewUserFansDto> dto = userDtoList == null ? new ArrayList<NewUserFansDto>() : userDtoList;
        for (NewUserFansDto newUserFansDto : dto) {
            newUserFansList.add(newUserFansDto.transform());
        }
        return newUserFansList;
    }
}
