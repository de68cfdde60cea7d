/*
 * A request that carries a single Integer expericeId on top of the BaseInfoRequest fields, and
 * renders itself through toString.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description 显示课程请求
 */
public class ShowExperRequest extends BaseInfoRequest {

    @JSONField(name = "expericeId")
    private Integer expericeId;

    public ShowExperRequest(Integer expericeId) {
        this.expericeId = expericeId;
    }

    public Integer getExpericeId() {
        return expericeId;
    }

    public void setExpericeId(Integer expericeId) {
        this.expericeId = expericeId;
    }

    @Override
    public String toString() {
        // Produces expericeId=<value>& followed by the parent's string. With id 12 it starts
        // expericeId=12&, and a null id renders as expericeId=null&.
        return "expericeId=" + expericeId + "&" + super.toString();
    }
}
