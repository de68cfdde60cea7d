/*
 * Receives one page of reviews: fastjson fills an isNextPage flag and a list of Evaluate entries
 * read from the ofcps key. Each Evaluate holds one review's user and student ids, student name,
 * head image, order time, comment text, comment image and phone number. Only the nested entry
 * defines its own toString; the outer class has accessors and nothing else.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderFormCommentsListResponse extends BaseResponse {
    public boolean isNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    @JSONField(name = "isNextPage")
    private boolean isNextPage;

    /**
     * The wire key is ofcps, so the Java field can be renamed without affecting parsing as long as
     * the annotation stays. If the key is absent, the field keeps its default null rather than
     * becoming an empty list.
     */
    @JSONField(name = "ofcps")
    private List<Evaluate> evaluates;

    public List<Evaluate> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<Evaluate> evaluates) {
        this.evaluates = evaluates;
    }

    /**
     * Declared static so fastjson can create entries without an outer response instance. It relies
     * on the implicit no-argument constructor, since none is declared.
     */
    public static class Evaluate{
        @JSONField(name = "userId")
        private Integer userId;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStuHeadImg() {
            return stuHeadImg;
        }

        public void setStuHeadImg(String stuHeadImg) {
            this.stuHeadImg = stuHeadImg;
        }

        public Long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Long orderTime) {
            this.orderTime = orderTime;
        }

        public String getCommentsImg() {
            return commentsImg;
        }

        public void setCommentsImg(String commentsImg) {
            this.commentsImg = commentsImg;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getStudentPhoneNumber() {
            return studentPhoneNumber;
        }

        public void setStudentPhoneNumber(String studentPhoneNumber) {
            this.studentPhoneNumber = studentPhoneNumber;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        @JSONField(name = "studentName")
        private String studentName;
        @JSONField(name = "stuHeadImg")
        private String stuHeadImg;
        @JSONField(name = "orderTime")
        private Long orderTime;
        @JSONField(name = "commentsImg")
        private String commentsImg;
        @JSONField(name = "comments")
        private String comments;
        @JSONField(name = "studentPhoneNumber")
        private String studentPhoneNumber;
        /**
         * studentId is a primitive int, so an absent value reads back as 0, whereas userId and
         * orderTime are wrapper types and stay null.
         */
        @JSONField(name = "studentId")
        private int studentId;

        /**
         * Prints every field, the phone number included, so the output mirrors the full entry as
         * parsed.
         */
        @Override
        public String toString() {
            return "Evaluate{" +
                    "userId=" + userId +
                    ", studentName='" + studentName + '\'' +
                    ", stuHeadImg='" + stuHeadImg + '\'' +
                    ", orderTime=" + orderTime +
                    ", commentsImg='" + commentsImg + '\'' +
                    ", comments='" + comments + '\'' +
                    ", studentPhoneNumber='" + studentPhoneNumber + '\'' +
                    ", studentId=" + studentId +
                    '}';
        }
    }
}
