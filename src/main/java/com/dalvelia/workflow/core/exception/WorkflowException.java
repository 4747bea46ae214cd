/*
 * Unchecked exception carrying a user-readable message for a failed workflow operation.
 */
package com.dalvelia.workflow.core.exception;

/**
 * 流程操作失败。
 */
public class WorkflowException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WorkflowException(String message) {
        super(message);
    }
}
