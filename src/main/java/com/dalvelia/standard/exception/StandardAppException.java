/*
 * Unchecked application exception that carries only a message, so callers need not declare it.
 */
package com.dalvelia.standard.exception;

public class StandardAppException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public StandardAppException(String message) {
        super(message);
    }
}
