package com.ixmerex.student.payutil;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 微信登录: asks the WeChat app for an authorization code; the answer comes back through the
 * WeChat callback as a WXLoginEvent.
 */
public class LoginUtil {

    public static void loginWithWX(IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "student_login";
        api.sendReq(req);
    }
}
