/*
 * Receives one page of orders: a next-page flag, regular order items under the vos key, and
 * experience-class items under experienceClasses. fastjson fills each list from its annotated key.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 订单列表接口
 */
public class OrderFormListResponse extends BaseResponse {

    /**
     * 订单是否有下一页
     */
    @JSONField(name="isNextPage")
    private boolean isNextPage;
    /**
     * 订单列表
     */
    @JSONField(name = "vos")
    private List<OrderListItem> vos;

    /**
     * Elements reuse the nested item type from ShowExperResponse, so any change to that class also
     * changes how this key is parsed.
     */
    @JSONField(name="experienceClasses")
    private List<ShowExperResponse.OrderExpressItem> experienceClasses;


    public boolean isNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    public List<OrderListItem> getVos() {
        return vos;
    }

    public void setVos(List<OrderListItem> vos) {
        this.vos = vos;
    }

    public List<ShowExperResponse.OrderExpressItem> getExperienceClasses() {
        return experienceClasses;
    }

    public void setExperienceClasses(List<ShowExperResponse.OrderExpressItem> experienceClasses) {
        this.experienceClasses = experienceClasses;
    }

    @Override
    public String toString() {
        // Ends with a closing brace, a space and then the superclass string, so the output reads
        // OrderFormListResponse{...} followed by the base fields.
        return "OrderFormListResponse{" +
                "isNextPage=" + isNextPage +
                ", vos=" + vos +
                ", experienceClasses=" + experienceClasses +
                "} " + super.toString();
    }
}
