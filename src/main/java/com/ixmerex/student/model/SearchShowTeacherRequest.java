/*
 * Wraps one teacherId and renders it as teacherId=<value>& followed by BaseInfoRequest.toString();
 * a null id prints as teacherId=null.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchShowTeacherRequest extends BaseInfoRequest implements Serializable {
    @JSONField(name = "teacherId")
    private Integer teacherId;

    public SearchShowTeacherRequest(Integer teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public String toString() {
        return "teacherId=" + teacherId + "&" + super.toString();
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }
}
