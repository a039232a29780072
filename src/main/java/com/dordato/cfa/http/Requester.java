/*
 * Callback receiving a request's outcome: its response text, its id and any exception.
 */
package com.dordato.cfa.http;

import com.dordato.cfa.exception.CustomException;

public interface Requester {
	
	public void onResponse(String response,
			int requestId,
			CustomException exception);
	
}
