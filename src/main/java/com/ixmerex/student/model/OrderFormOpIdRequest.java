/*
 * Request body whose toString puts orderId first, then & and the BaseInfoRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 按订单id操作（查看、取消、删除、结课）的请求
 */
public class OrderFormOpIdRequest extends BaseInfoRequest {
    @JSONField(name = "orderId")
    private int orderId;

    public OrderFormOpIdRequest(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + "&" + super.toString();
    }
}
