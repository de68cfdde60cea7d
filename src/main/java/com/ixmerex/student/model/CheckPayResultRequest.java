/*
 * Request for a payment's result by trade number. toString gives "outTradeNo=<value>&" then the
 * parent's fragment, with the value not URL-encoded.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckPayResultRequest extends BaseInfoRequest {
    @JSONField(name = "outTradeNo")
    private String outTradeNo;

    public CheckPayResultRequest(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public String toString() {
        return "outTradeNo=" + outTradeNo + "&" + super.toString();
    }
}
