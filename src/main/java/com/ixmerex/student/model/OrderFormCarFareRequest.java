/*
 * Holds the time and address ids for a car fare query and renders them as a key=value string ahead
 * of the parent's string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderFormCarFareRequest extends BaseInfoRequest{
    @JSONField(name = "timeId")
    private Integer timeId;
    @JSONField(name = "addressId")
    private Integer addressId;

    public OrderFormCarFareRequest(Integer timeId, Integer addressId) {
        this.timeId = timeId;
        this.addressId = addressId;
    }

    @Override
    public String toString() {
        // Separators here are "&&", so timeId 5 and addressId 7 give "timeId=5&&addressId=7&&"
        // followed by the parent's string; null ids print as "null".
        return "timeId="+timeId+"&&addressId="+addressId+"&&"+super.toString();
    }

    public Integer getTimeId() {
        return timeId;
    }

    public void setTimeId(Integer timeId) {
        this.timeId = timeId;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }
}
