/*
 * Carries the maximum usable points value on top of the base response fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 最大积分
 */
public class MaxIntegralResponse extends BaseResponse {

    @JSONField(name = "maxUseIntegral")
    private int maxUseIntegral;

    public int getMaxUseIntegral() {
        return maxUseIntegral;
    }

    public void setMaxUseIntegral(int maxUseIntegral) {
        this.maxUseIntegral = maxUseIntegral;
    }

    /**
     * The base class's toString follows the closing brace and a space, so base fields print
     * outside this object's braces.
     */
    @Override
    public String toString() {
        return "MaxIntegralResponse{" +
                "maxUseIntegral=" + maxUseIntegral +
                "} " + super.toString();
    }
}
