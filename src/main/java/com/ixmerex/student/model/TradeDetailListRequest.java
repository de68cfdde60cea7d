/*
 * A request for one page of transaction details filtered by a show type, written out through
 * toString as name=value pairs.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description 交易明细列表请求
 */
public class TradeDetailListRequest extends BaseInfoRequest {

    /**
     * 请求第几页
     */
    @JSONField(name = "pageNow")
    private int pageNow;

    /**
     * 交易类型
     */
    @JSONField(name = "showType")
    private int showType;

    public TradeDetailListRequest(int pageNow, int showType) {
        this.pageNow = pageNow;
        this.showType = showType;
    }

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        // With pageNow 2 and showType 5 this yields pageNow=2&showType=5& followed by the parent's
        // string. These two pairs always come before the inherited ones.
        return "pageNow=" + pageNow +
                "&showType=" + showType +
                "&" + super.toString();
    }
}
