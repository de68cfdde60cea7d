/*
 * Response holding one int, read from the JSON key "maxpeople"; 0 if the key is missing.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 课程详情：the largest class size.
 */
public class SearchViewCourseResponse extends BaseResponse {

    @JSONField(name = "maxpeople")
    private int maxpeople;

    public int getMaxpeople() {
        return maxpeople;
    }

    public void setMaxpeople(int maxpeople) {
        this.maxpeople = maxpeople;
    }
}
