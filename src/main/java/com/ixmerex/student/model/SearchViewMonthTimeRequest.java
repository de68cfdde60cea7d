/*
 * Request body whose toString lists month, teacherId and year in that order, then the
 * BaseInfoRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 查询老师某月可预约日期的请求
 */
public class SearchViewMonthTimeRequest extends BaseInfoRequest {
    @JSONField(name = "month")
    private int month;
    @JSONField(name = "teacherId")
    private int teacherId;
    @JSONField(name = "year")
    private int year;

    /**
     * All three parameters are int, so passing year and month in swapped places still compiles;
     * keep the order month, teacherId, year.
     */
    public SearchViewMonthTimeRequest(int month, int teacherId, int year) {
        this.month = month;
        this.teacherId = teacherId;
        this.year = year;
    }

    @Override
    public String toString() {
        return "month=" + month + "&teacherId=" + teacherId + "&year=" + year + "&" + super.toString();
    }
}
