/*
 * Copies a report option's id and reason text into a Report model; both strings pass through
 * unchanged, including null.
 */
package com.garvomex.mengqu.dto.social;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.social.Report;

public class ReportDto implements Mapper<Report> {

    private String id;
    private String reason;

    @Override
    public Report transform() {
        Report report = new Report();
        report.setId(id);
        report.setReason(reason);
        return report;
    }
}
