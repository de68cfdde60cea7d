/*
 * Response read by fastjson. outTradeNo identifies the trade, and the seven fields from appId to
 * sign are copied one-to-one into a PayReq by PayUtils.payWithWeChat. All of them stay strings and
 * pass through with no change or conversion.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信统一下单：the trade number to poll and the fields of the WeChat pay request.
 */
public class WxUnifiedPayResponse extends BaseResponse {

    /**
     * Not copied into the PayReq; it is the only field here that payWithWeChat leaves out.
     */
    @JSONField(name = "outTradeNo")
    private String outTradeNo;
    @JSONField(name = "appId")
    private String appId;
    @JSONField(name = "partnerId")
    private String partnerId;
    @JSONField(name = "prepayId")
    private String prepayId;
    /**
     * Goes to PayReq.packageValue; the JSON key is "packageValue", not "package".
     */
    @JSONField(name = "packageValue")
    private String packageValue;
    @JSONField(name = "nonceStr")
    private String nonceStr;
    /**
     * A string, because PayReq.timeStamp is a string too; no number conversion happens here.
     */
    @JSONField(name = "timeStamp")
    private String timeStamp;
    /**
     * sign covers the other pay fields, so altering any of them before sending makes the WeChat
     * app reject the request.
     */
    @JSONField(name = "sign")
    private String sign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
