/*
 * Holds one scheduled slot: a place with coordinates, a color string, and a start and stop time.
 * Instances can be Java-serialized, mapped to JSON by the annotated keys and sorted by start time.
 * equals and hashCode cover all eight fields.
 */
package com.ixmerex.student.model;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Arrangement implements Serializable, Comparable<Arrangement> {
    @JSONField(name = "cityId")
    private int cityId;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "bgColor")
    private String bgColor;
    @JSONField(name = "addressId")
    private int addressId;
    @JSONField(name = "startTime")
    private long startTime;
    @JSONField(name = "stopTime")
    private long stopTime;
    @JSONField(name = "longitude")
    private double longitude;
    @JSONField(name = "latitude")
    private double latitude;

    /**
     * Leaves cityId and addressId at 0.
     */
    public Arrangement(String address, String bgColor, long startTime, long stopTime, double longitude, double latitude) {
        this.address = address;
        this.bgColor = bgColor;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Leaves every field at its default so it can be filled through the setters.
     */
    public Arrangement() {}

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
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

    /**
     * Orders by startTime alone: starts of 5 and 9 give -1, so lists sort earliest first. Two
     * slots with the same start compare as 0 even if their other fields differ, so a sorted set
     * keeps just one of them.
     */
    @Override
    public int compareTo(@NonNull Arrangement another) {
        // compare without narrowing the long difference to int
        return this.startTime < another.startTime ? -1 : (this.startTime == another.startTime ? 0 : 1);
    }

    @Override
    public String toString() {
        return "Arrangement{" +
                "cityId=" + cityId +
                ", addressId=" + addressId +
                ", address='" + address + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Arrangement that = (Arrangement) o;

        if (cityId != that.cityId) return false;
        if (addressId != that.addressId) return false;
        if (startTime != that.startTime) return false;
        if (stopTime != that.stopTime) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with the bit-based hash below.
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (Double.compare(that.latitude, latitude) != 0) return false;
        // address and bgColor are dereferenced directly on this object, so both must be non-null
        // here; a null on the other object just gives false.
        if (!address.equals(that.address)) return false;
        return bgColor.equals(that.bgColor);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = cityId;
        result = 31 * result + addressId;
        // address and bgColor must be non-null here as well.
        result = 31 * result + address.hashCode();
        result = 31 * result + bgColor.hashCode();
        // A long is folded by XORing its high and low halves: startTime 0x100000002 gives
        // 0x100000003, which casts to the int 3.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (stopTime ^ (stopTime >>> 32));
        // Hashes the raw bits, so values that are equal under Double.compare also hash equally.
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

}
