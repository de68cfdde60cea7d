/*
 * Carries one order record in a response. OrderListItemResponse adds a single OrderFormItem to
 * whatever BaseResponse holds. OrderFormItem is a plain holder of 48 fields, each with a setter
 * and a getter and no logic linking them. Values go in through the setters and come out through
 * the getters or toString. Because OrderFormItem is a non-static inner class, every item is tied
 * to an enclosing OrderListItemResponse, so that outer object must exist before an item can be
 * created.
 */
package com.ixmerex.student.model;

import java.io.Serializable;

/**
 * Adds only the orderForm slot; anything else the response carries comes from BaseResponse.
 */
public class OrderListItemResponse extends BaseResponse {

    /**
     * Null until it is set by the one-argument constructor or by setOrderForm, so callers of
     * getOrderForm must handle null.
     */
    private OrderFormItem orderForm;

    /**
     * Leaves orderForm null, so the item must be supplied through setOrderForm before it is read.
     */
    public OrderListItemResponse() {
    }

    /**
     * Stores the given item by reference without copying it, so later changes made through the
     * item's setters show through this response.
     */
    public OrderListItemResponse(OrderFormItem orderForm) {
        this.orderForm = orderForm;
    }

    /**
     * Returns the held object itself, not a copy; changing it changes this response's content, and
     * the result may be null.
     */
    public OrderFormItem getOrderForm() {
        return orderForm;
    }

    /**
     * Replaces the item reference; passing null clears it, and toString then prints
     * orderForm=null.
     */
    public void setOrderForm(OrderFormItem orderForm) {
        this.orderForm = orderForm;
    }

    @Override
    public String toString() {
        // Output is orderForm{orderForm= plus the item's own toString, then a closing brace, then
        // super.toString() with no separator; with a null item it reads orderForm{orderForm=null}
        // followed directly by the base text.
        return "orderForm{" +
                "orderForm=" + orderForm +
                "}" +
                super.toString();
    }

    /**
     * As a non-static inner class, each OrderFormItem holds a hidden reference to its enclosing
     * OrderListItemResponse and can only be built as outer.new OrderFormItem(); a plain new
     * OrderFormItem() outside the outer class does not compile. Java serialization of an item also
     * writes that enclosing object, so the outer instance must be serializable too for writeObject
     * to succeed. Its serialVersionUID is the default one computed from the class shape, so adding
     * or removing fields changes it and previously serialized forms no longer read.
     */
    public class OrderFormItem implements Serializable {

        /**
         * All fields start at Java defaults: null for String, 0 for int and long, 0.0f for float.
         * After construction, a zero therefore cannot be told apart from a value that was never
         * set.
         */
        private String address;
        private int applicantId;
        /**
         * Several floats come in pairs: communicate, punctual and specialty each pair with a float
         * total, while moderate, negative and reputably pair with an int count. The class never
         * computes one member of a pair from the other, so keeping a pair consistent is up to
         * whoever sets it.
         */
        private float communicate;
        private float communicateTotal;
        private String coursePhoto;
        /**
         * coursePrice is a float while payPrice is an int, and nothing here converts between them.
         * A coursePrice of 99.5f stays 99.5, but payPrice can hold only whole numbers.
         */
        private float coursePrice;
        private String courseTitle;
        /**
         * endTime, orderData, payTime, publishDate and startTime are long, but signInTime is an
         * int; the class applies no unit or time zone and stores exactly what it is given.
         */
        private long endTime;
        private String firstImg;
        private int id;
        private String leaveMessage;
        private int maxCommentCount;
        private float moderate;
        private int moderateCount;
        private String name;
        private float negative;
        private int negativeCount;
        private String onlyNumber;
        private int orderCount;
        private long orderData;
        private int orderFormTemplateId;
        private int payPrice;
        private long payTime;
        private int payType;
        private long publishDate;
        private float punctual;
        private float punctualTotal;
        /**
         * refundStatus, status, payType, studentEvent, teacherEvent and studentScoreStatus are
         * plain ints with no constants or checks here, so any int, including an unknown code, is
         * stored and printed as is.
         */
        private int refundStatus;
        private float reputably;
        private int reputablyCount;
        private String revocationDescription;
        private String revocationTitle;
        private int reward;
        private int signInIdentity;
        private int signInTime;
        private float specialty;
        private float specialtyTotal;
        private long startTime;
        private int status;
        private int studentEvent;
        private int studentId;
        private String studentName;
        private String studentPhoneNumber;
        private float studentScore;
        private int studentScoreStatus;
        private int teacherEvent;
        private String teacherPhoneNumber;
        private int userId;

