/*
 * Holds one course as fastjson parses it from a reply; Serializable lets a course travel in an
 * Intent or Bundle. faction, function and photoAlbumImg are kept as raw text rather than parsed
 * values, so callers must parse them before use.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 课程. faction and function are JSON int arrays in a string, photoAlbumImg is "[url1,url2]".
 */
public class Course implements Serializable {

    /**
     * Defaults to 0 when the reply omits it.
     */
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "price")
    private int price;
    @JSONField(name = "refPrice")
    private int refPrice;
    @JSONField(name = "numberOf")
    private int numberOf;
    /**
     * Kept as one string. Getting the URLs means stripping the brackets and splitting on commas;
     * for example, "[a,b]" gives a and b.
     */
    @JSONField(name = "photoAlbumImg")
    private String photoAlbumImg;
    @JSONField(name = "sex")
    private int sex;
    @JSONField(name = "synopsis")
    private String synopsis;
    /**
     * Example: the text "[1,3]" holds two ids. It must be parsed as an int array, for instance
     * with fastjson's JSON.parseArray, before the ids can be used.
     */
    @JSONField(name = "faction")
    private String faction;
    @JSONField(name = "function")
    private String function;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(int refPrice) {
        this.refPrice = refPrice;
    }

    public int getNumberOf() {
        return numberOf;
    }

    public void setNumberOf(int numberOf) {
        this.numberOf = numberOf;
    }

    public String getPhotoAlbumImg() {
        return photoAlbumImg;
    }

    public void setPhotoAlbumImg(String photoAlbumImg) {
        this.photoAlbumImg = photoAlbumImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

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
}
