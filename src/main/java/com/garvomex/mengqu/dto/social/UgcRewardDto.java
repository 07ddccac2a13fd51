/*
 * Builds a UgcReward from a total gift value and the users who gave gifts, converting each user
 * into a fresh list.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.UgcReward;
import com.garvomex.mengqu.model.social.UgcUser;

import java.util.ArrayList;
import java.util.List;

public class UgcRewardDto implements Mapper<UgcReward> {

    private long valueOfGift;
    private List<UgcUserDto> userGiftDto;

    @Override
    public UgcReward transform() {
        UgcReward ugcReward = new UgcReward();
        // valueOfGift is a long and is passed as it is to setRewardValue.
        ugcReward.setRewardValue(valueOfGift);
        List<UgcUser> ugcUserList = new ArrayList<>();
        // A null user list iterates nothing and gives an empty list; null entries stay null.
        for (UgcUserDto temp : userGiftDto == null ? new ArrayList<UgcUserDto>() : userGiftDto) {

            ugcUserList.add(temp == null ? null : temp.transform());
        }
        ugcReward.setUgcUserList(ugcUserList);
        return ugcReward;
    }
}
