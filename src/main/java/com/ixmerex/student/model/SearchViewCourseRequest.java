/*
 * Request body whose toString lists courseId, then teacherId, then & and the BaseInfoRequest
 * parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 课程详情请求
 */
public class SearchViewCourseRequest extends BaseInfoRequest {
    @JSONField(name = "courseId")
    private int courseId;
    @JSONField(name = "teacherId")
    private int teacherId;

    /**
     * Both ids are int, so swapping the arguments still compiles.
     */
    public SearchViewCourseRequest(int courseId, int teacherId) {
        this.courseId = courseId;
        this.teacherId = teacherId;
    }

    @Override
    public String toString() {
        return "courseId=" + courseId + "&teacherId=" + teacherId + "&" + super.toString();
    }
}
