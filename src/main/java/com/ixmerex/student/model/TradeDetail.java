/*
 * Describes one entry in a user's transaction details: who, when, what kind of event, the amount
 * changed and the balance after it. Integer constants give the event types 1 to 8 and the
 * direction values 1 and -1, and parseStatus turns an event type into its Chinese label. The
 * fields use boxed types, so any of them can be null when the JSON omits them. Three ext fields
 * are reserved for extra data.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @description 交易明细实体
 */
public class TradeDetail implements Serializable {

    /**
     * 交易类型：1付款
     */
    public static final int EVENT_TYPE_PAYMENT = 1;
    /**
     * 交易类型：2购买
     */
    public static final int EVENT_TYPE_BUY = 2;
    /**
     * 交易类型：3提现
     */
    public static final int EVENT_TYPE_EXTRACT = 3;
    /**
     * 交易类型：4退款
     */
    public static final int EVENT_TYPE_REFUND = 4;
    /**
     * 交易类型：5充值
     */
    public static final int EVENT_TYPE_RECHARGE = 5;
    /**
     * 交易类型：6收入
     */
    public static final int EVENT_TYPE_INCOME = 6;
    /**
     * 交易类型：7打赏
     */
    public static final int EVENT_TYPE_REWARD = 7;

    /**
     * 交易类型：8积分
     */
    public static final int EVENT_TYPE_INTEGRAL= 8;

    /**
     * 操作类型：1增加
     */
    public static final int ACTIVE_ADD = 1;
    /**
     * 操作类型：-1减少
     */
    public static final int ACTIVE_REDUCE = -1;
    /**
     * Maps an event type code to its display label with a switch over the EVENT_TYPE constants.
     * For example, parseStatus(4) returns 退款 and parseStatus(7) returns 打赏. Any code outside 1 to
     * 8, including 0, matches no case and returns the empty string instead of failing. The method
     * reads no instance fields, so the result depends only on the argument. Passing a null Integer
     * from getEventType throws NullPointerException on unboxing, before the switch runs.
     */
    public String parseStatus(int status){
        String result="";
        switch (status){
            case EVENT_TYPE_PAYMENT:
                result = "付款";
                break;
            case EVENT_TYPE_BUY:
                result = "购买";
                break;
            case EVENT_TYPE_EXTRACT:
                result = "提现";
                break;
            case EVENT_TYPE_REFUND:
                result = "退款";
                break;
            case EVENT_TYPE_RECHARGE:
                result = "充值";
                break;
            case EVENT_TYPE_INCOME:
                result = "收入";
                break;
            case EVENT_TYPE_REWARD:
                result = "打赏";
                break;
            case EVENT_TYPE_INTEGRAL:
                result = "积分";
                break;
        }
        return result;
    }
    /**
     * 交易明细id
     */
    @JSONField(name = "id")
    private Integer id;
    /**
     * 用户id
     */
    @JSONField(name = "userId")
    private Integer userId;
    /**
     * 创建时间
     */
    @JSONField(name = "createTime")
    private String createTime;
    /**
     * 交易类型
     */
    @JSONField(name = "eventType")
    private Integer eventType;
    /**
     * 事件详情
     */
    @JSONField(name = "eventDesc")
    private String eventDesc;
    /**
     * 变动金额
     */
    @JSONField(name = "changeValue")
    private Double changeValue;
    /**
     * 当前变动后的金额
     */
    @JSONField(name = "currentValue")
    private Double currentValue;
    /**
     * 操作类型:1加 -1减
     */
    @JSONField(name = "activeType")
    private Integer activeType;
    /**
     * 是否提现:0否 1是
     */
    @JSONField(name = "isExtract")
    private Integer isExtract;
    /**
     * Kept as a String, so any leading zeros or letters in the number survive exactly as sent.
     */
    @JSONField(name = "orderNumber")
    private String orderNumber;
    /**
     * 预留字段
     */
    @JSONField(name = "ext1")
    private String ext1;
    /**
     * 预留字段
     */
    @JSONField(name = "ext2")
    private String ext2;
    /**
     * 预留字段
     */
    @JSONField(name = "ext3")
    private String ext3;

    /**
     * Leaves every field null until the setters fill it.
     */
    public TradeDetail() {

    }

    /**
     * Takes all thirteen fields in declaration order, from id to ext3. Several neighbouring
     * parameters share a type, such as changeValue and currentValue or the three ext strings, so
     * swapped arguments compile without any error.
     */
    public TradeDetail(Integer id, Integer userId, String createTime, Integer eventType, String eventDesc, Double changeValue, Double currentValue, Integer activeType, Integer isExtract, String orderNumber, String ext1, String ext2, String ext3) {
        this.id = id;
        this.userId = userId;
        this.createTime = createTime;
        this.eventType = eventType;
        this.eventDesc = eventDesc;
        this.changeValue = changeValue;
        this.currentValue = currentValue;
        this.activeType = activeType;
        this.isExtract = isExtract;
        this.orderNumber = orderNumber;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    /**
     * The direction of the change is stored separately in activeType, so changeValue alone does
     * not say whether the balance rose or fell.
     */
    public Double getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(Double changeValue) {
        this.changeValue = changeValue;
    }

    public Double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Returns ACTIVE_ADD (1) for an increase or ACTIVE_REDUCE (-1) for a decrease, or null if the
     * field was never set.
     */
    public Integer getActiveType() {
        return activeType;
    }

    public void setActiveType(Integer activeType) {
        this.activeType = activeType;
    }

    public Integer getIsExtract() {
        return isExtract;
    }

    public void setIsExtract(Integer isExtract) {
        this.isExtract = isExtract;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    @Override
    public String toString() {
        // Lists every field and quotes the string ones, so a null string prints as 'null' inside
        // quotes.
        return "TradeDetail{" +
                "id=" + id +
                ", userId=" + userId +
                ", createTime='" + createTime + '\'' +
                ", eventType=" + eventType +
                ", eventDesc='" + eventDesc + '\'' +
                ", changeValue=" + changeValue +
                ", currentValue=" + currentValue +
                ", activeType=" + activeType +
                ", isExtract=" + isExtract +
                ", orderNumber='" + orderNumber + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                '}';
    }
}
