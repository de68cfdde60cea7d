/*
 * Receives one page of a name search over BaseResponse: a list of UserInfoResponse.User under the
 * JSON key coachList, plus the isNextPage flag.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 搜索教练姓名
 */

public class SearchNameResponse extends BaseResponse {

    @JSONField(name = "isNextPage")
    private boolean isNextPage;

    @JSONField(name = "coachList")
    private List<UserInfoResponse.User> coachList;

    public List<UserInfoResponse.User> getCoachList() {
        return coachList;
    }

    public void setCoachList(List<UserInfoResponse.User> coachList) {
        this.coachList = coachList;
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, so each element's own toString appears, and a
        // null list shows as coachList=null.
        return "SearchNameResponse{" +
                "coachList=" + coachList +
                ", isNextPage=" + isNextPage +
                "} " + super.toString();
    }
}
