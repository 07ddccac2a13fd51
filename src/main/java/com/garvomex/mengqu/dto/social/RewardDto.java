/*
 * Builds a Reward from an optional account DTO and a list of gifts, converting the account when
 * present and each gift into a new list.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mall.UserAccountDto;
import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Gift;
import com.garvomex.mengqu.model.social.Reward;

import java.util.ArrayList;
import java.util.List;

public class RewardDto implements Mapper<Reward> {

    private UserAccountDto userDto;
    private List<GiftDto> giftDtoList;

    public RewardDto() {
    }


    @Override
    public Reward transform() {
        Reward reward = new Reward();
        reward.setUserAccount(userDto == null ? null : userDto.transform());

        List<Gift> gifts = new ArrayList<>();
        // The conditional inside the for header makes a null giftDtoList iterate nothing, so the
        // reward gets an empty gift list.
        for (GiftDto temp : giftDtoList == null ? new ArrayList<GiftDto>() : giftDtoList) {
            gifts.add(temp == null ? null : temp.transform());
        }
        reward.setGiftList(gifts);
        return reward;
    }
}
