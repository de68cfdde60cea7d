/*
 * Response holding the server time as a string, read from the JSON key "time"; callers must parse
 * it themselves.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务器时间（毫秒数的字符串）
 */
public class TimeResponse extends BaseResponse {

    @JSONField(name = "time")
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
