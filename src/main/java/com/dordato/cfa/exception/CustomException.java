/*
 * Unchecked exception that carries a message, an optional cause and an optional integer code.
 * Callers read the text through getErrorMessage.
 */
package com.dordato.cfa.exception;

public class CustomException extends RuntimeException
{
	/**
	 * Stays 0 when a constructor without a code is used.
	 */
	private int errorCode;

	public CustomException(String p_message)
	{
		super(p_message);
	}

	public CustomException(String p_message, Throwable p_cause)
	{
		super(p_message, p_cause);
	}

	public CustomException(String p_message, int p_errorCode)
	{
		super(p_message);
		errorCode = p_errorCode;
	}

	public CustomException(String p_message, int p_errorCode, Throwable p_cause)
	{
		super(p_message, p_cause);
		errorCode = p_errorCode;
	}

	public String getErrorMessage()
	{
		return getMessage();
	}
}
