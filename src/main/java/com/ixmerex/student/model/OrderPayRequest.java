/*
 * Collects the parameters of an order payment. The constructor takes all eight values at once, and
 * toString joins them with ampersands into a query string followed by whatever
 * BaseInfoRequest.toString() yields. There are getters but no setters, so the values are fixed
 * after construction.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderPayRequest extends BaseInfoRequest {
    /**
     * couponId : int
     * orderId : int
     * coachId : int
     * integralCount : int
     * remainingSum : float
     * verifyCode : String
     * compellation : String
     * idCardNo : String
     */
    @JSONField(name = "couponId")
    private Integer couponId;

    @JSONField(name = "orderId")
    private Integer orderId;

    @JSONField(name = "coachId")
    private Integer coachId;

    @JSONField(name = "integralCount")
    private Integer integralCount;

    //余额
    @JSONField(name = "remainingSum")
    private float remainingSum;

    //隐私验证码
    @JSONField(name = "verifyCode")
    private String verifyCode;

    //实名
    @JSONField(name = "compellation")
    private String compellation;

    //身份证
    @JSONField(name = "idCardNo")
    private String idCardNo;

    /**
     * The Integer parameters may be null; they are stored as given and later print as the text
     * null, for example couponId=null.
     */
    public OrderPayRequest(Integer couponId, Integer orderId, Integer coachId, Integer integralCount, float remainingSum, String verifyCode, String compellation, String idCardNo) {
        this.couponId = couponId;
        this.orderId = orderId;
        this.coachId = coachId;
        this.integralCount = integralCount;
        this.remainingSum = remainingSum;
        this.verifyCode = verifyCode;
        this.compellation = compellation;
        this.idCardNo = idCardNo;
    }

    @Override
    public String toString() {
        try {
            // Only compellation is URL-encoded as UTF-8, so a value of a b becomes a+b. The other
            // values are inserted as they are and must not contain & or =. A remainingSum of 12.5f
            // prints as 12.5. compellation must be non-null, because URLEncoder.encode throws
            // NullPointerException on null.
            return "couponId=" + couponId + "&orderId=" + orderId + "&coachId=" + coachId + "&integralCount=" + integralCount + "&remainingSum=" + remainingSum + "&verifyCode=" + verifyCode + "&compellation=" + URLEncoder.encode(compellation, "utf-8") + "&idCardNo=" + idCardNo + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this branch does not run in practice;
            // if it did, the stack trace would be printed and toString would return null.
            e.printStackTrace();
        }
        return null;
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getCompellation() {
        return compellation;
    }

    public String getIdCardNo() {
        return idCardNo;
    }
}
