/*
 * Request body that sends a long time, a teacher id and a coordinate pair, followed by the
 * BaseInfoRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 查询老师一周可预约时间的请求
 */
public class SearchViewTimeRequest extends BaseInfoRequest {
    @JSONField(name = "time")
    private long time;
    @JSONField(name = "teacherId")
    private int teacherId;
    @JSONField(name = "longitude")
    private double longitude;
    @JSONField(name = "latitude")
    private double latitude;

    public SearchViewTimeRequest(long time, int teacherId, double longitude, double latitude) {
        this.time = time;
        this.teacherId = teacherId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // The doubles print through Java's default conversion: 121.5 becomes "121.5", but 0.0001
        // becomes "1.0E-4".
        return "time=" + time + "&teacherId=" + teacherId + "&longitude=" + longitude
                + "&latitude=" + latitude + "&" + super.toString();
    }
}
