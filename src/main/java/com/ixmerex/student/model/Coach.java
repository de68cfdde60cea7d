/*
 * Holds one coach's profile as a plain bean mapped for fastjson: name, sex, two image strings,
 * review and order counts, price, praise, skilled yoga types, and faction and function strings.
 * Each @JSONField name equals its Java field name, so JSON keys match the fields one for one.
 * Values enter through the twelve-argument constructor or the setters, and they leave through the
 * getters or toString. No method checks a value or derives one from another. Every field is an int
 * or a String, so the object can go through Java serialization as it stands.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 教头实体
 */
public class Coach implements Serializable {

    @JSONField(name = "id")
    private int id;

    @JSONField(name = "teacherName")
    private String teacherName;

    @JSONField(name = "sex")
    private int sex;

    @JSONField(name = "headImg")
    private String headImg;

    @JSONField(name = "photoAlbumImg")
    private String photoAlbumImg;

    /**
     * reputablyCount, moderateCount and negativeCount are three separate tallies. Nothing here
     * relates them to highPraise or orderCount, so each one must be set on its own.
     */
    @JSONField(name = "reputablyCount")
    private int reputablyCount;

    @JSONField(name = "moderateCount")
    private int moderateCount;

    @JSONField(name = "negativeCount")
    private int negativeCount;

    @JSONField(name = "orderCount")
    private int orderCount;

    /**
     * price is a whole int here, while IndividualCenter keeps its price as a String.
     */
    @JSONField(name = "price")
    private int price;

    @JSONField(name = "highPraise")
    private int highPraise;

    @JSONField(name = "skilledYogaTypes")
    private String skilledYogaTypes;

    @JSONField(name = "faction")
    private String faction;//派别

    @JSONField(name = "function")
    private String function;


    public String getFaction() {
        return faction;
    }

    public void setFaction(String faction) {
        this.faction = faction;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getPhotoAlbumImg() {
        return photoAlbumImg;
    }

    public String getSkilledYogaTypes() {
        return skilledYogaTypes;
    }

    public void setSkilledYogaTypes(String skilledYogaTypes) {
        this.skilledYogaTypes = skilledYogaTypes;
    }

    public void setPhotoAlbumImg(String photoAlbumImg) {
        this.photoAlbumImg = photoAlbumImg;
    }

    /**
     * Leaves every int at 0 and every String at null until the setters fill them.
     */
    public Coach() {
    }


    /**
     * Takes every field except faction and function, in declaration order; those two are not
     * parameters and must be set with setFaction and setFunction. Six of the arguments are
     * adjacent ints, so swapped arguments still compile: reputablyCount, moderateCount and
     * negativeCount, then orderCount, price and highPraise.
     */
    public Coach(int id, String teacherName, int sex, String headImg, String photoAlbumImg, int reputablyCount, int moderateCount, int negativeCount, int orderCount, int price, int highPraise, String skilledYogaTypes) {
        super();
        this.id = id;
        this.teacherName = teacherName;
        this.sex = sex;
        this.headImg = headImg;
        this.photoAlbumImg = photoAlbumImg;
        this.reputablyCount = reputablyCount;
        this.moderateCount = moderateCount;
        this.negativeCount = negativeCount;
        this.orderCount = orderCount;
        this.price = price;
        this.highPraise = highPraise;
        this.skilledYogaTypes = skilledYogaTypes;
        this.faction = faction;
        this.function = function;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getReputablyCount() {
        return reputablyCount;
    }

    public void setReputablyCount(int reputablyCount) {
        this.reputablyCount = reputablyCount;
    }

    public int getModerateCount() {
        return moderateCount;
    }

    public void setModerateCount(int moderateCount) {
        this.moderateCount = moderateCount;
    }

    public int getNegativeCount() {
        return negativeCount;
    }

    public void setNegativeCount(int negativeCount) {
        this.negativeCount = negativeCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getHighPraise() {
        return highPraise;
    }

    public void setHighPraise(int highPraise) {
        this.highPraise = highPraise;
    }

    /**
     * Wraps each String field in single quotes except skilledYogaTypes, which prints bare. A null
     * String prints as the word null.
     */
    @Override
    public String toString() {
        return "Coach{" +
                "id=" + id +
                ", teacherName='" + teacherName + '\'' +
                ", sex=" + sex +
                ", headImg='" + headImg + '\'' +
                ", photoAlbumImg='" + photoAlbumImg + '\'' +
                ", reputablyCount=" + reputablyCount +
                ", moderateCount=" + moderateCount +
                ", negativeCount=" + negativeCount +
                ", orderCount=" + orderCount +
                ", price=" + price +
                ", highPraise=" + highPraise +
                ", skilledYogaTypes=" + skilledYogaTypes +
                ", faction='" + faction + '\'' +
                ", function='" + function + '\'' +
                '}';
    }
}
