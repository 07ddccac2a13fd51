/*
 * Holds one boolean, msgNumberRecord, read through isMsgNumberRecord. It is false until set, so an
 * absent value reads the same as false.
 */
package com.garvomex.mengqu.model.usercenter;

import java.io.Serializable;

public class IsUnReadData implements Serializable {

    private boolean msgNumberRecord;

    public boolean isMsgNumberRecord() {
        return msgNumberRecord;
    }

    public void setMsgNumberRecord(boolean msgNumberRecord) {
        this.msgNumberRecord = msgNumberRecord;
    }
}
