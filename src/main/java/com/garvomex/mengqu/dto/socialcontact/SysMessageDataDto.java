/*
 * Carries the payload of a system message and copies all eighteen values unchanged into a new
 * SysMessageData. The payload holds the link fields, ids, api and button status, plus two paired
 * references, first and second, each with an id, name, start index and target.
 */
package com.garvomex.mengqu.dto.socialcontact;

import com.garvomex.mengqu.dto.mapper.Mapper;
import com.garvomex.mengqu.model.socialcontact.SysMessageData;

public class SysMessageDataDto implements Mapper<SysMessageData> {
    private String href;

    private String destination;

    private String code;
    private String id;
    private String url;
    private String vid;
    private String api;
    private String buttonstatus;
    /**
     * firstId : 30908
     * firstStartIndex : 7
     * firstTo : top
     * secondId : 30908
     * secondStartIndex : 25
     * secondTo : top
     * target : topic
     * to : top
     */
    private String firstId;
    private String firstName;
    /**
     * firstStartIndex and secondStartIndex are ints, so if they are never assigned they are 0 by
     * Java default and are copied as 0.
     */
    private int firstStartIndex;
    private String firstTo;
    private String secondId;
    private String secondName;
    private int secondStartIndex;
    private String secondTo;
    private String target;
    private String to;

    @Override
    public SysMessageData transform() {
        SysMessageData data = new SysMessageData();
        data.setHref(href);
        data.setDestination(destination);
        data.setCode(code);
        data.setId(id);
        data.setUrl(url);
        data.setVid(vid);
        data.setApi(api);
        data.setButtonstatus(buttonstatus);
        data.setFirstId(firstId);
        // firstName and secondName are also copied, although the sample in the comment above does
        // not list them.
        data.setFirstName(firstName);
        data.setFirstStartIndex(firstStartIndex);
        data.setFirstTo(firstTo);
        data.setSecondId(secondId);
        data.setSecondName(secondName);
        data.setSecondStartIndex(secondStartIndex);
        data.setSecondTo(secondTo);
        // target and to are separate from firstTo and secondTo, and each is copied to its own
        // setter.
        data.setTarget(target);
        data.setTo(to);
        return data;
    }
}
