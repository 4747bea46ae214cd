/*
 * Holds workflow constants; the private constructor keeps the class from being instantiated.
 */
package com.dalvelia.workflow.common;

/**
 * 流程常量。
 */
public final class CommonUtils {
    /** 副局长组（角色编号），可被选为分管副局长。 */
    public static final String GROUP_ID = "r2";

    private CommonUtils() {
    }
}
