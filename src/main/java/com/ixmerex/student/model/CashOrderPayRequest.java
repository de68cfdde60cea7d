/*
 * Immutable set of order-payment parameters, given all at once to the constructor and read through
 * getters. toString turns them into a form query followed by the parent's fragment.
 */
package com.ixmerex.student.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CashOrderPayRequest extends BaseInfoRequest {

    /**
     * The boxed ids and counts may be null, and then print as "null" in the query.
     */
    private Integer couponId;//优惠券id
    private Integer orderId;//本单id
    private Integer coachId;//教练Id
    private Integer integralCount;//使用的积分数
    /**
     * Floats print through Float.toString, so 100f becomes "100.0" and 12.5f becomes "12.5".
     */
    private float remainingSum;//账户总余额
    private float cashSum;
    private String tradeType;
    private Integer eventType;
    private String verifyCode; // 验证码
    /**
     * A primitive, so it always has a value and is never printed as "null".
     */
    private int payPlatform;//支付类型
    private String compellation;  //真实姓名
    private String idCardNo; //身份证号

    /**
     * There are no setters, so every field is fixed once this constructor returns.
     */
    public CashOrderPayRequest(Integer couponId, Integer orderId, Integer coachId,
                               Integer integralCount, float remainingSum, float cashSum,
                               String tradeType, Integer eventType, String verifyCode,
                               int payPlatform, String compellation, String idCardNo) {
        this.couponId = couponId;
        this.orderId = orderId;
        this.coachId = coachId;
        this.integralCount = integralCount;
        this.remainingSum = remainingSum;
        this.cashSum = cashSum;
        this.tradeType = tradeType;
        this.eventType = eventType;
        this.verifyCode = verifyCode;
        this.payPlatform = payPlatform;
        this.compellation = compellation;
        this.idCardNo = idCardNo;
    }

    @Override
    public String toString() {
        String string = null;
        try {
            // Only compellation is URL-encoded, as UTF-8, and it must be non-null; for example, "a
            // b" becomes "a+b". Every other value goes in as its plain string form. If encoding
            // throws, null is returned.
            string = "couponId=" + couponId +
                    "&orderId=" + orderId +
                    "&coachId=" + coachId +
                    "&integralCount=" + integralCount +
                    "&remainingSum=" + remainingSum +
                    "&cashSum=" + cashSum +
                    "&tradeType=" + tradeType +
                    "&eventType=" + eventType +
                    "&verifyCode=" + verifyCode +
                    "&payPlatform=" + payPlatform +
                    "&compellation=" + URLEncoder.encode(compellation, "utf-8") +
                    "&idCardNo=" + idCardNo +
                    "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getCoachId() {
        return coachId;
    }

    public Integer getIntegralCount() {
        return integralCount;
    }

    public float getRemainingSum() {
        return remainingSum;
    }

    public float getCashSum() {
        return cashSum;
    }

    public String getTradeType() {
        return tradeType;
    }

    public Integer getEventType() {
        return eventType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getPayPlatform() {
        return payPlatform;
    }

    public String getCompellation() {
        return compellation;
    }

    public String getIdCardNo() {
        return idCardNo;
    }
}
