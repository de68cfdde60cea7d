/*
 * Name-search request whose toString URL-encodes the name in UTF-8, then adds the page number, the
 * city and the BaseInfoRequest parameters.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 按姓名搜索老师的请求
 */
public class SearchNameRequest extends BaseInfoRequest {
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "pageNow")
    private int pageNow;
    @JSONField(name = "city")
    private String city;

    public SearchNameRequest(String name, int pageNow, String city) {
        this.name = name;
        this.pageNow = pageNow;
        this.city = city;
    }

    @Override
    public String toString() {
        try {
            // A null name makes URLEncoder throw NullPointerException, which the catch below does
            // not handle.
            return "name=" + URLEncoder.encode(name, "utf-8") + "&pageNow=" + pageNow + "&city=" + city
                    + "&" + super.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only if UTF-8 is reported unsupported, so the caller sends no parameters.
        return "";
    }
}
