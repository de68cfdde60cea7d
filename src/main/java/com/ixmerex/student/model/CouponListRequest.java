/*
 * Builds the coupon-list query string for one page, optionally filtered by course price.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取优惠券列表的请求
 */
public class CouponListRequest extends BaseInfoRequest {

    @JSONField(name = "pageNow")
    private int pageNow;

    @JSONField(name = "coursePrice")
    private int coursePrice; // 课程金额 -1时查询不需要的参数

    public CouponListRequest() {
        super();
    }

    public CouponListRequest(int pageNow, int coursePrice) {
        super();
        this.pageNow = pageNow;
        this.coursePrice = coursePrice;
    }

    @Override
    public String toString() {
        // A value of -1 leaves coursePrice out, so pageNow=2 gives "pageNow=2&" plus the base
        // string. The no-arg constructor leaves coursePrice at 0, which is sent.
        if (coursePrice != -1) {
            return "pageNow=" + pageNow + "&coursePrice=" + coursePrice + "&" + super.toString();
        } else {
            return "pageNow=" + pageNow + "&" + super.toString();
        }
    }
}
