/*
 * Defines fifteen error codes, consecutive negative ints from -10 down to -24, and turns any of
 * them into its Chinese message. Each one is a compile-time constant, so it can serve as a switch
 * label, as parseErrorCode does.
 */
package com.ixmerex.student.model;

/**
 * 常量错误代码
 */
public class ErrorCodeConst {

    public static final int ERROR_PARAMETER = -10; // 参数错误

    public static final int ERROR_NO_USER = -11; // 没有此用户

    public static final int ERROR_INVITATION = -12; // 邀请码错误

    public static final int ERROR_VERFITY_CODE = -13; // 验证码错误

    public static final int ERROR_MEMORY_TIMEOUT = -14; // 缓存服务连接超时

    public static final int ERROR_NOLOGIN = -15; // 没有登录

    public static final int ERROR_DATA = -16; // 数据错误，重新获取

    public static final int ERROR_ONLY_COURSE = -17; // 唯一的课程，不能删除

    public static final int ERROR_TIME_BOODING = -18; // 时间已经被预定了，不能预约

    public static final int ERROR_REVOKE_TIME_OUT = -19; // 学员退课，但是已经过了上课时间

    public static final int ERROR_NO_ORDER = -20; // 订单不存在

    public static final int ERROR_ORDER_NOPAY = -21; // 订单不是支付状态

    public static final int ERROR_ORDER_PAYPRICE = -22; // 订单支付金额不正确

    public static final int ERROR_ORDER_PAY_CASH_TYPE = -23; // 支付接口调用错误

    public static final int ERROR_ORDER_STATUS_FAILED = -24; // 订单状态错误

    /**
     * Matches the code against one case per constant and returns that case's message; for example,
     * -20 yields 订单不存在. Any other value matches no case, including 0, a positive number or -25,
     * and returns the empty string. Callers must therefore read "" as an unknown code.
     */
    public static String parseErrorCode(int errorCode) {
        String parseStr = "";
        switch (errorCode) {
            case ERROR_PARAMETER:
                parseStr = "参数错误";
                break;
            case ERROR_NO_USER:
                parseStr = "没有此用户";
                break;
            case ERROR_INVITATION:
                parseStr = "邀请码错误";
                break;
            case ERROR_VERFITY_CODE:
                parseStr = "验证码错误";
                break;
            case ERROR_MEMORY_TIMEOUT:
                parseStr = "缓存服务连接超时";
                break;
            case ERROR_NOLOGIN:
                parseStr = "没有登录";
                break;
            case ERROR_DATA:
                parseStr = "数据错误，重新获取";
                break;
            case ERROR_ONLY_COURSE:
                parseStr = "唯一的课程，不能删除";
                break;
            case ERROR_TIME_BOODING:
                parseStr = "时间已经被预定了，不能预约了";
                break;
            case ERROR_REVOKE_TIME_OUT:
                parseStr = "学员退课，但是已经过了上课时间";
                break;
            case ERROR_NO_ORDER:
                parseStr = "订单不存在";
                break;
            case ERROR_ORDER_NOPAY:
                parseStr = "订单不是支付状态";
                break;
            case ERROR_ORDER_PAYPRICE:
                parseStr = "订单支付金额不正确";
                break;
            case ERROR_ORDER_PAY_CASH_TYPE:
                parseStr = "支付接口调用错误";
                break;
            case ERROR_ORDER_STATUS_FAILED:
                parseStr = "订单状态错误";
                break;
        }

        return parseStr;
    }
}