        /**
         * Each setter only assigns its field, with no range check, null check or trimming, so a
         * negative count or a null string is stored as given.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setApplicantId(int applicantId) {
            this.applicantId = applicantId;
        }

        public void setCommunicate(float communicate) {
            this.communicate = communicate;
        }

        public void setCommunicateTotal(float communicateTotal) {
            this.communicateTotal = communicateTotal;
        }

        public void setCoursePhoto(String coursePhoto) {
            this.coursePhoto = coursePhoto;
        }

        public void setCoursePrice(float coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFirstImg(String firstImg) {
            this.firstImg = firstImg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLeaveMessage(String leaveMessage) {
            this.leaveMessage = leaveMessage;
        }

        public void setMaxCommentCount(int maxCommentCount) {
            this.maxCommentCount = maxCommentCount;
        }

        public void setModerate(float moderate) {
            this.moderate = moderate;
        }

        public void setModerateCount(int moderateCount) {
            this.moderateCount = moderateCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNegative(float negative) {
            this.negative = negative;
        }

        public void setNegativeCount(int negativeCount) {
            this.negativeCount = negativeCount;
        }

        public void setOnlyNumber(String onlyNumber) {
            this.onlyNumber = onlyNumber;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public void setOrderData(long orderData) {
            this.orderData = orderData;
        }

        public void setOrderFormTemplateId(int orderFormTemplateId) {
            this.orderFormTemplateId = orderFormTemplateId;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPublishDate(long publishDate) {
            this.publishDate = publishDate;
        }

        public void setPunctual(float punctual) {
            this.punctual = punctual;
        }

        public void setPunctualTotal(float punctualTotal) {
            this.punctualTotal = punctualTotal;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setReputably(float reputably) {
            this.reputably = reputably;
        }

        public void setReputablyCount(int reputablyCount) {
            this.reputablyCount = reputablyCount;
        }

        public void setRevocationDescription(String revocationDescription) {
            this.revocationDescription = revocationDescription;
        }

        public void setRevocationTitle(String revocationTitle) {
            this.revocationTitle = revocationTitle;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setSignInIdentity(int signInIdentity) {
            this.signInIdentity = signInIdentity;
        }

        public void setSignInTime(int signInTime) {
            this.signInTime = signInTime;
        }

        public void setSpecialty(float specialty) {
            this.specialty = specialty;
        }

        public void setSpecialtyTotal(float specialtyTotal) {
            this.specialtyTotal = specialtyTotal;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudentEvent(int studentEvent) {
            this.studentEvent = studentEvent;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentPhoneNumber(String studentPhoneNumber) {
            this.studentPhoneNumber = studentPhoneNumber;
        }

        public void setStudentScore(float studentScore) {
            this.studentScore = studentScore;
        }

        public void setStudentScoreStatus(int studentScoreStatus) {
            this.studentScoreStatus = studentScoreStatus;
        }

        public void setTeacherEvent(int teacherEvent) {
            this.teacherEvent = teacherEvent;
        }

        public void setTeacherPhoneNumber(String teacherPhoneNumber) {
            this.teacherPhoneNumber = teacherPhoneNumber;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Each getter returns the stored field unchanged; String getters can return null, and
         * numeric ones return zero when the value was never set.
         */
        public String getAddress() {
            return address;
        }

        public int getApplicantId() {
            return applicantId;
        }

        public float getCommunicate() {
            return communicate;
        }

        public float getCommunicateTotal() {
            return communicateTotal;
        }

        public String getCoursePhoto() {
            return coursePhoto;
        }

