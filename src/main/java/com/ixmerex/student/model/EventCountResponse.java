/*
 * Response body holding one integer, read by fastjson from the JSON key "count" next to the
 * BaseResponse fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 未读订单事件数量
 */
public class EventCountResponse extends BaseResponse {

    @JSONField(name = "count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
