/*
 * Plain holder for a user id, mobile number and verification code. The mobile number is explicitly
 * initialized to null; the other fields take Java defaults of 0 and null.
 */
package com.dordato.cfa.vo;

public class UserVerificationVo {
	private int				m_userId;
	private String 			m_mobileNo 				= null;
	private String			m_verificationCode;
	
	public int getUserId() {
		return m_userId;
	}
	public void setUserId(int m_userId) {
		this.m_userId = m_userId;
	}
	public String getMobileNo() {
		return m_mobileNo;
	}
	public void setMobileNo(String m_mobileNo) {
		this.m_mobileNo = m_mobileNo;
	}
	public String getVerificationCode() {
		return m_verificationCode;
	}
	public void setVerificationCode(String m_verificationCode) {
		this.m_verificationCode = m_verificationCode;
	}
}
