/*
 * Converts a shipment's tracking message into a TracesMessage model. The logistics and shipper
 * fields are copied, and each nested TracesDto is converted through its own transform, in list
 * order.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.trace.Traces;
import com.garvomex.mengqu.model.trace.TracesMessage;

import java.util.ArrayList;
import java.util.List;

public class TracesMessageDto implements Mapper<TracesMessage>{

    private String logisticsCode;

    private String shipperCode;

    private String shipperName;

    private List<TracesDto> traces;

    @Override
    public TracesMessage transform(){
        TracesMessage tracesMessage = new TracesMessage();
        // Null fields stay null; both branches of each check give the same value.
        tracesMessage.setLogisticsCode(this.logisticsCode == null ? null : logisticsCode);
        tracesMessage.setShipperCode(this.shipperCode == null ? null : shipperCode);
        tracesMessage.setShipperName(this.shipperName == null ? null : shipperName);
        List<Traces> tracesArrayList = new ArrayList<>();
        // A null traces list is treated as empty, so the result always gets a non-null, possibly
        // empty, list.
        List<TracesDto> traceslist = this.traces == null ? new ArrayList<TracesDto>() : this.traces;
        for (TracesDto tracesDto: traceslist) {
            // Each entry becomes a new Traces object, and the output keeps the input order.
            tracesArrayList.add(tracesDto.transform());
        }
        tracesMessage.setTraces(tracesArrayList);
        return tracesMessage;
    }
}
