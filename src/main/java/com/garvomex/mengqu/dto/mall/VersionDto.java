/*
 * Holds the latest app version details: the numeric code, display name, message, release time and
 * forced-update flag. Transform copies them onto a new Version.
 */
package com.garvomex.mengqu.dto.mall;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.Version;

/**
 * Version实体对应Dto
 *
 */
public class VersionDto implements Mapper<Version> {
    /**
     * 是否强制升级
     */
    private boolean isForbiddenUpdate;
    /**
     * 最新的版本号（用于判断）
     */
    private int newVersionCode;
    /**
     * 最新的版本名称，用于显示
     */
    private String newVersionName;
    /**
     * 最新的版本说明
     */
    private String newVersionMessage;
    /**
     * 最新的版本发布时间
     */
    private long newVersionDate;

    @Override
    public Version transform() {
        Version version = new Version();
        version.setNewVersionCode(newVersionCode);
        version.setNewVersionName(newVersionName);
        version.setNewVersionMessage(newVersionMessage);
        // The isForbiddenUpdate field goes to setForbiddenUpdate, so on Version the flag lives
        // under the name without the is prefix.
        version.setForbiddenUpdate(isForbiddenUpdate);
        version.setNewVersionDate(newVersionDate);
        return version;
    }
}
