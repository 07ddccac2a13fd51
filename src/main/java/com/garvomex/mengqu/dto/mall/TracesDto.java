/*
 * Holds one logistics trace step and, in transform, maps its accept time and station text onto the
 * model's time and content fields.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.trace.Traces;

/**
 * 物流轨迹对应dto
 *
 */

public class TracesDto implements Mapper<Traces> {
    private String AcceptTime;
    private String AcceptStation;

    @Override
    public Traces transform() {
        Traces traces = new Traces();
        traces.setWuLiuTime(AcceptTime);
        traces.setWuLiuContent(AcceptStation);
        return traces;
    }
}
