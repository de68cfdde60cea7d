/*
 * Builds the query string of a location-based search, and style decides which fields go into it.
 * The twelve-argument constructor fixes style to other and fills every filter. The three-argument
 * constructor sets only longitude, latitude and style and leaves the rest at null or 0. toString
 * switches on style: index yields the coordinates plus fixed city, sex and page values, while
 * other yields every field, with date URL-encoded. The setters change filters but never style, so
 * the form of the output is settled at construction.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索教练
 */
public class SearchConditionRequest extends BaseRequest implements Serializable {
    /**
     * 按条件搜索
     *
     * @param longitude   double 经度
     * @param latitude    double 纬度
     * @param geohash     String
     * @param city        String
     * @param date        String
     * @param sex         int
     * @param faction     String
     * @param yogaFunction String
     * @param priceType   String
     * @param priceOrder  String
     * @param highPraise  String
     * @param pageNow     Integer
     */
    public SearchConditionRequest(double longitude, double latitude, String geohash, String city, String date, int sex, String faction, String yogaFunction, String priceType, String priceOrder, String highPraise, Integer pageNow) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.geohash = geohash;
        this.city = city;
        this.date = date;
        this.sex = sex;
        this.faction = faction;
        this.yogaFunction = yogaFunction;
        this.priceType = priceType;
        this.priceOrder = priceOrder;
        this.highPraise = highPraise;
        this.pageNow = pageNow;
        // Style is forced to other, so output from this constructor always lists every field,
        // printing a null one as the text null.
        this.style = RequestStyle.other;
    }

    /**
     * @param longitude double  经度
     * @param latitude  double  纬度
     * @param style     RequestStyle 枚举（类型）
     */
    public SearchConditionRequest(double longitude, double latitude, RequestStyle style) {
        this.longitude = longitude;
        this.latitude = latitude;
        // The remaining fields stay at their defaults, so with style other toString prints
        // geohash=null, sex=0, pageNow=null and so on. A null style makes the switch in toString
        // throw NullPointerException.
        this.style = style;
    }


    @Override
    public String toString() {
        switch (style) {
            case index:
                // Ignores every filter field and sends the fixed values city=1, sex=0 and
                // pageNow=1. Coordinates go through Double.toString, so 116.4 and 39.9 give
                // longitude=116.4&latitude=39.9, while values under 0.001 in magnitude print in E
                // notation, such as 1.0E-4.
                return "longitude=" + longitude + "&latitude=" + latitude + "&city=1&sex=0&pageNow=1" + "&" + super.toString();
            default:
                try {
                    // date is URL-encoded as UTF-8 only when it is non-null and non-empty, so a
                    // space becomes +. A null or empty date yields date= with nothing after it.
                    // Every other value goes in raw, and a null String or null pageNow prints as
                    // null.
                    return "longitude=" + longitude + "&latitude=" + latitude + "&geohash=" + geohash + "&city=" + city + "&date=" + (date != null && date.length() > 0 ? URLEncoder.encode(date, "UTF-8") : "") + "&sex=" + sex + "&faction=" + faction + "&yogaFunction=" + yogaFunction + "&priceType=" + priceType + "&priceOrder=" + priceOrder + "&highPraise=" + highPraise + "&pageNow=" + pageNow + "&" + super.toString();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

        }
        // Reached only when encoding date throws; the exception is printed and the method returns
        // an empty string rather than null.
        return "";
    }

    public enum RequestStyle {
        index,
        other
    }

    /**
     * Has no JSON annotation and no getter or setter; its only job is to steer toString.
     */
    private RequestStyle style;

    @JSONField(name = "longitude")
    private double longitude;

    @JSONField(name = "latitude")
    private double latitude;

    @JSONField(name = "geohash")
    private String geohash;

    @JSONField(name = "city")
    private String city;

    @JSONField(name = "date")
    private String date;

    @JSONField(name = "sex")
    private int sex;

    @JSONField(name = "faction")
    private String faction;

    @JSONField(name = "yogaFunction")
    private String yogaFunction;

    @JSONField(name = "priceType")
    private String priceType;

    @JSONField(name = "priceOrder")
    private String priceOrder;

    @JSONField(name = "highPraise")
    private String highPraise;

    @JSONField(name = "pageNow")
    private Integer pageNow;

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

    public String getGeohash() {
        return geohash;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFaction() {
        return faction;
    }

    public void setFaction(String faction) {
        this.faction = faction;
    }

    public String getYogaFunction() {
        return yogaFunction;
    }

    public void setYogaFunction(String yogaFunction) {
        this.yogaFunction = yogaFunction;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getHighPraise() {
        return highPraise;
    }

    public void setHighPraise(String highPraise) {
        this.highPraise = highPraise;
    }

    public Integer getPageNow() {
        return pageNow;
    }

    public void setPageNow(Integer pageNow) {
        this.pageNow = pageNow;
    }
}
