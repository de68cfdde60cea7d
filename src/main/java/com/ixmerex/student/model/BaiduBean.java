/*
 * Plain holder with public fields; address is the text AdressMapAdapter shows in each row.
 */
package com.ixmerex.student.model;

/**
 * 地图检索到的一个地点
 */
public class BaiduBean {
    public String address;
    public String desc;
    public double longitude;
    public double latitude;
    public String city;
    public String district;
}
