// Billing and sign-in stand-in for the WeChat SDK: base of the requests handed to IWXAPI.sendReq (never delivered).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
