/*
 * Unchecked exception carrying only a message, used for permission failures without a throws
 * clause.
 */
package com.talriro.common.Exception;

/**
 * 权限异常
 *
 */
public class PermissionException extends RuntimeException {

    private static final long serialVersionUID = 1037777380808266509L;
    public PermissionException(String message) {
		super(message);
	}
    
}
