/*
 * Carries a tip amount and the order it belongs to, rendered as tipCount=...&orderId=...& followed
 * by the superclass string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 订单支付小费请求类
 */
public class OrderFormPayTipRequest extends BaseInfoRequest {
    public OrderFormPayTipRequest(Integer tipCount, Integer orderId) {
        this.tipCount = tipCount;
        this.orderId = orderId;
    }

    @Override
    public String toString() {


        // Both fields are Integer and are concatenated as-is, so a tip of 20 on order 8 gives
        // tipCount=20&orderId=8& before the superclass part, and an unset one prints as null.
        return "tipCount=" + tipCount + "&" +
               "orderId=" + orderId +"&" +
                super.toString();
    }

    /**
     * 小费金额
     */
    @JSONField(name = "tipCount")
    private Integer tipCount;

    /**
     * 订单Id
     */
    @JSONField(name = "orderId")
    private Integer orderId;

    public Integer getTipCount() {
        return tipCount;
    }

    public void setTipCount(Integer tipCount) {
        this.tipCount = tipCount;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
