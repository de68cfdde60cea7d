/*
 * Wraps one User record from the user information reply. User bundles an id, a long-valued name,
 * account status and review status codes, registration and operation timestamps, an identity, a
 * real name, the pass and havPass integers, a nested IndividualCenter and a string of yoga type
 * names. Two families of int constants give the codes their meanings: three account states and
 * eight review or interview stages. The fields are plain ints and accept any value.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @description 获取用户信息响应
 */
public class UserInfoResponse extends BaseResponse {

    @JSONField(name = "user")
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "user=" + user +
                "} " + super.toString();
    }

    /**
     * The two constant families overlap in value: NORMAL_STATUS and IN_THE_VERIFIED are both 1.
     * Check a code against the family that matches the field it came from, status or verifyStatus.
     */
    public static class User implements Serializable {
        /**
         * 正常状态
         */
        public static final int NORMAL_STATUS = 1;
        /**
         * 禁止登录状态
         */
        public static final int FORBID_LOGIN_STATUS = 2;
        /**
         * 禁止接单状态
         */
        public static final int FORBID_ORDER_STATUS = 3;
        /**
         * 审核中
         */
        public static final int IN_THE_VERIFIED = 1;
        /**
         * 审核未通过
         */
        public static final int CHECK_UNPASS_VERIFIED = 2;
        /**
         * 已通过审核
         */
        public static final int CHECK_PASS_VERIFIED = 3;

        /**
         * 面试已通过
         */
        public static final int INTERVIEW_PASS_VERIFIED = 4;

        /**
         * 面试通过并培训
         */
        public static final int INTERVIEW_PASS_BUT_TRAIN_VERIFIED = 5;

        /**
         * 培训审核中
         */
        public static final int TRAIN_VERIFIED = 6;

        /**
         * 面试未通过
         */
        public static final int INTERVIEW_UNPASS_VERIFIED = 7;
        /**
         * 通过
         */
        public static final int PASS_VERIFIED = 8;

        /**
         * 用户id
         */
        @JSONField(name = "id")
        private int id;
        /**
         * 手机号码
         */
        @JSONField(name = "name")
        private long name;
        /**
         * 用户状态（1=正常用户 2=禁止登录 3=禁止接单）
         */
        @JSONField(name = "status")
        private int status;
        /**
         * 审核状态（1=审核中 2=未通过 3=已通过）
         */
        @JSONField(name = "verifyStatus")
        private int verifyStatus;
        /**
         * 注册时间
         */
        @JSONField(name = "registeredTime")
        private long registeredTime;
        /**
         * 身份
         */
        @JSONField(name = "identity")
        private int identity;

        /**
         * 实名
         */
        @JSONField(name = "realName")
        private String realName;
        /**
         * 操作时间
         */
        @JSONField(name = "operateTime")
        private long operateTime;
        @JSONField(name = "pass")
        private int pass;

        /**
         * Nested profile object. It stays null unless the reply includes it or the full
         * constructor receives one.
         */
        @JSONField(name = "individualCenter")
        private IndividualCenter individualCenter;

        /**
         * 瑜伽分类名称
         */
        @JSONField(name = "skilledYogaTypes")
        private String skilledYogaTypes;

        public String getSkilledYogaTypes() {
            return skilledYogaTypes;
        }

        public void setSkilledYogaTypes(String skilledYogaTypes) {
            this.skilledYogaTypes = skilledYogaTypes;
        }

        @JSONField(name = "havPass")
        private int havPass;

        /**
         * Leaves every int and long at 0 and every reference null. A value of 0 matches none of
         * the status constants, which start at 1.
         */
        public User() {
        }

        /**
         * The parameter order differs from the field order: skilledYogaTypes comes second and
         * havPass follows identity, so match arguments by name, not by position in the class.
         * Neighbouring parameters share types: id, status, verifyStatus, identity, havPass and
         * pass are ints, and name, registeredTime and operateTime are longs. A swap between them
         * compiles without any error.
         */
        public User(int id, String skilledYogaTypes, long name, int status, int verifyStatus, long registeredTime, int identity, int havPass, String realName, long operateTime, int pass, IndividualCenter individualCenter) {
            this.id = id;
            this.name = name;
            this.status = status;
            this.verifyStatus = verifyStatus;
            this.registeredTime = registeredTime;
            this.identity = identity;
            this.havPass = havPass;
            this.realName = realName;
            this.operateTime = operateTime;
            this.pass = pass;
            this.individualCenter = individualCenter;
            this.skilledYogaTypes = skilledYogaTypes;
        }

        /**
         * Sets only the id. status and verifyStatus stay at 0 and every reference stays null.
         */
        public User(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * A long cannot hold a leading zero or a plus sign, so any such characters in the original
         * value are not kept.
         */
        public long getName() {
            return name;
        }

        public void setName(long name) {
            this.name = name;
        }

        /**
         * Returns the raw code. Compare it with NORMAL_STATUS, FORBID_LOGIN_STATUS or
         * FORBID_ORDER_STATUS, not with the review constants.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Compare this code with the _VERIFIED constants, whose values run from 1 to 8, beyond the
         * three listed on the field.
         */
        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public long getRegisteredTime() {
            return registeredTime;
        }

        public void setRegisteredTime(long registeredTime) {
            this.registeredTime = registeredTime;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public IndividualCenter getIndividualCenter() {
            return individualCenter;
        }

        public void setIndividualCenter(IndividualCenter individualCenter) {
            this.individualCenter = individualCenter;
        }

        public int getHavPass() {
            return havPass;
        }

        public void setHavPass(int havPass) {
            this.havPass = havPass;
        }

        @Override
        public String toString() {
            // Prints havPass right after id, out of declaration order, and quotes only the two
            // string fields.
            return "User{" +
                    "id=" + id +
                    ", havPass=" + havPass +
                    ", name=" + name +
                    ", status=" + status +
                    ", verifyStatus=" + verifyStatus +
                    ", registeredTime=" + registeredTime +
                    ", identity=" + identity +
                    ", realName='" + realName + '\'' +
                    ", operateTime=" + operateTime +
                    ", pass=" + pass +
                    ", individualCenter=" + individualCenter +
                    ", skilledYogaTypes='" + skilledYogaTypes + '\'' +
                    '}';
        }
    }
}
