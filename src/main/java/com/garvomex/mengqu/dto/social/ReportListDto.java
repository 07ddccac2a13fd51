/*
 * Converts a list of ReportDto entries into a new list of Report models; a null list gives an
 * empty result and null entries remain null in place.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Report;

import java.util.ArrayList;
import java.util.List;

public class ReportListDto implements Mapper<List<Report>> {

    private List<ReportDto> reportDtoList;

    @Override
    public List<Report> transform() {
        List<Report> reports = new ArrayList<>();
        List<ReportDto> tempLists = reportDtoList == null ? new ArrayList<>() : reportDtoList;
        for (ReportDto temp : tempLists) {
            reports.add(temp == null ? null : temp.transform());
        }
        return reports;
    }
}
