/*
 * Serializable bag of eighteen fields. It has two matching groups, first and second, each with an
 * id, a name, a to value and an int start index. Then come ten single strings: to, api, target,
 * destination, buttonstatus, vid, href, id, code and url. Each field has a plain getter and setter
 * with no checks and no links to other fields. The class has no explicit constructor, so strings
 * start null and both start indexes start at 0. SystemMessage holds one instance in its data
 * field.
 */
package com.garvomex.mengqu.model.socialcontact;

import java.io.Serializable;

public class SysMessageData implements Serializable{
    private String firstId;
    private String firstName;
    private String firstTo;
    /**
     * An int that defaults to 0, so this class alone cannot tell an unset index from a real index
     * of 0.
     */
    private int firstStartIndex;
    private String secondId;
    private String secondName;
    private String secondTo;
    /**
     * Set independently of firstStartIndex. Nothing here orders the two indexes or checks them
     * against the length of any string.
     */
    private int secondStartIndex;
    /**
     * This field is separate from firstTo and secondTo, so setting one leaves the other two
     * unchanged.
     */
    private String to;
    private String api;
    private String target;
    private String destination;
    private String buttonstatus;
    private String vid;
    private String href;
    /**
     * This object's own id, kept apart from firstId and secondId.
     */
    private String id;
    private String code;
    private String url;

    public String getFirstTo() {
        return firstTo;
    }

    public void setFirstTo(String firstTo) {
        this.firstTo = firstTo;
    }

    public String getSecondId() {
        return secondId;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public int getSecondStartIndex() {
        return secondStartIndex;
    }

    public void setSecondStartIndex(int secondStartIndex) {
        this.secondStartIndex = secondStartIndex;
    }

    public String getSecondTo() {
        return secondTo;
    }

    public void setSecondTo(String secondTo) {
        this.secondTo = secondTo;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getButtonstatus() {
        return buttonstatus;
    }

    public void setButtonstatus(String buttonstatus) {
        this.buttonstatus = buttonstatus;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getFirstStartIndex() {
        return firstStartIndex;
    }

    public void setFirstStartIndex(int firstStartIndex) {
        this.firstStartIndex = firstStartIndex;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
