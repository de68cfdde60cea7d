/*
 * Response to a redeemed code: the code's record as a nested CdkeyEntity plus an
 * experienceClassId, each filled from the JSON key in its annotation. CdkeyEntity keeps timestamps
 * as raw strings and numbers as ints, exposes them through getters and setters, and can be
 * Java-serialized on its own.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CDkeyResponse extends BaseResponse {
    @JSONField(name = "cdkey")
    private CdkeyEntity cdkey;
    @JSONField(name = "experienceClassId")
    private int experienceClassId;

    public void setCdkey(CdkeyEntity cdkey) {
        this.cdkey = cdkey;
    }

    public void setExperienceClassId(int experienceClassId) {
        this.experienceClassId = experienceClassId;
    }

    public CdkeyEntity getCdkey() {
        return cdkey;
    }

    public int getExperienceClassId() {
        return experienceClassId;
    }

    /**
     * Implements Serializable itself, so it can be stored or passed with Java serialization apart
     * from the enclosing response. Being static, it holds no reference to that response.
     */
    public static class CdkeyEntity implements Serializable {
        @JSONField(name = "id")
        private int id;
        /**
         * createTime, endTime and exchangeTime are kept as the server's text with no date parsing,
         * so comparing them depends on the server's format.
         */
        @JSONField(name = "createTime")
        private String createTime;
        @JSONField(name = "endTime")
        private String endTime;
        @JSONField(name = "code")
        private String code;
        /**
         * type, platformType and status are plain int codes that are not decoded here.
         */
        @JSONField(name = "type")
        private int type;
        /**
         * value is kept as a string, whatever it represents.
         */
        @JSONField(name = "value")
        private String value;
        @JSONField(name = "exchangeTime")
        private String exchangeTime;
        /**
         * userId reads 0 when the key is missing.
         */
        @JSONField(name = "userId")
        private int userId;
        @JSONField(name = "description")
        private String description;
        @JSONField(name = "platformType")
        private int platformType;
        @JSONField(name = "status")
        private int status;

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getDescription() {
            return description;
        }

        public int getPlatformType() {
            return platformType;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Text for logging that lists all eleven fields in declaration order.
         */
        @Override
        public String toString() {
            return "CdkeyEntity{" +
                    "id=" + id +
                    ", createTime='" + createTime +
                    ", endTime=" + endTime +
                    ", code=" + code +
                    ", type=" + type +
                    ", value=" + value +
                    ", exchangeTime='" + exchangeTime +
                    ", userId=" + userId +
                    ", description=" + description +
                    ", platformType=" + platformType +
                    ", status=" + status +
                    '}';
        }
    }
}
