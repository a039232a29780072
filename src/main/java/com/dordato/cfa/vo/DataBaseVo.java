/*
 * Holds a reply's status and message wrapping a DataVo payload, read through getters only.
 */
package com.dordato.cfa.vo;

public class DataBaseVo {
	private String status;
	private String message;
	private DataVo data;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public DataVo getData() {
		return data;
	}

}
