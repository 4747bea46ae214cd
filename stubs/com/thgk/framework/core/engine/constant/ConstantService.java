/*
 * Stand-in for the framework's message-constant service, which cannot be had: it reads the
 * message texts from constant.properties (UTF-8) on the class path.
 */
package com.thgk.framework.core.engine.constant;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class ConstantService {
    private static final Properties CONSTANTS = new Properties();

    static {
        try (Reader reader = new InputStreamReader(
                ConstantService.class.getResourceAsStream("/constant.properties"), StandardCharsets.UTF_8)) {
            CONSTANTS.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ConstantService() {
    }

    /** The text for key, or the key itself when none is configured. */
    public static String getConstant(String key) {
        return CONSTANTS.getProperty(key, key);
    }
}
