/*
 * Carries registration input (phone number, verification code, invite code and an int type) and
 * renders it through toString as a query string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RegisterRequest extends BaseRequest implements Serializable {
    /**
     * Stored as a long, so any leading zero of an entered number is lost: 0123 becomes
     * telphone=123.
     */
    @JSONField(name = "telphone")
    private long telphone;//手机号
    @JSONField(name = "code")
    private String code;//验证码
    @JSONField(name = "inviteCode")
    private String inviteCode;//邀请码
    @JSONField(name = "type")
    private int type;

    public RegisterRequest(long tel, String verifyCode, String inviteCode, int type) {
        this.telphone = tel;
        this.code = verifyCode;
        this.inviteCode = inviteCode;
        this.type = type;
    }


    /**
     * The accessors use the names tel and verifyCode, while the fields and JSON keys are telphone
     * and code; both names reach the same value.
     */
    public long getTel() {
        return telphone;
    }

    public void setTel(long tel) {
        this.telphone = tel;
    }


    public String getVerifyCode() {
        return code;
    }

    public void setVerifyCode(String verifyCode) {
        this.code = verifyCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Unlike the other requests here, nothing from the base class is appended. Values are
        // inserted unencoded, and a null code or inviteCode prints as null.
        return "telphone=" + telphone + "&code=" + code + "&inviteCode=" + inviteCode + "&type=" + type;
    }
}
