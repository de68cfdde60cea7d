/*
 * Holds the fields of a payment request: platform, trade type, amount, body and event type.
 * toString renders them as an ampersand-joined query string followed by
 * BaseInfoRequest.toString(). All five fields have setters, so their values can change after
 * construction.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;

public class PayRequest extends BaseInfoRequest {
    /**
     * 支付平台 int
     */
    @JSONField(name = "plateform")
    private int plateform;

    /**
     * 交易类型 String
     */
    @JSONField(name = "tradeType")
    private String tradeType;

    /**
     * 交易金额 int
     */
    @JSONField(name = "presum")
    private int presum;

    /**
     * 订单描述 String
     */
    @JSONField(name = "body")
    private String body;

    /**
     * 支付事件 int
     */
    @JSONField(name = "eventType")
    private int eventType;

    public PayRequest(int plateform, String tradeType, int presum, String body, int eventType) {
        this.plateform = plateform;
        this.tradeType = tradeType;
        this.presum = presum;
        this.body = body;
        this.eventType = eventType;
    }

    public int getPlateform() {
        return plateform;
    }

    public void setPlateform(int plateform) {
        this.plateform = plateform;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public int getPresum() {
        return presum;
    }

    public void setPresum(int presum) {
        this.presum = presum;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        try {
            // body is turned into bytes with the platform default charset, and those bytes are
            // read back as ISO-8859-1, one char per byte. With a UTF-8 default, a three-byte
            // character becomes three chars. No value is URL-encoded, and a null body makes
            // getBytes throw NullPointerException.
            return "plateform=" + plateform + "&tradeType=" + tradeType + "&presum=" + presum + "&body=" + new String(body.getBytes(), "ISO8859-1") + "&eventType=" + eventType + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            // If the charset name is rejected, the stack trace is printed and toString returns
            // null instead of a query string.
            e.printStackTrace();
        }
        return null;
    }
}
