/*
 * Holds one user's personal-centre data as a bean mapped for fastjson: identity and contact
 * fields, balance and money totals, level and points, review and order counts, invitation codes,
 * teaching details and a coupon list. Every field has a plain getter and setter, and toString
 * prints them all. No method checks, rounds or derives any value, so totals such as consume,
 * income and recharge stay exactly as set. Every JSON key equals its field name except headImg,
 * which uses head_img. Java serialization of an instance also needs the CouponUser list to be
 * serializable.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 用户个人中心实体类
 */
public class IndividualCenter implements Serializable{

    /**
     * id and userId are separate ints, and the class never copies one into the other or checks
     * that they agree.
     */
    @JSONField(name = "id")
    private int id;

    /**
     * Held as a long because int stops at 2147483647, which is smaller than any 11-digit number.
     * As a number it cannot keep leading zeros or a + sign.
     */
    @JSONField(name = "telephone")
    private long telephone;

    @JSONField(name = "nickname")
    private String nickname;

    @JSONField(name = "sex")
    private int sex;

    /**
     * The JSON key head_img differs from the field name, so fastjson reads and writes this value
     * under head_img. ModifyUserInfoRequest sends the same key.
     */
    @JSONField(name = "head_img")
    private String headImg;

    /**
     * This field, totalRewardRecord, referencePrice, consume, income, recharge and the three
     * ...Total fields are floats. A decimal amount such as 0.1 is therefore held only
     * approximately, and sums built from these fields can drift by a small fraction.
     */
    @JSONField(name = "remainingSum")
    private float remainingSum;

    @JSONField(name = "level")
    private int level;

    @JSONField(name = "experience")
    private int experience;

    @JSONField(name = "totalRewardRecord")
    private float totalRewardRecord;

    @JSONField(name = "userId")
    private int userId;

    /**
     * area and city are ints rather than names, and nothing here turns them into text.
     */
    @JSONField(name = "area")
    private int area;

    @JSONField(name = "city")
    private int city;

    @JSONField(name = "reputablyCount")
    private int reputablyCount;

    @JSONField(name = "orderCount")
    private int orderCount;

    @JSONField(name = "openId")
    private String openId;

    @JSONField(name = "referencePrice")
    private float referencePrice;

    /**
     * Points are whole ints, unlike the float money fields beside them.
     */
    @JSONField(name = "integral")
    private int integral;

    @JSONField(name = "consume")
    private float consume;

    @JSONField(name = "income")
    private float income;

    @JSONField(name = "recharge")
    private float recharge;

    /**
     * specialtyTotal, communicateTotal and punctualTotal are three independent floats; no average
     * or combined score is computed from them.
     */
    @JSONField(name = "specialtyTotal")
    private float specialtyTotal;

    @JSONField(name = "communicateTotal")
    private float communicateTotal;

    @JSONField(name = "punctualTotal")
    private float punctualTotal;

    @JSONField(name = "studentCount")
    private int studentCount;

    @JSONField(name = "moderateCount")
    private int moderateCount;

    @JSONField(name = "negativeCount")
    private int negativeCount;

    /**
     * invitationCode and inviterCode are distinct keys with nearly identical names, so mixing them
     * up maps the wrong JSON value. invitationCodeQuantity is a count kept apart from both codes.
     */
    @JSONField(name = "invitationCode")
    private String invitationCode;

    @JSONField(name = "inviterCode")
    private String inviterCode;

    @JSONField(name = "invitationCodeQuantity")
    private int invitationCodeQuantity;

    /**
     * This id is a String, unlike the int ids above. Its JSON key is spelled exactly like the
     * field, so renaming the field must leave the key as written to keep matching the JSON.
     */
    @JSONField(name = "invitationStudetId")
    private String invitationStudetId;

    @JSONField(name = "introduction")
    private String introduction;

    @JSONField(name = "skilledYogaTypes")
    private String skilledYogaTypes;

    /**
     * maternityReferencePrice is a whole int, while referencePrice is a float, so they cannot be
     * copied into each other without a conversion.
     */
    @JSONField(name = "maternityReferencePrice")
    private int maternityReferencePrice;

    @JSONField(name = "commentCount")
    private int commentCount;

    /**
     * Null until set. toString then prints null; otherwise it prints the list through the list's
     * own toString, which includes each CouponUser's toString.
     */
    @JSONField(name = "couponUserList")
    private List<CouponUser> couponUserList;

    @JSONField(name = "maxpeople")
    private int maxpeople;

