/*
 * Carries an order review (an overall grade, three sub-scores, comment text, optional picture
 * references and the order id) and flattens it into an ampersand-joined key=value string through
 * toString. The same fields are also annotated for fastjson, so the object can be sent as JSON
 * under the same key names. In both branches toString writes its own pairs first and then appends
 * whatever the superclass toString returns.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.souvi.framework.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 订单评价请求类
 */
public class OrderFormCommentRequest extends BaseInfoRequest {
    /**
     * Stores each argument as given; the pictures array is kept by reference, so later edits to
     * the caller's array show up in toString output.
     */
    public OrderFormCommentRequest(Integer grade, Integer specialtyCount, Integer communicateCount, Integer punctualCount, String conmments, String[] pictures, Integer orderId) {
        this.grade = grade;
        this.specialtyCount = specialtyCount;
        this.communicateCount = communicateCount;
        this.punctualCount = punctualCount;
        this.conmments = conmments;
        this.pictures = pictures;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        try {
            // The two branches differ only in the pictures pair, which is left out entirely when
            // pictures is null rather than sent empty. conmments must be non-null in both branches
            // because it goes through URLEncoder.encode, which turns "a b&c" into "a+b%26c" so
            // spaces and ampersands cannot break the pair list. The Integer fields are
            // concatenated raw, and a null one prints as null.
            return (pictures==null)?"grade=" + grade + '&' +
                    "specialtyCount=" + specialtyCount + '&' +
                    "communicateCount=" + communicateCount + '&' +
                    "punctualCount=" + punctualCount + '&' +
                    "conmments=" + URLEncoder.encode(conmments,"utf-8") + '&' +

                    "orderId=" +orderId + '&' +
                    super.toString():
                    "grade=" + grade + '&' +
                    "specialtyCount=" + specialtyCount + '&' +
                    "communicateCount=" + communicateCount + '&' +
                    "punctualCount=" + punctualCount + '&' +
                    "conmments=" + URLEncoder.encode(conmments,"utf-8") + '&' +
                    "pictures=" + StringUtil.parseArray(pictures) + '&' +
                    "orderId=" +orderId + '&' +
                    super.toString() ;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run; if it does, the trace is printed and the method falls through to return
            // null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 评价等级
     */
    @JSONField(name = "grade")
    private Integer grade;

    /**
     * 专业程度
     */
    @JSONField(name = "specialtyCount")
    private Integer specialtyCount;

    /**
     * 沟通程度
     */
    @JSONField(name = "communicateCount")
    private Integer communicateCount;

    /**
     * 准时程度
     */
    @JSONField(name = "punctualCount")
    private Integer punctualCount;

    /**
     * 评论
     */
    @JSONField(name = "conmments")
    private String conmments;

    /**
     * 图片
     */
    @JSONField(name = "pictures")
    private String[] pictures;

    /**
     * 订单Id
     */
    @JSONField(name = "orderId")
    private Integer orderId;

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getSpecialtyCount() {
        return specialtyCount;
    }

    public void setSpecialtyCount(Integer specialtyCount) {
        this.specialtyCount = specialtyCount;
    }

    public Integer getCommunicateCount() {
        return communicateCount;
    }

    public void setCommunicateCount(Integer communicateCount) {
        this.communicateCount = communicateCount;
    }

    public Integer getPunctualCount() {
        return punctualCount;
    }

    public void setPunctualCount(Integer punctualCount) {
        this.punctualCount = punctualCount;
    }

    public String getConmments() {
        return conmments;
    }

    public void setConmments(String conmments) {
        this.conmments = conmments;
    }

    public String[] getPictures() {
        return pictures;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
