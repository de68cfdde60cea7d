/*
 * Parses the reply that lists the user's saved addresses. fastjson fills list from the JSON key
 * "list", and each UserAddress holds one address's id, its two address texts, its coordinates and
 * its city id, matched by the @JSONField names.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 用户地址列表
 */
public class AddressListResponse extends BaseResponse {

    @JSONField(name = "list")
    private List<UserAddress> list;

    /**
     * Null when the reply has no "list" key; an empty JSON array gives an empty list instead.
     */
    public List<UserAddress> getList() {
        return list;
    }

    public void setList(List<UserAddress> list) {
        this.list = list;
    }

    /**
     * Serializable, which lets a whole address be put into an Intent or Bundle. Its fields use the
     * same JSON names as AddAddressRequest, plus id.
     */
    public static class UserAddress implements Serializable {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "address")
        private String address;
        @JSONField(name = "detailAddress")
        private String detailAddress;
        @JSONField(name = "longitude")
        private double longitude;
        @JSONField(name = "latitude")
        private double latitude;
        @JSONField(name = "cityId")
        private int cityId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }
}
