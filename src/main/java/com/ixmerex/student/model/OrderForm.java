/*
 * Holds one course order as a plain data bean that fastjson maps to and from JSON, with each field
 * tied to a key through @JSONField so renaming a Java field does not change the wire name. It
 * groups the course details (title, time span, city, address, coordinates), ratings, payment
 * split, sign-in, refund, revocation and per-side deletion flags into one flat record. Objects are
 * filled either by the no-argument constructor plus setters or by the all-fields constructor. No
 * method checks or derives any value, so every rule about ranges and codes lives with the callers,
 * and toString dumps every field for logging.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/*
* 订单实体类
* */

public class OrderForm implements Serializable {

    /**
     * Maps to JSON key "id"; as a primitive it reads 0 on a new object, so 0 rather than null is
     * what a caller sees when the key was absent.
     */
    @JSONField(name = "id")
    private  int id;                              //订单编号
    /**
     * Name is a plain string with no length or null check; it stays null until set.
     */
    @JSONField(name = "name")
    private  String name;
    /**
     * Stored as a whole int with no unit fixed here; the payment amounts further down are kept
     * separately and nothing in this class links them to it.
     */
    @JSONField(name = "reward")
    private  int reward;
    /**
     * A string kept apart from the numeric id, so code that matches orders can use either key;
     * neither is checked for uniqueness here.
     */
    @JSONField(name = "onlyNumber")
    private  String onlyNumber;                     //订单唯一标识
    /**
     * The three time fields are plain longs with no unit or epoch enforced here; an unset value
     * reads 0, which callers must not mistake for a real time.
     */
    @JSONField(name = "publishDate")
    private  long publishDate;                          //下订单的时间，
    @JSONField(name = "startTime")
    private  long startTime;                        //开课的时间
    @JSONField(name = "endTime")
    private  long endTime;                          //课程结束的时间
    /**
     * City, icon and address are free strings; none is parsed or tied to the coordinates below.
     */
    @JSONField(name = "orderFormCity")
    private  String orderFormCity;                  //课程所在城市
    @JSONField(name = "titleImg")
    private String titleImg;                        //课程图标
    @JSONField(name = "address")
    private String address;                         //课程地址
    /**
     * Longitude and latitude are doubles taken as given, with no range check, so values outside
     * ±180 and ±90 pass through unchanged.
     */
    @JSONField(name = "longitude")
    private double longitude;                       //课程经度
    @JSONField(name = "latitude")
    private double latitude;                        //课程纬度
    /**
     * Distance is an int set from outside; it is not computed from longitude and latitude anywhere
     * in this class.
     */
    @JSONField(name = "distance")
    private int distance;                           //课程距离
    /**
     * The overall score and the three sub-ratings below are independent floats; nothing averages
     * or bounds them, so keeping them consistent is the sender's job.
     */
    @JSONField(name = "score")
    private float score;                            //课程分数
    @JSONField(name = "specialty")
    private float specialty;
    @JSONField(name = "communicate")
    private float communicate;
    @JSONField(name = "punctual")
    private float punctual;
    /**
     * The JSON key is spelled exactly "conmments", matching the field, so the peer must use that
     * spelling or the value stays null.
     */
    @JSONField(name = "conmments")
    private  String conmments;                      //评论
    @JSONField(name = "userId")
    private int userId;                             //用户编号
    /**
     * Status is a bare int code with no enum or check in this class, so any integer is accepted
     * and the meaning of each code lives with the callers.
     */
    @JSONField(name = "status")
    private int status;                             //订单状态
    @JSONField(name = "studentId")
    private int studentId;                          //订单学生ID
    /**
     * A long named separately from publishDate; the class keeps both and never copies one into the
     * other.
     */
    @JSONField(name = "orderData")
    private long orderData;
    /**
     * Pay type is an int code stored as given; payTime and the serial number beside it are set
     * independently, so an unpaid order can show 0 and null for them.
     */
    @JSONField(name = "payType")
    private int payType;                            //订单付款方式
    @JSONField(name = "payTime")
    private long payTime;                           //订单付款时间
    @JSONField(name = "payOrderNumber")
    private String payOrderNumber;                  //付款流水号
    /**
     * payPrice is an int while the actual price and the balance, cash and coupon sums are floats,
     * so sums across these fields mix whole and fractional amounts; no method here checks that the
     * parts add up.
     */
    @JSONField(name = "payPrice")
    private int payPrice;                           //付款总金额
    @JSONField(name = "actualPayPrice")
    private float actualPayPrice;                   //实付金额
    @JSONField(name = "preferentialId")
    private int preferentialId;                     //优惠券ID
    /**
     * The balance, cash and coupon parts are stored side by side with no derived total; for
     * example 30.0 balance plus 20.0 cash plus 10.0 coupon is never compared with actualPayPrice.
     */
    @JSONField(name = "remainingSum")
    private float remainingSum;                     //余额支付金额
    @JSONField(name = "cashSum")
    private float cashSum;                          //现金支付金额
    @JSONField(name = "couponSum")
    private float couponSum;                        //优惠券支付金额
    @JSONField(name = "carFare")
    private float carFare;                          //课程车费
    /**
     * A count of points used, kept as an int alongside the float money fields rather than folded
     * into them.
     */
    @JSONField(name = "useIntegralCount")
    private int useIntegralCount;                   //积分支付
    /**
     * Both phone numbers are kept as strings, so leading zeros and plus signs survive where an int
     * would lose them.
     */
    @JSONField(name = "studentPhoneNumber")
    private String studentPhoneNumber;              //课程学生的电话
    @JSONField(name = "teacherPhoneNumber")
    private String teacherPhoneNumber;              //课程老师的电话
    /**
     * Sign-in time and the identity code of who signed in are set independently, so one can be
     * nonzero while the other is still 0.
     */
    @JSONField(name = "signInTime")
    private long signInTime;                        //签到时间
    @JSONField(name = "signInIdentity")
    private int signInIdentity;                     //签到人身份
    /**
     * Distinct from endTime above: both are longs and the class keeps them apart, so a caller
     * reading the finish time must pick the right one.
     */
    @JSONField(name = "endCourseTime")
    private long endCourseTime;                     //课程结束时间
    /**
     * The refund status code and its request time travel together but are set by separate calls;
     * nothing resets the time when the status changes.
     */
    @JSONField(name = "refundStatus")
    private int refundStatus;                       //老师退款状态
    @JSONField(name = "applyRefundStatusTime")
    private long applyRefundStatusTime;             //老师退款最早申请时间
    @JSONField(name = "commentsImg")
    private String commentsImg;                     //评论上传的照片。
    /**
     * A status int paired with the float score below; both start at 0, so a score of 0 cannot by
     * itself tell an unset rating from a real zero.
     */
    @JSONField(name = "studentScoreStatus")
    private int studentScoreStatus;
    @JSONField(name = "studentScore")
    private float studentScore;                     //学生给老师的评分
    /**
     * The two delete flags are kept per side, so hiding an order in one list leaves the other
     * side's flag and the record itself untouched.
     */
    @JSONField(name = "studentDelete")
    private int studentDelete;                       //从我下的订单表中，将课程的删除状态显示出来
    @JSONField(name = "coachDelete")
    private int coachDelete;                         //从我的课程表中，将课程的删除状态显示出来。
    /**
     * Title and description of a revocation are separate strings that stay null until set.
     */
    @JSONField(name = "revocationTitle")
    private String revocationTitle;                 //订单撤销说明
    @JSONField(name = "revocationDescription")
    private String revocationDescription;           //订单撤销的原因的描述
    @JSONField(name = "leaveMessage")
    private String leaveMessage;                    //学生对于老师和课程的留言
    /**
     * Held beside conmments under its own key, so both comment texts can be present in one object
     * at once.
     */
    @JSONField(name = "commentLanguage")
    private String commentLanguage;                 //新的评论内容
    @JSONField(name = "studentName")
    private String studentName;                     //订单中学生的名字
    /**
     * Template and applicant ids are ints that read 0 when absent, as with the other id fields.
     */
    @JSONField(name = "orderFormTemplateId")
    private int orderFormTemplateId;                 //订单模板id
    @JSONField(name = "applicantId")
    private int applicantId;
    /**
     * Course title and photo are plain strings stored as given, separate from name and titleImg
     * near the top.
     */
    @JSONField(name = "courseTitle")
    private String courseTitle;                      //课程的名字
    @JSONField(name = "coursePhoto")
    private String coursePhoto;                      //课程的图片链接
    /**
     * The explicit 0 equals the int default, so a new object and one read from JSON without this
     * key both start at index 0; the full constructor overwrites it.
     */
    @JSONField(name = "index")
    private int index = 0;                              //课程的进度
    /**
     * The teacher and student event ints have their accessors declared right below the fields,
     * ahead of the constructors, but behave like every other getter and setter here.
     */
    @JSONField(name = "teacherEvent")
    private int teacherEvent;
    @JSONField(name = "studentEvent")
    private int studentEvent;

