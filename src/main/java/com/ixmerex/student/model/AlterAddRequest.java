package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改地址请求
 */
public class AlterAddRequest extends BaseInfoRequest {
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "longitude")
    private double longitude;
    @JSONField(name = "latitude")
    private double latitude;
    @JSONField(name = "detailAddress")
    private String detailAddress;
    @JSONField(name = "cityId")
    private int cityId;
    @JSONField(name = "id")
    private int id;

    public AlterAddRequest(String address, double longitude, double latitude, String detailAddress, int cityId, int id) {
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.detailAddress = detailAddress;
        this.cityId = cityId;
        this.id = id;
    }

    @Override
    public String toString() {
        try {
            return "address=" + URLEncoder.encode(address, "utf-8") + "&longitude=" + longitude
                    + "&latitude=" + latitude + "&detailAddress=" + URLEncoder.encode(detailAddress, "utf-8")
                    + "&cityId=" + cityId + "&id=" + id + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
