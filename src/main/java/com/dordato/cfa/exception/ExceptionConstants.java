/*
 * Integer codes passed with exceptions and error dialogs to tell system errors from custom ones.
 */
package com.dordato.cfa.exception;

public final class ExceptionConstants {
	public static final int SYSTEM_ERROR_CODE = 1;
	public static final int CUSTOM_ERROR_CODE = 2;
}
