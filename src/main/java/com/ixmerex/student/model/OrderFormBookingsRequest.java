/*
 * Carries the fields of a course booking and turns them, in toString, into a URL query string of
 * key=value pairs ending with the parent request's own string. Three free-text fields are
 * URL-encoded as UTF-8; the rest are written as they stand.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderFormBookingsRequest extends BaseInfoRequest{

    @JSONField(name = "timeId")
    private Integer timeId;
    /**
     * startTime is a Long wrapper while endTime is a primitive long, so startTime can be null and
     * prints as "null", while endTime always holds a number.
     */
    @JSONField(name = "startTime")
    private Long startTime;
    @JSONField(name = "endTime")
    private long endTime;
    @JSONField(name = "message")
    private String message;
    @JSONField(name = "addressId")
    private Integer addressId;
    @JSONField(name = "appellation")
    private String appellation;
    @JSONField(name = "teacherName")
    private String teacherName;
    @JSONField(name = "coachId")
    private Integer coachId;
    /**
     * linkNumber goes into the query string as is, not URL-encoded like message, appellation and
     * teacherName.
     */
    @JSONField(name = "linkNumber")
    private String linkNumber;
    @JSONField(name = "courseId")
    private Integer courseId;
    @JSONField(name = "price")
    private Integer price;

    @Override
    public String toString() {
        // Encodes message, appellation and teacherName with URLEncoder, which throws
        // NullPointerException on a null argument, so those three must be non-null before toString
        // is called; for example a message of "a b&c" becomes "a+b%26c".
        try {
            // Keys are joined with single '&' and the parent's string follows a trailing '&'; null
            // Integer fields appear as the text "null".
            return "timeId="+timeId+"&startTime="+startTime+"&endTime="+endTime+"&message="+ URLEncoder.encode(message,"utf-8")+"&addressId="+addressId+"&appellation="+ URLEncoder.encode(appellation,"utf-8")+
                    "&teacherName="+ URLEncoder.encode(teacherName,"utf-8")+"&coachId="+coachId+"&linkNumber="+linkNumber+"&courseId="+courseId+"&price="+price+"&"+super.toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not reached in
            // practice; if it were, the method would return null after printing the trace.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the arguments as given; nothing is encoded or checked until toString runs.
     */
    public OrderFormBookingsRequest(Integer timeId, Long startTime, long endTime,
                                   String message, Integer addressId, String appellation, String teacherName,
                                   Integer coachId, String linkNumber, Integer courseId, Integer price) {
        this.timeId = timeId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.message = message;
        this.addressId = addressId;
        this.appellation = appellation;
        this.teacherName = teacherName;
        this.coachId = coachId;
        this.linkNumber = linkNumber;
        this.courseId = courseId;
        this.price = price;
    }

    public Integer getTimeId() {
        return timeId;
    }

    public void setTimeId(Integer timeId) {
        this.timeId = timeId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Integer getCoachId() {
        return coachId;
    }

    public void setCoachId(Integer coachId) {
        this.coachId = coachId;
    }

    public String getLinkNumber() {
        return linkNumber;
    }

    public void setLinkNumber(String linkNumber) {
        this.linkNumber = linkNumber;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
