// Replacement for the app's base framework (com.souvi.framework), which no registry serves: the check character of an 18-digit ID card number.
package com.souvi.framework.utils;

public class Snippet {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** The 18th character that belongs to the given first 17 digits (weighted sum modulo 11). */
    public static char getValidateCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CODES[((sum % 11) + 11) % 11];
    }
}
