/*
 * Holds a reply's status, message, complaint ID and verification code, readable through getters
 * only; nothing here sets them.
 */
package com.dordato.cfa.vo;

public class BaseVo {
	private String status;
	private String message;
	private int ComplainID;
	private String VerificationCode;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getComplainID() {
		return ComplainID;
	}

	public String getVerificationCode() {
		return VerificationCode;
	}

}
