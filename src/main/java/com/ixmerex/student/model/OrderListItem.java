/*
 * Flat bean that fastjson fills from one order row: each private field maps to the JSON key of the
 * same name through its getter and setter. The fields cover the course, schedule, payment, status
 * codes and the teacher's rating counts and scores. equals and hashCode read only id. As a result,
 * List.indexOf and remove, HashSet and HashMap treat two instances with the same id as one row,
 * whatever their other fields hold.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 订单列表项：an order joined with its teacher's figures. userId is the teacher, studentId the
 * student. Two items are equal when their ids are, so an item rebuilt from an Intent or an event
 * finds its row in a list.
 */
public class OrderListItem extends OrderItem {

    /**
     * Boxed so that a missing id stays null rather than becoming 0; equals treats two null ids as
     * equal, and hashCode gives null the hash 0. Calling setId changes the item's identity.
     */
    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "firstImg")
    private String firstImg;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "onlyNumber")
    private String onlyNumber;
    @JSONField(name = "courseTitle")
    private String courseTitle;
    /**
     * A float, unlike the int payPrice further down; arithmetic that mixes the two widens to
     * float.
     */
    @JSONField(name = "coursePrice")
    private float coursePrice;
    /**
     * startTime and endTime are longs, wide enough for epoch milliseconds; nothing in this class
     * checks that startTime comes before endTime.
     */
    @JSONField(name = "startTime")
    private long startTime;
    @JSONField(name = "endTime")
    private long endTime;
    /**
     * status, refundStatus and studentScoreStatus are raw int codes stored exactly as the server
     * sends them; the class defines no constants or checks for them, and a key missing from the
     * JSON leaves 0.
     */
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "refundStatus")
    private int refundStatus;
    @JSONField(name = "studentScoreStatus")
    private int studentScoreStatus;
    @JSONField(name = "applicantId")
    private int applicantId;
    @JSONField(name = "userId")
    private int userId;
    @JSONField(name = "studentId")
    private int studentId;
    @JSONField(name = "payTime")
    private long payTime;
    @JSONField(name = "reward")
    private int reward;
    @JSONField(name = "studentEvent")
    private int studentEvent;
    /**
     * reputablyCount, moderateCount and negativeCount, like orderCount below, are int tallies;
     * specialty, punctual and communicate are float scores.
     */
    @JSONField(name = "reputablyCount")
    private int reputablyCount;
    @JSONField(name = "moderateCount")
    private int moderateCount;
    @JSONField(name = "negativeCount")
    private int negativeCount;
    @JSONField(name = "orderCount")
    private int orderCount;
    @JSONField(name = "specialty")
    private float specialty;
    @JSONField(name = "punctual")
    private float punctual;
    @JSONField(name = "communicate")
    private float communicate;
    /**
     * Kept as a single string; this class does no splitting into separate types.
     */
    @JSONField(name = "skilledYogaTypes")
    private String skilledYogaTypes;
    @JSONField(name = "signInIdentity")
    private int signInIdentity;
    @JSONField(name = "payPrice")
    private int payPrice;
    @JSONField(name = "orderFormTemplateId")
    private int orderFormTemplateId;
    @JSONField(name = "teacherPhoneNumber")
    private String teacherPhoneNumber;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public void setFirstImg(String firstImg) {
        this.firstImg = firstImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOnlyNumber() {
        return onlyNumber;
    }

    public void setOnlyNumber(String onlyNumber) {
        this.onlyNumber = onlyNumber;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getStudentScoreStatus() {
        return studentScoreStatus;
    }

    public void setStudentScoreStatus(int studentScoreStatus) {
        this.studentScoreStatus = studentScoreStatus;
    }

    public int getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(int applicantId) {
        this.applicantId = applicantId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getStudentEvent() {
        return studentEvent;
    }

    public void setStudentEvent(int studentEvent) {
        this.studentEvent = studentEvent;
    }

    public int getReputablyCount() {
        return reputablyCount;
    }

    public void setReputablyCount(int reputablyCount) {
        this.reputablyCount = reputablyCount;
    }

    public int getModerateCount() {
        return moderateCount;
    }

    public void setModerateCount(int moderateCount) {
        this.moderateCount = moderateCount;
    }

    public int getNegativeCount() {
        return negativeCount;
    }

    public void setNegativeCount(int negativeCount) {
        this.negativeCount = negativeCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public float getSpecialty() {
        return specialty;
    }

    public void setSpecialty(float specialty) {
        this.specialty = specialty;
    }

    public float getPunctual() {
        return punctual;
    }

    public void setPunctual(float punctual) {
        this.punctual = punctual;
    }

    public float getCommunicate() {
        return communicate;
    }

    public void setCommunicate(float communicate) {
        this.communicate = communicate;
    }

    public String getSkilledYogaTypes() {
        return skilledYogaTypes;
    }

    public void setSkilledYogaTypes(String skilledYogaTypes) {
        this.skilledYogaTypes = skilledYogaTypes;
    }

    public int getSignInIdentity() {
        return signInIdentity;
    }

    public void setSignInIdentity(int signInIdentity) {
        this.signInIdentity = signInIdentity;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public int getOrderFormTemplateId() {
        return orderFormTemplateId;
    }

    public void setOrderFormTemplateId(int orderFormTemplateId) {
        this.orderFormTemplateId = orderFormTemplateId;
    }

    public String getTeacherPhoneNumber() {
        return teacherPhoneNumber;
    }

    public void setTeacherPhoneNumber(String teacherPhoneNumber) {
        this.teacherPhoneNumber = teacherPhoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same instance is equal without reading id.
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so they compare by id as well; a null argument fails
        // this test and returns false.
        if (!(o instanceof OrderListItem)) {
            return false;
        }
        // Reads the other item's private id directly, which is allowed within the same class.
        Integer other = ((OrderListItem) o).id;
        // Null-safe comparison: two null ids are equal, and a null id never matches a non-null
        // one. Integer.equals compares values, so two boxed ids of 1000 match even though they are
        // separate objects that == would tell apart.
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and null gives 0. If id changes
        // after the item is put in a HashSet or used as a HashMap key, the item stays filed under
        // its old hash and lookups miss it.
        return id == null ? 0 : id.hashCode();
    }
}
