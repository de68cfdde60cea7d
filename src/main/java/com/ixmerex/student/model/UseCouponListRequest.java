/*
 * A request for a page of coupons against a given course price, expressed only through toString.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class UseCouponListRequest extends BaseInfoRequest {
    @JSONField(name = "pageNow")
    private int pageNow;
    @JSONField(name = "coursePrice")
    private int coursePrice;

    public UseCouponListRequest(int pageNow, int coursePrice) {
        this.pageNow = pageNow;
        this.coursePrice = coursePrice;
    }

    @Override
    public String toString() {
        // With pageNow 1 and coursePrice 300 this yields pageNow=1&coursePrice=300& followed by
        // the parent's string.
        return "pageNow=" + pageNow +
                "&coursePrice=" + coursePrice +
                "&"+super.toString();
    }
}
