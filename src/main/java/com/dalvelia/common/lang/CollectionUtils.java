/*
 * Null-tolerant emptiness check for collections; the private constructor keeps the class from
 * being instantiated.
 */
package com.dalvelia.common.lang;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
