/*
 * Response that wraps one OrderForm object, read from the JSON key "orderForm" next to the
 * BaseResponse fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 单个订单项
 */
public class OrderShowResponse extends BaseResponse {

    @JSONField(name = "orderForm")
    private OrderForm orderForm;

    public OrderForm getOrderForm() {
        return orderForm;
    }

    public void setOrderForm(OrderForm orderForm) {
        this.orderForm = orderForm;
    }
}
