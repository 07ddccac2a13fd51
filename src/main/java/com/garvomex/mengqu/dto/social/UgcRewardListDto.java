/*
 * Converts the giftUgcRankDto entries into UgcReward models in the same order, giving an empty
 * list for a null field and null for a null entry.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.UgcReward;

import java.util.ArrayList;
import java.util.List;

public class UgcRewardListDto implements Mapper<List<UgcReward>> {

    private List<UgcRewardDto> giftUgcRankDto;

    @Override
    public List<UgcReward> transform() {
        List<UgcReward> ugcRewards = new ArrayList<>();
        List<UgcRewardDto> rewardDtos = giftUgcRankDto == null ? new ArrayList<>() : giftUgcRankDto;
        for (UgcRewardDto rewardDto : rewardDtos) {
            ugcRewards.add(rewardDto == null ? null : rewardDto.transform());
        }
        return ugcRewards;
    }
}
