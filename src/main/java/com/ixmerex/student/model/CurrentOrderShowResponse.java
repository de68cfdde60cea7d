/*
 * Parses the current order's detail reply. fastjson fills the order, the isCanChangeTime flag and
 * the change message from the JSON keys named in @JSONField.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 当前订单详情：the order, whether its time may be changed and the message when it may not.
 */
public class CurrentOrderShowResponse extends BaseResponse {

    @JSONField(name = "orderForm")
    private OrderForm orderForm;

    /**
     * Defaults to false when the reply omits it, so a missing flag reads as not changeable. As
     * with isNextPage, the annotation fixes the key that the is-prefixed getter would otherwise
     * rename.
     */
    @JSONField(name = "isCanChangeTime")
    private boolean isCanChangeTime;

    @JSONField(name = "changeMessage")
    private String changeMessage;

    public OrderForm getOrderForm() {
        return orderForm;
    }

    public void setOrderForm(OrderForm orderForm) {
        this.orderForm = orderForm;
    }

    public boolean isCanChangeTime() {
        return isCanChangeTime;
    }

    public void setIsCanChangeTime(boolean isCanChangeTime) {
        this.isCanChangeTime = isCanChangeTime;
    }

    public String getChangeMessage() {
        return changeMessage;
    }

    public void setChangeMessage(String changeMessage) {
        this.changeMessage = changeMessage;
    }
}
