/*
 * Carries one page of transaction details: a flag that says whether a further page exists, and the
 * list of entries on this page. Each TradeDetailItem mirrors the ledger fields of TradeDetail but
 * uses primitive numbers, so absent values read as 0 or false instead of null. TradeDetailItem has
 * no reserved ext fields. The response only stores and prints what it receives.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @description 交易明细列表响应
 */
public class TradeDetailListResponse extends BaseResponse {

    /**
     * 是否有下一页
     */
    @JSONField(name = "isNextPage")
    private boolean isNextPage;

    /**
     * 交易详情列表
     */
    @JSONField(name = "list")
    private List<TradeDetailItem> list;

    /**
     * Under JavaBeans naming, this getter describes a property called nextPage, while the setter
     * describes one called isNextPage. The annotation on the field fixes the JSON key as
     * isNextPage.
     */
    public boolean isNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this
     * response.
     */
    public List<TradeDetailItem> getList() {
        return list;
    }

    public void setList(List<TradeDetailItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TradeDetailListResponse{" +
                ", isNextPage=" + isNextPage +
                ", list=" + list +
                "} " + super.toString();
    }

    /**
     * Unlike TradeDetail, every number here is primitive. A key missing from the JSON leaves 0,
     * which for eventType matches none of the listed codes and for isExtract reads as not
     * extracted.
     */
    public static class TradeDetailItem implements Serializable {

        /**
         * 交易详情id
         */
        @JSONField(name = "id")
        private int id;

        /**
         * 用户id
         */
        @JSONField(name = "userId")
        private int userId;

        /**
         * 创建时间
         */
        @JSONField(name = "createTime")
        private String createTime;

        /**
         * 交易类型
         * 1付款
         * 2购买
         * 3提现
         * 4退款
         * 5充值
         * 6收入
         * 7打赏
         */
        @JSONField(name = "eventType")
        private int eventType;

        /**
         * 交易事件详情
         */
        @JSONField(name = "eventDesc")
        private String eventDesc;

        /**
         * 交易变动金额
         */
        @JSONField(name = "changeValue")
        private double changeValue;

        /**
         * 当前变动后的金额
         */
        @JSONField(name = "currentValue")
        private int currentValue;

        /**
         * 操作类型:1加 -1减
         */
        @JSONField(name = "activeType")
        private int activeType;

        /**
         * 是否提现:0否 1是
         */
        @JSONField(name = "isExtract")
        private int isExtract;

        /**
         * Kept as a String, as in TradeDetail, so it can be null even though the numeric fields
         * cannot.
         */
        @JSONField(name = "orderNumber")
        private String orderNumber;

        public int getIsExtract() {
            return isExtract;
        }

        public void setIsExtract(int isExtract) {
            this.isExtract = isExtract;
        }




        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        /**
         * A double that holds the amount moved; its direction comes from activeType.
         */
        public double getChangeValue() {
            return changeValue;
        }

        public void setChangeValue(double changeValue) {
            this.changeValue = changeValue;
        }

        public int getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(int currentValue) {
            this.currentValue = currentValue;
        }

        public int getActiveType() {
            return activeType;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        @Override
        public String toString() {
            // Prints all ten fields, quoting createTime, eventDesc and orderNumber.
            return "TradeDetailItem{" +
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
                    '}';
        }
    }
}
