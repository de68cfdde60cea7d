/*
 * Response holding the list of recharge bonus rules under the JSON key "list". A caller picks the
 * rule whose isObserve accepts the amount, then reads the discount fields of that rule.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 充值赠送规则
 */
public class TradeRuleResponse extends BaseResponse {

    /**
     * Null if the JSON has no "list" key, so check it before iterating.
     */
    @JSONField(name = "list")
    private List<Rule> list;

    public List<Rule> getList() {
        return list;
    }

    public void setList(List<Rule> list) {
        this.list = list;
    }

    /**
     * A rule holds for a recharge of minValue to maxValue yuan. The bonus is discountValue points
     * when it is not 0, else cash * discountRate.
     */
    public static class Rule implements Serializable {
        @JSONField(name = "minValue")
        private int minValue;
        @JSONField(name = "maxValue")
        private int maxValue;
        @JSONField(name = "discountValue")
        private int discountValue;
        /**
         * A float rate; for example, 0.1 applied to a cash amount of 200 gives 20.0.
         */
        @JSONField(name = "discountRate")
        private float discountRate;

        /**
         * Both bounds are inclusive: with minValue 100 and maxValue 500, cash of 100 and 500
         * match, but 99 and 501 do not. Two rules that share an endpoint both match that amount. A
         * rule with minValue above maxValue matches nothing.
         */
        public boolean isObserve(int cash) {
            return cash >= minValue && cash <= maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(int discountValue) {
            this.discountValue = discountValue;
        }

        public float getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(float discountRate) {
            this.discountRate = discountRate;
        }
    }
}
