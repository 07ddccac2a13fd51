/*
 * Converts one logistics trace entry into a Traces model: AcceptTime becomes the time field and
 * AcceptStation becomes the content field.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.trace.Traces;

public class TracesDto implements Mapper<Traces> {

    private String AcceptStation;

    private String AcceptTime;

    @Override
    public Traces transform(){
        Traces traces = new Traces();
        traces.setWuLiuTime(this.AcceptTime);
        traces.setWuLiuContent(this.AcceptStation);
        return traces;
    }
}
