/*
 * Parses one page of the user's coupons. fastjson fills isNextPage and list from the reply, and
 * each Coupon holds one coupon's id, name, brief, value, end date and state. isNextPage tells the
 * caller whether another page may be requested.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券列表
 */
public class CouponListResponse extends BaseResponse {

    /**
     * The annotation keeps the JSON key as "isNextPage"; going by the isNextPage getter alone, the
     * bean property would be named nextPage.
     */
    @JSONField(name = "isNextPage")
    private boolean isNextPage;

    @JSONField(name = "list")
    private List<Coupon> list;

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    public List<Coupon> getList() {
        return list;
    }

    public void setList(List<Coupon> list) {
        this.list = list;
    }

    /**
     * state: 0 = unused, 1 = used, 2 = expired. endDate in ms.
     */
    public static class Coupon implements Serializable {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "couponName")
        private String couponName;
        @JSONField(name = "couponBrief")
        private String couponBrief;
        /**
         * A float, so an amount such as 5.5 parses; whole amounts read back as, for example, 10.0.
         */
        @JSONField(name = "priceValue")
        private float priceValue;
        /**
         * Milliseconds since the epoch, so it can go straight into Date or
         * Calendar.setTimeInMillis.
         */
        @JSONField(name = "endDate")
        private long endDate;
        /**
         * Defaults to 0, the unused state, when the reply omits it.
         */
        @JSONField(name = "state")
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponBrief() {
            return couponBrief;
        }

        public void setCouponBrief(String couponBrief) {
            this.couponBrief = couponBrief;
        }

        public float getPriceValue() {
            return priceValue;
        }

        public void setPriceValue(float priceValue) {
            this.priceValue = priceValue;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
