/*
 * Unchecked exception carrying only a message, used for business-rule failures without a throws
 * clause.
 */
package com.talriro.common.Exception;

/**
 * 逻辑异常
 *
 */
public class LogicException extends RuntimeException {

    private static final long serialVersionUID = 6482296763929242398L;
    public LogicException(String message) {
		super(message);
	}
    
}