    public int getTeacherEvent() {
        return teacherEvent;
    }

    public void setTeacherEvent(int teacherEvent) {
        this.teacherEvent = teacherEvent;
    }

    public int getStudentEvent() {
        return studentEvent;
    }

    public void setStudentEvent(int studentEvent) {
        this.studentEvent = studentEvent;
    }

    /**
     * Leaves every numeric field at 0 and every String null, so setters, or a bean-style JSON
     * reader, fill only the keys they have.
     */
    public OrderForm() {
    }

    /**
     * Copies all 57 arguments straight into the fields in declaration order with no checks; many
     * neighbouring parameters share a type, such as the four float ratings or the three long
     * times, so a swapped argument compiles and silently stores the wrong value.
     */
    public OrderForm(int id, String name, int reward, String onlyNumber, long publishDate,
                     long startTime, long endTime, String orderFormCity,String titleImg, String address, double longitude,
                     double latitude, int distance, float score, float specialty, float communicate,
                     float punctual, String conmments, int userId, int status, int studentId, long orderData,
                     int payType, long payTime, String payOrderNumber, int payPrice, float actualPayPrice,
                     int preferentialId, float remainingSum, float cashSum, float couponSum, float carFare,
                     int useIntegralCount, String studentPhoneNumber, String teacherPhoneNumber, long signInTime,
                     int signInIdentity, long endCourseTime, int refundStatus, long applyRefundStatusTime,
                     String commentsImg, int studentScoreStatus, float studentScore,int studentDelete,
                     int coachDelete, String revocationTitle, String revocationDescription,
                     String leaveMessage, String commentLanguage, String studentName, int orderFormTemplateId,
                     int applicantId, String courseTitle, String coursePhoto, int index,int teacherEvent,int studentEvent) {
        this.id = id;
        this.name = name;
        this.reward = reward;
        this.onlyNumber = onlyNumber;
        this.publishDate = publishDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderFormCity = orderFormCity;
        this.titleImg = titleImg;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.score = score;
        this.specialty = specialty;
        this.communicate = communicate;
        this.punctual = punctual;
        this.conmments = conmments;
        this.userId = userId;
        this.status = status;
        this.studentId = studentId;
        this.orderData = orderData;
        this.payType = payType;
        this.payTime = payTime;
        this.payOrderNumber = payOrderNumber;
        this.payPrice = payPrice;
        this.actualPayPrice = actualPayPrice;
        this.preferentialId = preferentialId;
        this.remainingSum = remainingSum;
        this.cashSum = cashSum;
        this.couponSum = couponSum;
        this.carFare = carFare;
        this.useIntegralCount = useIntegralCount;
        this.studentPhoneNumber = studentPhoneNumber;
        this.teacherPhoneNumber = teacherPhoneNumber;
        this.signInTime = signInTime;
        this.signInIdentity = signInIdentity;
        this.endCourseTime = endCourseTime;
        this.refundStatus = refundStatus;
        this.applyRefundStatusTime = applyRefundStatusTime;
        this.commentsImg = commentsImg;
        this.studentScoreStatus = studentScoreStatus;
        this.studentScore = studentScore;
        this.studentDelete = studentDelete;
        this.coachDelete = coachDelete;
        this.revocationTitle = revocationTitle;
        this.revocationDescription = revocationDescription;
        this.leaveMessage = leaveMessage;
        this.commentLanguage = commentLanguage;
        this.studentName = studentName;
        this.orderFormTemplateId = orderFormTemplateId;
        this.applicantId = applicantId;
        this.courseTitle = courseTitle;
        this.coursePhoto = coursePhoto;
        // The index argument replaces the field initializer's 0, so this path never keeps the
        // default.
        this.index = index;
        this.teacherEvent = teacherEvent;
        this.studentEvent = studentEvent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getOnlyNumber() {
        return onlyNumber;
    }

    public void setOnlyNumber(String onlyNumber) {
        this.onlyNumber = onlyNumber;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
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

    public String getOrderFormCity() {
        return orderFormCity;
    }

    public void setOrderFormCity(String orderFormCity) {
        this.orderFormCity = orderFormCity;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getScore() {
        return score;
    }

    /**
     * Stores the score as given with no rounding or range check, so for example 5.5 or -1 are
     * kept.
     */
    public void setScore(float score) {
        this.score = score;
    }

    public float getSpecialty() {
        return specialty;
    }

    public void setSpecialty(float specialty) {
        this.specialty = specialty;
    }

    public float getCommunicate() {
        return communicate;
    }

    public void setCommunicate(float communicate) {
        this.communicate = communicate;
    }

    public float getPunctual() {
        return punctual;
    }

    public void setPunctual(float punctual) {
        this.punctual = punctual;
    }

    public String getConmments() {
        return conmments;
    }

    /**
     * The setter keeps the field's spelling, so a bean-style mapper pairs it with getConmments
     * under the same name.
     */
    public void setConmments(String conmments) {
        this.conmments = conmments;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; moving an order between states means calling this with the caller's own
     * code.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public long getOrderData() {
        return orderData;
    }

    public void setOrderData(long orderData) {
        this.orderData = orderData;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public int getPayPrice() {
        return payPrice;
    }

    /**
     * Takes an int, so a caller holding a fractional total must convert it before calling; the
     * float fields below keep fractions.
     */
    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public float getActualPayPrice() {
        return actualPayPrice;
    }

    public void setActualPayPrice(float actualPayPrice) {
        this.actualPayPrice = actualPayPrice;
    }

    public int getPreferentialId() {
        return preferentialId;
    }

    public void setPreferentialId(int preferentialId) {
        this.preferentialId = preferentialId;
    }

    public float getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(float remainingSum) {
        this.remainingSum = remainingSum;
    }

    public float getCashSum() {
        return cashSum;
    }

    public void setCashSum(float cashSum) {
        this.cashSum = cashSum;
    }

    public float getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(float couponSum) {
        this.couponSum = couponSum;
    }

    public float getCarFare() {
        return carFare;
    }

    public void setCarFare(float carFare) {
        this.carFare = carFare;
    }

    public int getUseIntegralCount() {
        return useIntegralCount;
    }

    public void setUseIntegralCount(int useIntegralCount) {
        this.useIntegralCount = useIntegralCount;
    }

    public String getStudentPhoneNumber() {
        return studentPhoneNumber;
    }

    public void setStudentPhoneNumber(String studentPhoneNumber) {
        this.studentPhoneNumber = studentPhoneNumber;
    }

    public String getTeacherPhoneNumber() {
        return teacherPhoneNumber;
    }

    public void setTeacherPhoneNumber(String teacherPhoneNumber) {
        this.teacherPhoneNumber = teacherPhoneNumber;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public int getSignInIdentity() {
        return signInIdentity;
    }

    public void setSignInIdentity(int signInIdentity) {
        this.signInIdentity = signInIdentity;
    }

    public long getEndCourseTime() {
        return endCourseTime;
    }

    public void setEndCourseTime(long endCourseTime) {
        this.endCourseTime = endCourseTime;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public long getApplyRefundStatusTime() {
        return applyRefundStatusTime;
    }

    public void setApplyRefundStatusTime(long applyRefundStatusTime) {
        this.applyRefundStatusTime = applyRefundStatusTime;
    }

    public String getCommentsImg() {
        return commentsImg;
    }

    public void setCommentsImg(String commentsImg) {
        this.commentsImg = commentsImg;
    }

    public int getStudentScoreStatus() {
        return studentScoreStatus;
    }

    public void setStudentScoreStatus(int studentScoreStatus) {
        this.studentScoreStatus = studentScoreStatus;
    }

    public float getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(float studentScore) {
        this.studentScore = studentScore;
    }

    public int getStudentDelete() {
        return studentDelete;
    }

    /**
     * Changes only this side's flag; coachDelete is left as it was.
     */
    public void setStudentDelete(int studentDelete) {
        this.studentDelete = studentDelete;
    }

    public int getCoachDelete() {
        return coachDelete;
    }

    public void setCoachDelete(int coachDelete) {
        this.coachDelete = coachDelete;
    }

    public String getRevocationTitle() {
        return revocationTitle;
    }

    public void setRevocationTitle(String revocationTitle) {
        this.revocationTitle = revocationTitle;
    }

    public String getRevocationDescription() {
        return revocationDescription;
    }

    public void setRevocationDescription(String revocationDescription) {
        this.revocationDescription = revocationDescription;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getCommentLanguage() {
        return commentLanguage;
    }

    public void setCommentLanguage(String commentLanguage) {
        this.commentLanguage = commentLanguage;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getOrderFormTemplateId() {
        return orderFormTemplateId;
    }

    public void setOrderFormTemplateId(int orderFormTemplateId) {
        this.orderFormTemplateId = orderFormTemplateId;
    }

    public int getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(int applicantId) {
        this.applicantId = applicantId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCoursePhoto() {
        return coursePhoto;
    }

    public void setCoursePhoto(String coursePhoto) {
        this.coursePhoto = coursePhoto;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Overrides the 0 default with any int, negative included.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Builds one line from every field in declaration order, wrapping String values in single
        // quotes without escaping; a null String shows as 'null', and a field added to the class
        // stays out of this output until it is added here too.
        return "OrderForm{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", reward=" + reward +
                ", onlyNumber='" + onlyNumber + '\'' +
                ", publishDate=" + publishDate +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", orderFormCity='" + orderFormCity + '\'' +
                ", titleImg='" + titleImg + '\'' +
                ", address='" + address + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", distance=" + distance +
                ", score=" + score +
                ", specialty=" + specialty +
                ", communicate=" + communicate +
                ", punctual=" + punctual +
                ", conmments='" + conmments + '\'' +
                ", userId=" + userId +
                ", status=" + status +
                ", studentId=" + studentId +
                ", orderData=" + orderData +
                ", payType=" + payType +
                ", payTime=" + payTime +
                ", payOrderNumber='" + payOrderNumber + '\'' +
                ", payPrice=" + payPrice +
                ", actualPayPrice=" + actualPayPrice +
                ", preferentialId=" + preferentialId +
                ", remainingSum=" + remainingSum +
                ", cashSum=" + cashSum +
                ", couponSum=" + couponSum +
                ", carFare=" + carFare +
                ", useIntegralCount=" + useIntegralCount +
                ", studentPhoneNumber='" + studentPhoneNumber + '\'' +
                ", teacherPhoneNumber='" + teacherPhoneNumber + '\'' +
                ", signInTime=" + signInTime +
                ", signInIdentity=" + signInIdentity +
                ", endCourseTime=" + endCourseTime +
                ", refundStatus=" + refundStatus +
                ", applyRefundStatusTime=" + applyRefundStatusTime +
                ", commentsImg='" + commentsImg + '\'' +
                ", studentScoreStatus=" + studentScoreStatus +
                ", studentScore=" + studentScore +
                ", studentDelete=" + studentDelete +
                ", coachDelete=" + coachDelete +
                ", revocationTitle='" + revocationTitle + '\'' +
                ", revocationDescription='" + revocationDescription + '\'' +
                ", leaveMessage='" + leaveMessage + '\'' +
                ", commentLanguage='" + commentLanguage + '\'' +
                ", studentName='" + studentName + '\'' +
                ", orderFormTemplateId=" + orderFormTemplateId +
                ", applicantId=" + applicantId +
                ", courseTitle='" + courseTitle + '\'' +
                ", coursePhoto='" + coursePhoto + '\'' +
                ", index=" + index +
                ", teacherEvent=" + teacherEvent +
                ", studentEvent=" + studentEvent +
                '}';
    }
}
