/*
 * Wraps one OrderForm read from the JSON key "orderForm", exposed through getOrder and setOrder on
 * top of BaseResponse.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderFormBookingsResponse extends BaseResponse {
    @JSONField(name = "orderForm")
    private OrderForm order;

    public OrderForm getOrder() {
        return order;
    }

    public void setOrder(OrderForm order) {
        this.order = order;
    }
}
