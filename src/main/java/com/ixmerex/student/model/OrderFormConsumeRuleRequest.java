/*
 * Wraps a course price to request the order consumption rule, and serializes it as coursePrice=...
 * followed by the superclass string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 订单消费规则请求类
 */
public class OrderFormConsumeRuleRequest extends BaseInfoRequest {
    public OrderFormConsumeRuleRequest(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    /**
     * The float is printed via Float.toString, so 100f becomes coursePrice=100.0 and 99.5f becomes
     * coursePrice=99.5.
     */
    @Override
    public String toString() {
        return "coursePrice=" + coursePrice + "&" +
               super.toString();
    }

    /**
     * 课程价格
     */
    @JSONField(name = "coursePrice")
    private float coursePrice;

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }
}
