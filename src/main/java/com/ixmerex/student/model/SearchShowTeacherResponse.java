/*
 * Holds one reply made of an IndividualCenter under the JSON key result, a list of Course entries
 * and a single OrderForm under waitOrder, alongside whatever BaseResponse carries. The class only
 * stores these values and prints them.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SearchShowTeacherResponse extends BaseResponse{
    @JSONField(name = "result")
    private IndividualCenter result;

    @JSONField(name = "courseList")
    private List<Course> courseList;

    /**
     * Holds one OrderForm, not a list. It stays null when the reply has no waitOrder entry or when
     * the setter is never called.
     */
    @JSONField(name = "waitOrder")
    private OrderForm waitOrder;


    public IndividualCenter getResult() {
        return result;
    }

    public void setResult(IndividualCenter result) {
        this.result = result;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }

    public OrderForm getWaitOrder() {
        return waitOrder;
    }

    public void setWaitOrder(OrderForm waitOrder) {
        this.waitOrder = waitOrder;
    }

    @Override
    public String toString() {
        return "SearchShowTeacherResponse{" +
                "result=" + result +
                ", courseList=" + courseList +
                ", waitOrder=" + waitOrder +
                '}';
    }
}
