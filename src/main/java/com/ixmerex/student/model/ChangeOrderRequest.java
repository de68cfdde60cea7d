/*
 * Builds the form body for moving an order to another time slot. toString writes cityId, orderId,
 * timeId and the start and end times as key=value pairs, followed by the login fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 修改上课时间的请求
 */
public class ChangeOrderRequest extends BaseInfoRequest {
    @JSONField(name = "cityId")
    private String cityId;
    @JSONField(name = "orderId")
    private int orderId;
    @JSONField(name = "timeId")
    private int timeId;
    @JSONField(name = "startTime")
    private long startTime;
    @JSONField(name = "endTime")
    private long endTime;

    public ChangeOrderRequest(String cityId, int orderId, int timeId, long startTime, long endTime) {
        this.cityId = cityId;
        this.orderId = orderId;
        this.timeId = timeId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Nothing here is URL-encoded, so cityId is sent as given, and a null cityId prints as the
        // text null.
        return "cityId=" + cityId + "&orderId=" + orderId + "&timeId=" + timeId + "&startTime=" + startTime
                + "&endTime=" + endTime + "&" + super.toString();
    }
}
