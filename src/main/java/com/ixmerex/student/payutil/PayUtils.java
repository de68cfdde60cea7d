/*
 * Copies seven prepay fields from the server response into the caller's PayReq, overwriting them,
 * then sends the request through the given IWXAPI.
 */
package com.ixmerex.student.payutil;

import com.ixmerex.student.model.WxUnifiedPayResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 支付工具: hands the server's WeChat prepay answer to the WeChat app.
 */
public class PayUtils {

    /**
     * Names the two payment channels; nothing in this class branches on it.
     */
    public enum PayStyle {
        alipay, weiChat
    }

    public static void payWithWeChat(PayReq req, WxUnifiedPayResponse response, IWXAPI api) {
        req.appId = response.getAppId();
        req.partnerId = response.getPartnerId();
        req.prepayId = response.getPrepayId();
        req.packageValue = response.getPackageValue();
        req.nonceStr = response.getNonceStr();
        req.timeStamp = response.getTimeStamp();
        req.sign = response.getSign();
        // Sent only after all seven fields are set, because the app checks them against sign.
        api.sendReq(req);
    }
}
