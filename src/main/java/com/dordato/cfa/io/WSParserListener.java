/*
 * Contract for building web-service request parameters, as pairs or a string, and reading the JSON
 * reply.
 */
package com.dordato.cfa.io;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import org.apache.http.NameValuePair;

public interface WSParserListener 
{	
	public void parseJsonResponse(InputStream in);
	public void parseJsonResponse(Reader input);
	public List<NameValuePair> generateWSParam();
	public String generateWSParamString();
}
