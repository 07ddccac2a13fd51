/*
 * Holds shipment tracking data and converts it to a TracesMessage. The data is the logistics
 * number, the carrier's name and code, and a list of trace steps. The three strings are set on the
 * model as they are. Each TracesDto is turned into a Traces, keeping the same order.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.trace.Traces;
import com.garvomex.mengqu.model.trace.TracesMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息对应dto
 *
 */

public class TracesMessageDto implements Mapper<TracesMessage> {

    /**
     * 物流单号
     */
    private String logisticsCode;

    /**
     * 快递公司名称
     */
    private String shipperName;

    /**
     * 快递公司编码
     */
    private String shipperCode;

    /**
     * 物流轨迹
     */
    private List<TracesDto> traces;


    @Override
    public TracesMessage transform() {
        TracesMessage tracesMessage = new TracesMessage();
        tracesMessage.setLogisticsCode(logisticsCode == null ? null : logisticsCode);
        tracesMessage.setShipperCode(shipperCode == null ? null : shipperCode);
        tracesMessage.setShipperName(shipperName == null ? null : shipperName);
        List<Traces> tracesList = new ArrayList<>();
        // A null trace list gives the model an empty list, while each individual step must be
        // non-null.
        for (TracesDto tracesDto : traces == null ? new ArrayList<TracesDto>() : traces) {
            tracesList.add(tracesDto.transform());
        }
        tracesMessage.setTraces(tracesList);
        return tracesMessage;
    }
}
