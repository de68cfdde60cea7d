/*
 * Base of the reply classes. fastjson fills status and message from the JSON keys of the same
 * names, and subclasses add their own fields.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Fields every reply carries: status (1 = success, negative = ErrorCodeConst) and message.
 */
public class BaseResponse implements Serializable {

    @JSONField(name = "status")
    private int status;

    @JSONField(name = "message")
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Any other value counts as failure, including the default 0 when a reply has no status.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
