/*
 * Request body whose toString puts addressId first, then & and the BaseInfoRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 按地址id操作（删除）的请求
 */
public class OtherOpAddressRequest extends BaseInfoRequest {
    @JSONField(name = "addressId")
    private int addressId;

    public OtherOpAddressRequest(int addressId) {
        this.addressId = addressId;
    }

    @Override
    public String toString() {
        return "addressId=" + addressId + "&" + super.toString();
    }
}
