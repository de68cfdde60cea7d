/*
 * True for null or zero length; a string of spaces is not empty.
 */
package com.oblelio.mm.common.utility;

public class TextUtility {

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
