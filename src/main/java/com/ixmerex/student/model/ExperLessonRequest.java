/*
 * Carries the caller's name, address, phone number, trial-lesson id and start time for a
 * trial-lesson request. It renders them as an ampersand-joined key=value string with the base
 * request's string appended. The text fields are URL-encoded as UTF-8.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 体验课请求
 */
public class ExperLessonRequest extends BaseInfoRequest {

    @JSONField(name = "appellation")
    private String appellation; // 称呼

    @JSONField(name = "address")
    private String address; // 地址

    @JSONField(name = "linkNumber")
    private String linkNumber; // 联系电话

    @JSONField(name = "expericeId")
    private Integer expericeId; // 体验课id

    /**
     * 开始的时间
     */
    private String startTime;


    /**
     * This is the only constructor, so every instance starts with all five values given and no
     * no-arg form exists.
     */
    public ExperLessonRequest(String appellation, String address, String linkNumber, Integer expericeId, String startTime) {
        this.appellation = appellation;
        this.address = address;
        this.linkNumber = linkNumber;
        this.expericeId = expericeId;
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkNumber() {
        return linkNumber;
    }

    public void setLinkNumber(String linkNumber) {
        this.linkNumber = linkNumber;
    }

    public Integer getExpericeId() {
        return expericeId;
    }

    public void setExpericeId(Integer expericeId) {
        this.expericeId = expericeId;
    }

    @Override
    public String toString() {
        try {
            // Encoding keeps the string intact: a space becomes + and & becomes %26, so neither
            // can split a key=value pair. The four text fields must be non-null, because
            // URLEncoder.encode throws on null. expericeId goes in unencoded, and a null id prints
            // as null.
            return "appellation=" + URLEncoder.encode(appellation, "utf-8") + "&address=" + URLEncoder.encode(address, "utf-8") + "&linkNumber=" + URLEncoder.encode(linkNumber, "utf-8") + "&startTime=" + URLEncoder.encode(startTime, "utf-8") + "&expericeId=" + expericeId + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws, after the stack trace is printed; the caller then
        // gets null.
        return null;
    }
}
