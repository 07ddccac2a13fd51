/*
 * Converts one VIP privilege entry into a VipHomeprivilegeData model by copying its title, image
 * and description unchanged; VipHomeDataDto calls transform once for each entry of its list.
 */
package com.garvomex.mengqu.dto.vip;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.vip.VipHomeprivilegeData;

public class VipHomeprivilegeDataDto implements Mapper<VipHomeprivilegeData> {

    /**
     * 会员特权标题
     */
    private String title;

    /**
     * 会员特权图片
     */
    private String image;

    /**
     *  会员特权描述
     */
    private String description;

    @Override
    public VipHomeprivilegeData transform() {
        VipHomeprivilegeData vipHomeprivilegeData = new VipHomeprivilegeData();
        vipHomeprivilegeData.setTitle(title);
        vipHomeprivilegeData.setImage(image);
        vipHomeprivilegeData.setDescription(description);

        return vipHomeprivilegeData;
    }
}
