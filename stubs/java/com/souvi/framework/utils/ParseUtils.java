// Replacement for the app's base framework (com.souvi.framework), which no registry serves: parsing of evaluation grades and image lists.
package com.souvi.framework.utils;

public class ParseUtils {

    /** A positive score is a good evaluation, zero a medium one and a negative score a bad one. */
    public static String judgeGrade(float score) {
        if (score > 0) {
            return "好评";
        } else if (score == 0) {
            return "中评";
        }
        return "差评";
    }

    /**
     * "[url1,url2]" becomes {"url1", "url2"}. The result always has at least one entry: null or
     * an empty list gives {""}.
     */
    public static String[] parseImgStr(String images) {
        if (images == null) {
            return new String[]{""};
        }
        String[] parts = images.replace("[", "").replace("]", "").replace("\"", "").split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts.length == 0 ? new String[]{""} : parts;
    }
}
