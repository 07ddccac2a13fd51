/*
 * Converts bannerDtoList into Banner models, keeping the payload order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerListDto implements Mapper<List<Banner>> {


    private List<BannerDto> bannerDtoList;

    @Override
    public List<Banner> transform() {

        List<Banner> bannerList = new ArrayList<>();

        // A null list gives an empty result, but each BannerDto still needs its data content set
        // or its own transform() fails.
        for (BannerDto bannerDto : bannerDtoList == null ? new ArrayList<BannerDto>() : bannerDtoList) {
            bannerList.add(bannerDto.transform());
        }

        return bannerList;
    }
}
