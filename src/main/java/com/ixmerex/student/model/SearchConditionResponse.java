/*
 * Receives one page of search results over BaseResponse: a list of Coach bound from the key result
 * and a boolean bound from isNextPage.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SearchConditionResponse extends BaseResponse {

    @JSONField(name = "isNextPage")
    private boolean isNextPage;

    @JSONField(name = "result")
    private List<Coach> result;

    public List<Coach> getResult() {
        return result;
    }

    public void setResult(List<Coach> result) {
        this.result = result;
    }

    public boolean isNextPage() {
        return isNextPage;
    }

    /**
     * The setter is named setIsNextPage while the getter is isNextPage; both use the same field.
     * result stays null if the key is absent.
     */
    public void setIsNextPage(boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    @Override
    public String toString() {
        return "SearchConditionResponse{" +
                "result=" + result +
                ", isNextPage=" + isNextPage +
                "} " + super.toString();
    }
}
