/*
 * Holds two lists of SpuBrief, recommendDtoList and spuDtoList. Each is stored by reference
 * through its setter and is null until set. The class keeps the two lists apart and never merges
 * them.
 */
package com.garvomex.mengqu.model.usercenter;

import com.garvomex.mengqu.model.spu.SpuBrief;

import java.io.Serializable;
import java.util.List;

public class WishGiftRecommendData implements Serializable {

    private List<SpuBrief> recommendDtoList;
    private List<SpuBrief> spuDtoList;

    public List<SpuBrief> getRecommendDtoList() {
        return recommendDtoList;
    }

    public void setRecommendDtoList(List<SpuBrief> recommendDtoList) {
        this.recommendDtoList = recommendDtoList;
    }

    public List<SpuBrief> getSpuDtoList() {
        return spuDtoList;
    }

    public void setSpuDtoList(List<SpuBrief> spuDtoList) {
        this.spuDtoList = spuDtoList;
    }

}