    /**
     * price is a String here while Coach.price is an int. Moving a value between them needs an
     * explicit parse or format, and any text is stored unchecked.
     */
    @JSONField(name = "price")
    private String price;

    public String getSkilledYogaTypes() {
        return skilledYogaTypes;
    }

    public void setSkilledYogaTypes(String skilledYogaTypes) {
        this.skilledYogaTypes = skilledYogaTypes;
    }

    public int getMaxpeople() {
        return maxpeople;
    }

    public void setMaxpeople(int maxpeople) {
        this.maxpeople = maxpeople;
    }

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTelephone() {
        return telephone;
    }

    public void setTelephone(long telephone) {
        this.telephone = telephone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public float getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(float remainingSum) {
        this.remainingSum = remainingSum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public float getTotalRewardRecord() {
        return totalRewardRecord;
    }

    public void setTotalRewardRecord(float totalRewardRecord) {
        this.totalRewardRecord = totalRewardRecord;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getReputablyCount() {
        return reputablyCount;
    }

    public void setReputablyCount(int reputablyCount) {
        this.reputablyCount = reputablyCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public float getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(float referencePrice) {
        this.referencePrice = referencePrice;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public float getConsume() {
        return consume;
    }

    public void setConsume(float consume) {
        this.consume = consume;
    }

    public float getIncome() {
        return income;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public float getRecharge() {
        return recharge;
    }

    public void setRecharge(float recharge) {
        this.recharge = recharge;
    }

    public float getSpecialtyTotal() {
        return specialtyTotal;
    }

    public void setSpecialtyTotal(float specialtyTotal) {
        this.specialtyTotal = specialtyTotal;
    }

    public float getCommunicateTotal() {
        return communicateTotal;
    }

    public void setCommunicateTotal(float communicateTotal) {
        this.communicateTotal = communicateTotal;
    }

    public float getPunctualTotal() {
        return punctualTotal;
    }

    public void setPunctualTotal(float punctualTotal) {
        this.punctualTotal = punctualTotal;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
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

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getInvitationCodeQuantity() {
        return invitationCodeQuantity;
    }

    public void setInvitationCodeQuantity(int invitationCodeQuantity) {
        this.invitationCodeQuantity = invitationCodeQuantity;
    }

    public String getInvitationStudetId() {
        return invitationStudetId;
    }

    public void setInvitationStudetId(String invitationStudetId) {
        this.invitationStudetId = invitationStudetId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getMaternityReferencePrice() {
        return maternityReferencePrice;
    }

    public void setMaternityReferencePrice(int maternityReferencePrice) {
        this.maternityReferencePrice = maternityReferencePrice;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's list.
     */
    public List<CouponUser> getCouponUserList() {
        return couponUserList;
    }

    public void setCouponUserList(List<CouponUser> couponUserList) {
        this.couponUserList = couponUserList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Prints every field and wraps each String in single quotes, except skilledYogaTypes, which
     * prints bare. A null String shows as null, inside quotes where quoting applies.
     */
    @Override
    public String toString() {
        return "IndividualCenter{" +
                "id=" + id +
                ", telephone=" + telephone +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", headImg='" + headImg + '\'' +
                ", remainingSum=" + remainingSum +
                ", level=" + level +
                ", experience=" + experience +
                ", totalRewardRecord=" + totalRewardRecord +
                ", userId=" + userId +
                ", area=" + area +
                ", city=" + city +
                ", reputablyCount=" + reputablyCount +
                ", orderCount=" + orderCount +
                ", openId='" + openId + '\'' +
                ", referencePrice=" + referencePrice +
                ", integral=" + integral +
                ", consume=" + consume +
                ", income=" + income +
                ", recharge=" + recharge +
                ", specialtyTotal=" + specialtyTotal +
                ", communicateTotal=" + communicateTotal +
                ", punctualTotal=" + punctualTotal +
                ", studentCount=" + studentCount +
                ", moderateCount=" + moderateCount +
                ", negativeCount=" + negativeCount +
                ", invitationCode='" + invitationCode + '\'' +
                ", inviterCode='" + inviterCode + '\'' +
                ", invitationCodeQuantity=" + invitationCodeQuantity +
                ", invitationStudetId='" + invitationStudetId + '\'' +
                ", introduction='" + introduction + '\'' +
                ", maternityReferencePrice=" + maternityReferencePrice +
                ", commentCount=" + commentCount +
                ", couponUserList=" + couponUserList +
                ", skilledYogaTypes=" + skilledYogaTypes +
                ", price='" + price + '\'' +
                '}';
    }
}
