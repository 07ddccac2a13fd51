/*
 * Converts the VIP home page data object into a VipHomeData model. transform copies the five
 * scalar fields one-to-one, then builds the privilege list by calling transform on each
 * VipHomeprivilegeDataDto in order.
 */
package com.garvomex.mengqu.dto.vip;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.vip.VipHomeData;
import com.garvomex.mengqu.model.vip.VipHomeprivilegeData;

import java.util.ArrayList;
import java.util.List;

public class VipHomeDataDto implements Mapper<VipHomeData> {

    /**
     * 会员id
     */
    private String id;

    /**
     *  会员呢称
     */
    private String name;

    /**
     * 会员头像
     */
    private String avatar;

    /**
     * 会员背景图
     */
    private String background;

    /**
     * 会员排名
     */
    private String viprank;

    /**
     * 会员特权列表
     */
    private List<VipHomeprivilegeDataDto> privilegeDtoList;

    @Override
    public VipHomeData transform() {
        VipHomeData vipHomeData = new VipHomeData();
        vipHomeData.setId(id);
        vipHomeData.setName(name);
        vipHomeData.setAvatar(avatar);
        vipHomeData.setBackground(background);
        vipHomeData.setViprank(viprank);

        List<VipHomeprivilegeData> list = new ArrayList<VipHomeprivilegeData>();
        // A null privilegeDtoList is treated as empty, so setPrivilegeDtoList always receives a
        // non-null list, possibly with zero items.
        List<VipHomeprivilegeDataDto> privilegeDataDtos = privilegeDtoList == null ? new ArrayList<VipHomeprivilegeDataDto>() : privilegeDtoList;
        for(VipHomeprivilegeDataDto item : privilegeDataDtos) {
            list.add(item.transform());
        }
        vipHomeData.setPrivilegeDtoList(list);
        return vipHomeData;
    }
}
