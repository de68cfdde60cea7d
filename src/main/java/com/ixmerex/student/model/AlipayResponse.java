/*
 * Response fields for a signed payment, each read from the JSON key named in its annotation;
 * toString lists them and appends the parent's text.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AlipayResponse extends BaseResponse {
    @JSONField(name = "sign")
    String sign;
    /**
     * Mapped to the key singStatus exactly as spelled, so the server must send it that way for the
     * value to arrive; a missing key leaves 0.
     */
    @JSONField(name = "singStatus")
    int singStatus;
    @JSONField(name = "tradeNo")
    String tradeNo;
    @JSONField(name = "signContent")
    String signContent;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSingStatus() {
        return singStatus;
    }

    public void setSingStatus(int singStatus) {
        this.singStatus = singStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSignContent() {
        return signContent;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }

    @Override
    public String toString() {
        return "AlipayResponse{" +
                "sign='" + sign + '\'' +
                ", singStatus=" + singStatus +
                ", tradeNo='" + tradeNo + '\'' +
                ", signContent='" + signContent + '\'' +
                "} " + super.toString();
    }
}
