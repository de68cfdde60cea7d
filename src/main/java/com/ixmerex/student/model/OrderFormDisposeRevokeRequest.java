/*
 * Sends an order id, a teacher id and an agree flag for handling a teaching revocation, both as
 * fastjson-annotated fields and as a key=value string from toString.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 订单授课处理撤销请求类
 */
public class OrderFormDisposeRevokeRequest extends BaseInfoRequest {
    public OrderFormDisposeRevokeRequest(Integer id, Integer teacherId, Integer isAgree) {
        this.id = id;
        this.teacherId = teacherId;
        this.isAgree = isAgree;
    }

    @Override
    public String toString() {
        // Pairs are written in a fixed order: id, teacherId, isAgree, then the superclass string.
        // For example, id=12, teacherId=3, isAgree=1 gives id=12&teacherId=3&isAgree=1& followed
        // by the superclass part, and an unset Integer prints as null.
        return  "id=" + id + '&' +
                "teacherId=" + teacherId + '&' +
                "isAgree=" + isAgree + "&" +
               super.toString();
    }

    /**
     * 订单Id
     */
    @JSONField(name = "id")
    private Integer id;
    /**
     * 教师Id
     */
    @JSONField(name = "teacherId")
    private Integer teacherId;
    /**
     * 是否同意
     */
    @JSONField(name = "isAgree")
    private Integer isAgree;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(Integer isAgree) {
        this.isAgree = isAgree;
    }
}
