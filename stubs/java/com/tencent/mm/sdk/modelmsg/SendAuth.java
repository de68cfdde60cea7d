// Sign-in stand-in for the WeChat SDK: the login request; IWXAPI never sends it, so nobody is signed in.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
