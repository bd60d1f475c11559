/*
 * Treats null and "" as empty; a string of spaces is not empty.
 */
package com.news.highmo.views.timeselector.Utils;

public class TextUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
