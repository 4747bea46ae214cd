/*
 * Stand-in for the workflow suite's string helper, which cannot be had: the two members the
 * application calls.
 */
package com.thgk.workflow.suite.common;

import java.util.List;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Joins the elements with ",", each wrapped in quoteChar when quote is true. */
    public static String list2string(List<?> list, boolean quote, String quoteChar) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(quote ? quoteChar + o + quoteChar : String.valueOf(o));
        }
        return sb.toString();
    }
}
