/*
 * Forwards string emptiness checks to StringUtils, so both classes give the same answer for null
 * and empty input.
 */
package com.dalvelia.common.lang;

public final class LangUtils {
    private LangUtils() {
    }

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return StringUtils.isNotEmpty(str);
    }
}
