/*
 * Splits the raw string on semicolons and keeps the resultStatus value; a later resultStatus part
 * overwrites an earlier one.
 */
package com.ixmerex.student.payutil;

/**
 * 支付宝支付结果: reads resultStatus from the string PayTask.pay returns
 * ("resultStatus={9000};memo={...};result={...}").
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                // Takes the text between the first "={" and the last "}"; for
                // "resultStatus={9000}" that is 9000.
                resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
