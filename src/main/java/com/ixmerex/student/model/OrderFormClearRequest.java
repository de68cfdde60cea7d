/*
 * Holds an order id and an int clear flag and renders both as a query string ahead of the parent
 * request's string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderFormClearRequest extends BaseInfoRequest {

    @JSONField(name = "orderId")
    private int orderId;
    @JSONField(name = "isClear")
    private int isClear;

    public OrderFormClearRequest(int orderId, int isClear) {
        this.orderId = orderId;
        this.isClear = isClear;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the int flag under an is-style name; the matching setter is setIsClear.
     */
    public int isClear() {
        return isClear;
    }

    public void setIsClear(int isClear) {
        this.isClear = isClear;
    }

    @Override
    public String toString() {
        // For orderId 12 and isClear 1 this yields "orderId=12&isClear=1&" followed by the
        // parent's string.
        return "orderId="+orderId+"&isClear="+isClear+"&"+super.toString();
    }
}
