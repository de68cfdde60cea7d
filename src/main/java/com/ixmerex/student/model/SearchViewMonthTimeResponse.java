/*
 * Holds a month-level reply: a long month timestamp and a map from integer keys to integer values
 * under the JSON key statusMap, alongside the shared BaseResponse state.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 描述：查询月时间的返回
 */

public class SearchViewMonthTimeResponse extends BaseResponse{

    /**
     * This field carries no JSON annotation, so its key follows the default naming of the
     * monthTime property.
     */
    private long monthTime;

    @JSONField(name = "statusMap")
    private Map<Integer, Integer> statusMap;

    public long getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(long monthTime) {
        this.monthTime = monthTime;
    }

    public Map<Integer, Integer> getStatusMap() {
        return statusMap;
    }

    public void setStatusMap(Map<Integer, Integer> statusMap) {
        this.statusMap = statusMap;
    }

    @Override
    public String toString() {
        return "MonthTimeRespose{" +
                "statusMap=" + statusMap +
                "} " + super.toString();
    }
}
