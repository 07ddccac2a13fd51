/*
 * Copies an id and a url into a new RankIvData; RankDataDto calls it for each image entry.
 */
package com.garvomex.mengqu.dto.rank;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.rank.RankIvData;

public class RankIvDataDto implements Mapper<RankIvData> {

    private String id;
    private String url;
    @Override
    public RankIvData transform() {
        RankIvData rankIvData=new RankIvData();
        rankIvData.setId(id);
        rankIvData.setUrl(url);
        return rankIvData;
    }
}
