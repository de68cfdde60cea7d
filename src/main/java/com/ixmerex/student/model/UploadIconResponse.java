/*
 * Response holding one string read from the JSON key "url", next to the BaseResponse fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 图片上传响应：the address of the stored image.
 */
public class UploadIconResponse extends BaseResponse {

    @JSONField(name = "url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
