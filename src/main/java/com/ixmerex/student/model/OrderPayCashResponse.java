/*
 * Holds the reply to a pay request over BaseResponse, with one slot for a WxUnifiedPayResponse and
 * one for an AlipayResponse.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPayCashResponse extends BaseResponse {
    /**
     * fastjson maps the keys wxresult and aliresult onto these fields; nothing here requires
     * either one, so both can be null.
     */
    @JSONField(name = "wxresult")
    private WxUnifiedPayResponse wxresult;

    @JSONField(name = "aliresult")
    private AlipayResponse aliresult;

    public WxUnifiedPayResponse getWxresult() {
        return wxresult;
    }

    public void setWxresult(WxUnifiedPayResponse wxresult) {
        this.wxresult = wxresult;
    }

    public AlipayResponse getAliresult() {
        return aliresult;
    }

    public void setAliresult(AlipayResponse aliresult) {
        this.aliresult = aliresult;
    }
}
