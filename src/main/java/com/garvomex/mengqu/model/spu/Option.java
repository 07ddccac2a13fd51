/*
 * Describes one selectable option of a product property: its id, its display name and a status
 * value of type SpuPropertyOptionStatus.
 */
package com.garvomex.mengqu.model.spu;

import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;

import java.io.Serializable;

public class Option implements Serializable {

    //选项的id
    private String OptionId;
    //选项的名称
    private String OptionName;

    private SpuPropertyOptionStatus spuPropertyOptionStatus;


    /**
     * Leaves the status null, unlike the two-argument constructor, so code reading the status of
     * an object built this way has to handle null.
     */
    public Option() {
        super();
    }

    //构造函数，状态默认为NORMAL
    public Option(String optionId, String optionName) {
        this.OptionId = optionId;
        this.OptionName = optionName;
        this.spuPropertyOptionStatus = SpuPropertyOptionStatus.NORMAL;
    }

    /**
     * Stores whatever status is passed, including null, with no fallback to NORMAL.
     */
    public Option(String optionId, String optionName, SpuPropertyOptionStatus spuPropertyOptionStatus) {
        this.OptionId = optionId;
        this.OptionName = optionName;
        this.spuPropertyOptionStatus = spuPropertyOptionStatus;
    }

    public String getOptionId() {
        return OptionId;
    }

    public void setOptionId(String optionId) {
        this.OptionId = optionId;
    }

    public String getOptionName() {
        return OptionName;
    }

    /**
     * The parameter shadows the field name, so the this qualifier is what makes the assignment
     * reach the field.
     */
    public void setOptionName(String OptionName) {
        this.OptionName = OptionName;
    }

    public SpuPropertyOptionStatus getSpuPropertyOptionStatus() {
        return spuPropertyOptionStatus;
    }

    public void setSpuPropertyOptionStatus(SpuPropertyOptionStatus spuPropertyOptionStatus) {
        this.spuPropertyOptionStatus = spuPropertyOptionStatus;
    }
}
