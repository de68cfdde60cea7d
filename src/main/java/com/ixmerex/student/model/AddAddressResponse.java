package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 添加地址响应: the id of the new address.
 */
public class AddAddressResponse extends BaseResponse {

    @JSONField(name = "id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
