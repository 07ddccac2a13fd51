/*
 * Converts app update information (version code, name, message, forced-update flag and date) into
 * a Version model by copying each field unchanged.
 */
package com.garvomex.mengqu.dto;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.Version;

public class VersionDto implements Mapper<Version> {
    private int newVersionCode;
    private String newVersionName;
    private String newVersionMessage;
    private boolean isForbiddenUpdate;
    private long newVersionDate;

    public VersionDto() {

    }

    @Override
    public Version transform() {
        Version version = new Version();
        version.setNewVersionCode(this.newVersionCode);
        version.setNewVersionName(this.newVersionName);
        version.setNewVersionMessage(this.newVersionMessage);
        // isForbiddenUpdate maps onto setForbiddenUpdate, which drops the is prefix.
        version.setForbiddenUpdate(this.isForbiddenUpdate);
        version.setNewVersionDate(this.newVersionDate);
        return version;
    }
}
