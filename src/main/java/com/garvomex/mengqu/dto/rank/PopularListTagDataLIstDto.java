/*
 * Turns a list of PopularListTagDataDto into a new list of PopularListTagData in the same order,
 * with one output element for each source element.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.PopularListTagData;

import java.util.ArrayList;
import java.util.List;

public class PopularListTagDataLIstDto implements Mapper<List<PopularListTagData>> {

    private List<PopularListTagDataDto> dateDtoList;

    @Override
    public List<PopularListTagData> transform() {
        List<PopularListTagData> popularListTagDatas = new ArrayList<>();
        // 将每个PopularListTagDataDto转化为对应的PopularListTagData
        for (PopularListTagDataDto tagDataDto : dateDtoList == null ? new ArrayList<PopularListTagDataDto>() : dateDtoList) {
            // Each element is transformed directly, so elements must be non-null; a null source
            // list instead gives an empty list.
            popularListTagDatas.add(tagDataDto.transform());
        }
        return popularListTagDatas;
    }
}
