/*
 * Builds random primary keys from a type 4 UUID: the 36-character canonical form loses its four
 * hyphens, leaving 32 hex characters.
 */
package com.dalvelia.common.lang;

import java.util.UUID;

public final class UUIDGenerator {
    private UUIDGenerator() {
    }

    /** 32 位十六进制的随机主键（不含连字符）。 */
    public static String generateUUID32() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
