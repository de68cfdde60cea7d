/*
 * Response holding a payment status code, with getPayStatus translating it into the PayStatus
 * enum.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckPayResultResponse extends BaseResponse {
    @JSONField(name = "paystatus")
    private int paystatus;

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    /**
     * Package-private, so code outside this package cannot name the type that getPayStatus
     * returns.
     */
    enum PayStatus {
        paymentCorrection, // 待纠正
        paySuccess // 支付成功
    }

    /**
     * Maps 1 to paymentCorrection and 2 to paySuccess. Any other code, including the 0 left by a
     * missing key, returns null, so callers must handle null.
     */
    public PayStatus getPayStatus() {
        PayStatus payStatus = null;
        switch (paystatus) {
            case 1:
                payStatus = PayStatus.paymentCorrection;
                break;
            case 2:
                payStatus = PayStatus.paySuccess;
                break;
        }
        return payStatus;
    }

    @Override
    public String toString() {
        return "CheckPayResultResponse{" +
                "paystatus=" + paystatus +
                "} " + super.toString();
    }
}
