// Replacement for the app's base framework (com.souvi.framework), which no registry serves: string helpers.
package com.souvi.framework.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {

    /** "13800000000" becomes "138-0000-0000"; anything that is not 11 characters stays as it is. */
    public static String formatTel(String tel) {
        if (tel == null || tel.length() != 11) {
            return tel;
        }
        return tel.substring(0, 3) + "-" + tel.substring(3, 7) + "-" + tel.substring(7);
    }

    /** The view's text without leading and trailing blanks. */
    public static String getInput(TextView view) {
        return view.getText().toString().trim();
    }

    public static String getString(int resId) {
        return SystemUtil.getContext().getString(resId);
    }

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNull(TextView view) {
        return isNull(getInput(view));
    }

    /** {"a","b"} becomes "[a,b]". */
    public static String parseArray(String[] array) {
        StringBuilder sb = new StringBuilder("[");
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(array[i]);
            }
        }
        return sb.append(']').toString();
    }

    /** The value rounded half up to the given number of decimals, e.g. round(2.35f, 1) is "2.4". */
    public static String round(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
