/*
 * Requests one page of the order list filtered by a display type, producing
 * showType=...&pageNow=...& followed by the superclass string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 订单列表接口
 */
public class OrderFormListRequest extends BaseInfoRequest {
    public OrderFormListRequest(Integer showType, Integer pageNow) {
        this.showType = showType;
        this.pageNow = pageNow;
    }

    @Override
    public String toString() {
        // Both values are Integer, so a null page or type is written as the literal text null
        // rather than being omitted.
        return "showType=" + showType + '&' +
                "pageNow=" + pageNow+ '&' +
                super.toString();
    }

    /**
     * 显示订单类型
     */
    @JSONField(name = "showType")
    private Integer showType;

    /**
     * 页码
     */
    @JSONField(name = "pageNow")
    private Integer pageNow;

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public Integer getPageNow() {
        return pageNow;
    }

    public void setPageNow(Integer pageNow) {
        this.pageNow = pageNow;
    }
}
