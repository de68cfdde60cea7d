/*
 * Response that wraps one trial-course object under the JSON key "experice". The nested
 * OrderExpressItem holds the course fields, each mapped by fastjson to the key of the same name
 * through getters and setters. It extends OrderItem like OrderListItem, but it keeps its own id as
 * a primitive int and does not override equals.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 体验课详情
 */
public class ShowExperResponse extends BaseResponse {

    /**
     * The field name must match the JSON key "experice" exactly as written here; otherwise
     * fastjson leaves the field null.
     */
    @JSONField(name = "experice")
    private OrderExpressItem experice;

    public OrderExpressItem getExperice() {
        return experice;
    }

    public void setExperice(OrderExpressItem experice) {
        this.experice = experice;
    }

    /**
     * 体验课. status: 0 = not booked, 1 = booked, 2 = done. schooltime is a string of ms.
     */
    public static class OrderExpressItem extends OrderItem {
        /**
         * Primitive int, so a missing id reads as 0, unlike the nullable Integer id of
         * OrderListItem.
         */
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "courseName")
        private String courseName;
        @JSONField(name = "description")
        private String description;
        /**
         * An int price, with no conversion done here.
         */
        @JSONField(name = "price")
        private int price;
        /**
         * The album is kept as one raw string; this class does not split it.
         */
        @JSONField(name = "album")
        private String album;
        @JSONField(name = "status")
        private int status;
        /**
         * Kept as text, so a reader must parse it, for example Long.parseLong("1500000000000");
         * null or non-digit text throws NumberFormatException.
         */
        @JSONField(name = "schooltime")
        private String schooltime;
        @JSONField(name = "address")
        private String address;
        @JSONField(name = "appellation")
        private String appellation;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSchooltime() {
            return schooltime;
        }

        public void setSchooltime(String schooltime) {
            this.schooltime = schooltime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }
    }
}
