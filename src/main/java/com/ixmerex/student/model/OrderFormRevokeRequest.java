/*
 * Revoke request whose toString builds a form string. The free-text title and description are
 * URL-encoded in UTF-8, so spaces, & and = in them cannot split the form; the two ids go in as
 * plain numbers.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 学生申请撤销（退课）的请求
 */
public class OrderFormRevokeRequest extends BaseInfoRequest {
    @JSONField(name = "teacherId")
    private int teacherId;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "orderId")
    private int orderId;

    public OrderFormRevokeRequest(int teacherId, String title, String description, int orderId) {
        this.teacherId = teacherId;
        this.title = title;
        this.description = description;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        try {
            // A null title or description makes URLEncoder throw NullPointerException, which this
            // catch does not handle.
            return "teacherId=" + teacherId + "&title=" + URLEncoder.encode(title, "utf-8")
                    + "&description=" + URLEncoder.encode(description, "utf-8")
                    + "&orderId=" + orderId + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is reported unsupported; the caller then gets an empty string and
        // no parameters.
        return "";
    }
}
