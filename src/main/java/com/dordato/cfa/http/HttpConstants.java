/*
 * Network timeouts in milliseconds: 50 seconds to connect, 100 seconds to read.
 */
package com.dordato.cfa.http;

public final class HttpConstants {
	public static final int CONNECTION_TIMEOUT = 50000;
	public static final int READ_TIMEOUT = 100000;

}
