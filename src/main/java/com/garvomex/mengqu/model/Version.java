/*
 * Holds the details of the newest release as a serializable bean: its code, name, message, date,
 * and a flag saying whether updating is forbidden. It can be filled either through the all-field
 * constructor or through the empty constructor plus setters, and nothing here validates or
 * compares the values.
 */
package com.garvomex.mengqu.model;

import java.io.Serializable;

public class Version implements Serializable {
    private int newVersionCode;               //最新版本code
    private String newVersionName;            //最新版本名字
    private String newVersionMessage;         //最新版本信息
    private long newVersionDate;              //最新版本日期
    private boolean isForbiddenUpdate;        //是否禁止更新

    /**
     * The empty constructor leaves the code and date at zero, both strings null and the flag false
     * until the setters run.
     */
    public Version() {
    }

    public Version(int newVersionCode, String newVersionName, String newVersionMessage, long newVersionDate, boolean isForbiddenUpdate) {
        this.newVersionCode = newVersionCode;
        this.newVersionName = newVersionName;
        this.newVersionMessage = newVersionMessage;
        this.newVersionDate = newVersionDate;
        this.isForbiddenUpdate = isForbiddenUpdate;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public String getNewVersionMessage() {
        return newVersionMessage;
    }

    public void setNewVersionMessage(String newVersionMessage) {
        this.newVersionMessage = newVersionMessage;
    }

    public long getNewVersionDate() {
        return newVersionDate;
    }

    public void setNewVersionDate(long newVersionDate) {
        this.newVersionDate = newVersionDate;
    }

    /**
     * Because the accessors are named isForbiddenUpdate and setForbiddenUpdate, JavaBeans-style
     * tools see the property as forbiddenUpdate rather than under the field's name.
     */
    public boolean isForbiddenUpdate() {
        return isForbiddenUpdate;
    }

    public void setForbiddenUpdate(boolean forbiddenUpdate) {
        isForbiddenUpdate = forbiddenUpdate;
    }
}