        public float getCoursePrice() {
            return coursePrice;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public int getId() {
            return id;
        }

        public String getLeaveMessage() {
            return leaveMessage;
        }

        public int getMaxCommentCount() {
            return maxCommentCount;
        }

        public float getModerate() {
            return moderate;
        }

        public int getModerateCount() {
            return moderateCount;
        }

        public String getName() {
            return name;
        }

        public float getNegative() {
            return negative;
        }

        public int getNegativeCount() {
            return negativeCount;
        }

        public String getOnlyNumber() {
            return onlyNumber;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public long getOrderData() {
            return orderData;
        }

        public int getOrderFormTemplateId() {
            return orderFormTemplateId;
        }

        public int getPayPrice() {
            return payPrice;
        }

        public long getPayTime() {
            return payTime;
        }

        public int getPayType() {
            return payType;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public float getPunctual() {
            return punctual;
        }

        public float getPunctualTotal() {
            return punctualTotal;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public float getReputably() {
            return reputably;
        }

        public int getReputablyCount() {
            return reputablyCount;
        }

        public String getRevocationDescription() {
            return revocationDescription;
        }

        public String getRevocationTitle() {
            return revocationTitle;
        }

        public int getReward() {
            return reward;
        }

        public int getSignInIdentity() {
            return signInIdentity;
        }

        public int getSignInTime() {
            return signInTime;
        }

        public float getSpecialty() {
            return specialty;
        }

        public float getSpecialtyTotal() {
            return specialtyTotal;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStudentEvent() {
            return studentEvent;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentPhoneNumber() {
            return studentPhoneNumber;
        }

        public float getStudentScore() {
            return studentScore;
        }

        public int getStudentScoreStatus() {
            return studentScoreStatus;
        }

        public int getTeacherEvent() {
            return teacherEvent;
        }

        public String getTeacherPhoneNumber() {
            return teacherPhoneNumber;
        }

        public int getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            // Lists all 48 fields in declaration order, with String fields wrapped in single
            // quotes and numbers printed bare. A null String prints as 'null' inside the quotes.
            // Floats go through Float.toString, so 4.5f prints as 4.5 and an unset float prints as
            // 0.0. The phone number strings are included in full, like every other field.
            return "OrderFormItem{" +
                    "address='" + address + '\'' +
                    ", applicantId=" + applicantId +
                    ", communicate=" + communicate +
                    ", communicateTotal=" + communicateTotal +
                    ", coursePhoto='" + coursePhoto + '\'' +
                    ", coursePrice=" + coursePrice +
                    ", courseTitle='" + courseTitle + '\'' +
                    ", endTime=" + endTime +
                    ", firstImg='" + firstImg + '\'' +
                    ", id=" + id +
                    ", leaveMessage='" + leaveMessage + '\'' +
                    ", maxCommentCount=" + maxCommentCount +
                    ", moderate=" + moderate +
                    ", moderateCount=" + moderateCount +
                    ", name='" + name + '\'' +
                    ", negative=" + negative +
                    ", negativeCount=" + negativeCount +
                    ", onlyNumber='" + onlyNumber + '\'' +
                    ", orderCount=" + orderCount +
                    ", orderData=" + orderData +
                    ", orderFormTemplateId=" + orderFormTemplateId +
                    ", payPrice=" + payPrice +
                    ", payTime=" + payTime +
                    ", payType=" + payType +
                    ", publishDate=" + publishDate +
                    ", punctual=" + punctual +
                    ", punctualTotal=" + punctualTotal +
                    ", refundStatus=" + refundStatus +
                    ", reputably=" + reputably +
                    ", reputablyCount=" + reputablyCount +
                    ", revocationDescription='" + revocationDescription + '\'' +
                    ", revocationTitle='" + revocationTitle + '\'' +
                    ", reward=" + reward +
                    ", signInIdentity=" + signInIdentity +
                    ", signInTime=" + signInTime +
                    ", specialty=" + specialty +
                    ", specialtyTotal=" + specialtyTotal +
                    ", startTime=" + startTime +
                    ", status=" + status +
                    ", studentEvent=" + studentEvent +
                    ", studentId=" + studentId +
                    ", studentName='" + studentName + '\'' +
                    ", studentPhoneNumber='" + studentPhoneNumber + '\'' +
                    ", studentScore=" + studentScore +
                    ", studentScoreStatus=" + studentScoreStatus +
                    ", teacherEvent=" + teacherEvent +
                    ", teacherPhoneNumber='" + teacherPhoneNumber + '\'' +
                    ", userId=" + userId +
                    '}';
        }
    }
}
