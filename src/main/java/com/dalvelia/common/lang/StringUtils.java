/*
 * Static string emptiness checks where null counts as empty; isNotEmpty is the negation of
 * isEmpty, so the two always agree.
 */
package com.dalvelia.common.lang;

public final class StringUtils {
    private StringUtils() {
    }

    /** null 或 ""。 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
