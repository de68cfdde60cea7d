/*
 * Extends the add-address form with the id of the address to change. toString puts the id first,
 * before the parent's encoded fields and the login fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 修改地址请求: the fields of an added address, and its id
 */
public class AlterAddRequest extends AddAddressRequest {
    @JSONField(name = "id")
    private int id;

    public AlterAddRequest(String address, double longitude, double latitude, String detailAddress, int cityId, int id) {
        super(address, longitude, latitude, detailAddress, cityId);
        this.id = id;
    }

    @Override
    public String toString() {
        return "id=" + id + "&" + super.toString();
    }
}
