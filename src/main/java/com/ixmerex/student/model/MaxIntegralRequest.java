/*
 * Request body whose toString puts coursePrice first as a key=value pair, then & and the
 * BaseInfoRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 查询课程价格最多可用积分的请求
 */
public class MaxIntegralRequest extends BaseInfoRequest {
    @JSONField(name = "coursePrice")
    private int coursePrice;

    public MaxIntegralRequest(int coursePrice) {
        this.coursePrice = coursePrice;
    }

    @Override
    public String toString() {
        return "coursePrice=" + coursePrice + "&" + super.toString();
    }
}
