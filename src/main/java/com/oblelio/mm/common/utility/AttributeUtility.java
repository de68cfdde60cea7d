/*
 * Turns strings from layout or configuration text into Android values: resource ids and strings
 * looked up by name, parsed colors, "sp" text sizes, and raw values read from an AttributeSet by
 * attribute name. One shared instance comes from getInstance and holds no other state.
 */
package com.oblelio.mm.common.utility;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 获取布局属性值工具类,(讲配置文件的串解析为对应的对象)
 *
 *
 */
public class AttributeUtility {
    private static AttributeUtility mAttributeUtils = null;

    /**
     * 获得工具类的具柄
     */
    public static AttributeUtility getInstance() {
        // Built on the first call, then reused by every later caller.
        if (mAttributeUtils == null) {
            mAttributeUtils = new AttributeUtility();
        }
        return mAttributeUtils;
    }

    /**
     * 获取String属性值
     */
    public String getStringValue(Context context, String name) {
        int attrId = getResourceId(context, name);
        // An unknown name gives id 0, for which getString throws Resources.NotFoundException.
        return context.getResources().getString(attrId);
    }

    /**
     * 获得资源的编号
     */
    public int getResourceId(Context context, String name) {
        int resourceId;
        if (name == null) {
            resourceId = 0;
        } else {
            // With a null type the name must carry its type, as in "string/title"; no match gives
            // 0.
            resourceId = context.getResources().getIdentifier(name, null,
                    context.getPackageName());
        }
        return resourceId;
    }

    /**
     * 切换成颜色值
     *
     */
    public int getColorValue(Context context, String name) {
        return Color.parseColor(name);
    }

    /**
     * @param name
     * @return 是否是颜色值
     */
    public boolean getIsColor(String name) {
        return isColorValue(name);
    }

    /**
     * @param name
     * @return 文字大小值
     */
    public float getTextSize(String name) {
        float textSize = -1;
        // "16sp" gives 16.0; "16.5sp" fails Integer.valueOf and "16dp" lacks the suffix, so both
        // stay -1.
        if (name.endsWith("sp")) {
            int index = name.lastIndexOf("sp");
            String value = name.substring(0, index);
            try {
                textSize = Integer.valueOf(value);
            } catch (Exception e) {
            }
        }
        return textSize;
    }

    public String getAttrValueName(AttributeSet attrs, String name) {
        int nPos = getAttrPosByName(attrs, name);
        return nPos == -1 ? null : attrs.getAttributeValue(nPos);
    }

    private int getAttrPosByName(AttributeSet attrs, String name) {
        int nCount = attrs.getAttributeCount();
        // The first matching name wins; -1 makes getAttrValueName return null.
        for (int nPos = 0; nPos < nCount; ++nPos) {
            if (name.equals(attrs.getAttributeName(nPos))) {
                return nPos;
            }
        }
        return -1;
    }

    private boolean isColorValue(String  value) {
        if (value == null) {
            return false;
        }
        // "#FFFFFF" passes and "#FFF" does not; the characters after '#' are not checked.
        if (value.length() > 6 && value.charAt(0) == '#') {
            return true;
        }
        return false;
    }

}
