/*
 * Holds a teacher id, a display type and a page number for fetching a teacher's review list, and
 * renders them as a key=value query string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderFormCommentsListRequest extends BaseRequest implements Serializable{
    public OrderFormCommentsListRequest(int teacherId, int showType, int pageNow) {
        this.teacherId = teacherId;
        this.showType = showType;
        this.pageNow = pageNow;
    }

    /**
     * Unlike the BaseInfoRequest subclasses, this string stops at pageNow and appends nothing from
     * the superclass. The fields are int, so unset values print as 0: teacherId=7, showType=0,
     * pageNow=1 gives teacherId=7&showType=0&pageNow=1.
     */
    @Override
    public String toString() {
        return "teacherId=" + teacherId + '&' +
                "showType=" + showType + '&' +
                "pageNow=" + pageNow ;
    }

    @JSONField(name  = "teacherId")
    private int teacherId;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    @JSONField(name  = "showType")
    private int showType;

    @JSONField(name  = "pageNow")
    private int pageNow;
}
