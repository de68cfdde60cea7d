/*
 * Builds a profile-update query string of sex, nickname and avatar link, followed by the base
 * request's string.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 修改用户信息的请求参数
 */
public class ModifyUserInfoRequest extends BaseInfoRequest {

    @JSONField(name = "sex")
    private int sex = 0;

    @JSONField(name = "head_img")
    private String head_img; // 头像链接地址

    @JSONField(name = "nickname")
    private String nickname; // 昵称


    /**
     * Avatar-only form: nickname stays null, and sex keeps its default 0, which is still sent as
     * sex=0.
     */
    public ModifyUserInfoRequest(String head_img) {
        super();
        this.head_img = head_img;
    }


    /**
     * Name-and-sex form: head_img stays null, and concatenation sends it as the text
     * head_img=null.
     */
    public ModifyUserInfoRequest(String nickname, int sex) {
        super();
        this.nickname = nickname;
        this.sex = sex;
    }


    public ModifyUserInfoRequest(String nickname, String head_img, int sex) {
        super();
        this.nickname = nickname;
        this.head_img = head_img;
        this.sex = sex;
    }

    @Override
    public String toString() {
        try {
            // A request without a nickname (the avatar-only one) sends it empty. head_img is
            // appended as given, without encoding.
            return "sex=" + sex + "&nickname=" + URLEncoder.encode(nickname == null ? "" : nickname, "utf-8") +
                    "&head_img=" + head_img + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if encoding throws; the caller then gets an empty string instead of a
        // partial one.
        return "";

    }
}
