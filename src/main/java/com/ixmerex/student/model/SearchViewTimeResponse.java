/*
 * Models a week of a teacher's schedule as returned by the server. The response wraps one
 * WeekArrangement, which marks the week with start and end day timestamps and keeps two per-day
 * lists: time slots under the key ts and booked orders under os. Order sorts by start time so that
 * each day's orders can be kept in start order. TimeArrangement adds an id, a teacher id and a
 * geohash to the inherited Arrangement data, and can copy itself field by field.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @description 老师时间安排返回
 */
public class SearchViewTimeResponse extends BaseResponse {
    /**
     * The Java name differs from the JSON key weekTimeOrder. Renaming the field leaves the mapping
     * alone, but changing the annotation value changes which key is read and written.
     */
    @JSONField(name = "weekTimeOrder")
    private WeekArrangement weekArrangement;
    public WeekArrangement getWeekArrangement() {
        return weekArrangement;
    }
    public void setWeekArrangement(WeekArrangement weekArrangement) {
        this.weekArrangement = weekArrangement;
    }

    @Override
    public String toString() {
        return "FindTimeArrangeResponse{" +
                "weekArrangement=" + weekArrangement +
                "} " + super.toString();
    }

    /**
     * Both outer lists are indexed by day in date order, so index 0 of arrangements and index 0 of
     * orders describe the same day. Keep the two lists aligned when you build or edit either one.
     */
    public static class WeekArrangement implements Serializable {
        /**
         * 开始 日期时间戳(一周 1个查询)
         */
        @JSONField(name = "startDay")
        private Long startDay;
        /**
         * 结束日期时间戳（一周1个查询）
         */
        @JSONField(name = "endDay")
        private Long endDay;
        /**
         * 按照日期顺序 7天具体时间安排
         */
        @JSONField(name = "ts")
        private List<List<TimeArrangement>> arrangements;
        /**
         * 按照日期顺序 7天实际订单安排 按照开始时间排序
         */
        @JSONField(name = "os")
        private List<List<Order>> orders;

        public Long getStartDay() {
            return startDay;
        }

        public void setStartDay(Long startDay) {
            this.startDay = startDay;
        }

        public Long getEndDay() {
            return endDay;
        }

        public void setEndDay(Long endDay) {
            this.endDay = endDay;
        }

        public List<List<TimeArrangement>> getArrangements() {
            return arrangements;
        }

        public void setArrangements(List<List<TimeArrangement>> arrangements) {
            this.arrangements = arrangements;
        }

        public List<List<Order>> getOrders() {
            return orders;
        }

        public void setOrders(List<List<Order>> orders) {
            this.orders = orders;
        }

        @Override
        public String toString() {
            return "WeekArrangement{" +
                    "startDay=" + startDay +
                    ", endDay=" + endDay +
                    ", arrangements=" + arrangements +
                    ", orders=" + orders +
                    '}';
        }
    }

    /**
     * Order implements Comparable so that lists of orders can be sorted by the order it defines,
     * which uses only startTime.
     */
    public static class Order implements  Serializable,Comparable<Order>{
        @JSONField(name = "startTime")
        private long startTime;
        @JSONField(name = "endTime")
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Long.compare avoids the overflow that subtracting two long timestamps and casting the
         * result to int could cause. For example, a start of 100 against 250 gives a negative
         * result, so the earlier order sorts first. endTime plays no part, so two orders with the
         * same start compare as equal whatever their end times.
         */
        @Override
        public int compareTo(Order another) {
            return Long.compare(this.startTime, another.startTime);
        }

        @Override
        public String toString() {
            return "Order{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

    /**
     * Extends Arrangement with an integer id, a teacher id string and a geohash string, each bound
     * to a JSON key of the same name.
     */
    public static class TimeArrangement extends Arrangement implements Serializable {
        @JSONField(name = "id")
        private int id;

        @JSONField(name = "teacherId")
        private String teacherId;

        @JSONField(name = "geohash")
        private String geohash;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getGeohash() {
            return geohash;
        }

        public void setGeohash(String geohash) {
            this.geohash = geohash;
        }
        /**
         * Builds a new instance instead of calling super.clone. It copies the three own fields
         * directly and eight inherited values through Arrangement's getters and setters. A field
         * added to either class keeps its default value in the copy until a matching line is added
         * here.
         */
        @Override
        public TimeArrangement clone(){
            TimeArrangement arrangement = new TimeArrangement();
            arrangement.setId(this.id);
            arrangement.setTeacherId(this.teacherId);
            arrangement.setGeohash(this.geohash);

            // These eight calls carry over the inherited properties: city id, address id, address,
            // background colour, latitude, longitude, and the start and stop times.
            arrangement.setCityId(this.getCityId());
            arrangement.setAddressId(this.getAddressId());
            arrangement.setAddress(this.getAddress());
            arrangement.setBgColor(this.getBgColor());
            arrangement.setLatitude(this.getLatitude());
            arrangement.setLongitude(this.getLongitude());
            arrangement.setStartTime(this.getStartTime());
            arrangement.setStopTime(this.getStopTime());
            return arrangement;
        }
        @Override
        public String toString() {
            return "TimeArrangement{" +
                    "id=" + id +
                    ", teacherId='" + teacherId + '\'' +
                    ", geohash='" + geohash + '\'' +
                    "} " + super.toString();
        }
    }
}
