/*
 * Converts strings and arbitrary objects to numbers, booleans and strings, falling back to a
 * caller-given default instead of throwing, and formats integers as fixed-width fields or as
 * amounts kept in hundredths. The object converters go through String.valueOf and then reuse the
 * string converters, so both share the same parsing rules. Failed parses print a stack trace and
 * are otherwise swallowed.
 */
package com.oblelio.mm.common.utility;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数据工具类
 *
 */
public class DataUtility {
    /**
     * 字符转换长整型
     */
    public static final long stringToLong(String val, long defaultVal) {
        // Empty or null input, or any text Long.parseLong rejects such as "12.5", returns
        // defaultVal unchanged.
        if (!TextUtils.isEmpty(val)) {
            try {
                defaultVal = Long.parseLong(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    /**
     * 字符转换整型
     */
    public static final int stringToInteger(String val, int defaultVal) {
        if (!TextUtils.isEmpty(val)) {
            try {
                defaultVal = Integer.parseInt(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    /**
     * 字符转换布尔
     */
    public static boolean stringToBoolean(String str) {
        // Only "true" in any case and "1" count as true; "yes" or "0" give false.
        if (!TextUtils.isEmpty(str) && (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("1"))) {
            return true;
        }
        return false;
    }

    /**
     * 字符转换为浮点
     */
    public static double stringToDouble(String val, double defaultVal) {
        if (!TextUtils.isEmpty(val)) {
            try {
                defaultVal = Double.valueOf(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    /**
     * 对象转整型
     */
    public static int objectToInteger(Object obj, int defaultValue) {
        if (obj != null) {
            try {
                // A Double 3.0 becomes "3.0", which parseInt rejects, so defaultValue is returned.
                defaultValue = Integer.parseInt(String.valueOf(obj));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * 对象转布尔
     */
    public static boolean objectToBoolean(Object obj, boolean defaultVal) {
        if (obj != null) {
            defaultVal = stringToBoolean(String.valueOf(obj));
        }
        return defaultVal;
    }

    /**
     * 对象转字符串
     */
    public static String objectToString(Object obj, String defaultVal) {
        if (obj != null) {
            defaultVal = obj.toString();
        }
        return defaultVal;
    }

    /**
     * 对象转长整型
     */
    public static long objectToLong(Object obj, long defaultVal) {
        if (obj != null) {
            defaultVal = stringToLong(String.valueOf(obj), defaultVal);
        }
        return defaultVal;
    }

    /**
     * 对象转浮点
     */
    public static double objectToDouble(Object obj, double defaultVal) {
        if (obj != null) {
            defaultVal = stringToDouble(String.valueOf(obj), defaultVal);
        }
        return defaultVal;
    }

    /**
     * 浮点转整型
     */
    public static int doubleToInt(Double d) {
        int i = 0;
        try {
            // A null d throws here and is caught, giving 0; otherwise the value is truncated
            // toward zero, so 2.9 gives 2 and -2.9 gives -2.
            i = d.intValue();
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * 浮点转长整型
     */
    public static long doubleToLong(Double d) {
        long l = 0;
        try {
            l = d.longValue();
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * 格式化日期
     */
    public static String formatDate(int digit,long value)
    {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Equal minimum and maximum pad and cut to exactly digit places: digit 2 turns 5 into "05"
        // and 123 into "23"; removing commas drops grouping from wider fields.
        numberFormat.setMaximumIntegerDigits(digit);
        numberFormat.setMinimumIntegerDigits(digit);
        return	numberFormat.format(value).replace(",","");
    }

    /**
     * 格式化金钱
     */
    public static String formatMoney(long money)
    {
        String style="###,###,###,###.##";
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(style);
        // money is in hundredths: 12300 prints "123", 12345 prints "123.45" and 123456789 prints
        // "1,234,567.89" with grouping from the pattern.
        return money % 100 == 0?(money / 100)+"":df.format(money / 100.0);
    }


    /**
     * 格式化支付金钱
     */
    public static String formatPayMoney(int money)
    {
        String style="##.##";
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(style);
        // Computed in float; 150 prints "1.5" and 100 prints "1", since '#' places drop trailing
        // zeros.
        return df.format(money / 100.0f);
    }

    /**
     * 格式化商品价格
     */
    public static String formatShowPrice(int price)
    {
        String style="##.##";
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(style);
        // Whole amounts skip DecimalFormat: 200 gives "2", 199 gives "1.99".
        return price % 100 == 0?(price / 100)+"":df.format(price / 100.0);
    }
}
