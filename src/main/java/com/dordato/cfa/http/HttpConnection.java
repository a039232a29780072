/*
 * Static HTTP helper that checks connectivity, opens a request, optionally posts a UTF-8 body, and
 * returns the response as text, a Reader or an InputStream. getHttpUrlConnection stores the new
 * connection in a static field, and the response methods read that field instead of its return
 * value, so opening and reading happen within one synchronized call. Cookies from each Set-Cookie
 * response header are kept in a static map and sent back on later requests. Failures surface as
 * CustomException carrying a message constant and the custom error code.
 */
package com.dordato.cfa.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dordato.cfa.common.Constants;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.exception.ExceptionConstants;
import com.dordato.cfa.io.WSParserListener;
import com.dordato.cfa.log.CustomLogHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class HttpConnection {

	private static final String logTag = HttpConnection.class.getSimpleName();
	/**
	 * The connection of the latest request, shared by all methods and cleared by closeConnection.
	 */
	private static HttpURLConnection httpURLConnection;
	/**
	 * Cookie name to value, created on the first response that sets a cookie and never cleared
	 * here.
	 */
	private static HashMap<String, String> cookieList = null;
	private static List<String> cookiesHeader = null;

	/**
	 * 
	 * @param urlString
	 *            - Request url
	 * @param doOutput
	 *            - flag for setting output
	 * @return HttpUrlConnection
	 * @throws CustomException
	 */
	public static synchronized HttpURLConnection getHttpUrlConnection(
			String urlString, boolean doOutput) throws CustomException {
		URL url;
		try {
			url = new URL(urlString);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(HttpConstants.CONNECTION_TIMEOUT);
			httpURLConnection.setReadTimeout(HttpConstants.READ_TIMEOUT);
			// Turns off connection reuse for the whole process, not only for this connection.
			System.setProperty("http.keepAlive", "false");
			httpURLConnection.setUseCaches(Boolean.FALSE);
			httpURLConnection.setDoOutput(doOutput);
			httpURLConnection
					.setRequestProperty(
							"Accept-Encoding",
							"gzip,deflate,sdch");
			// Before any cookie has been received the map is null and no Cookie header is sent.
			if (cookieList != null) {
				String cookieHeader = buildCookieHeader();
				if (cookieHeader != null) {
					httpURLConnection.setRequestProperty(
							"Cookie",
							cookieHeader);
				}
			}
		} catch (IOException ioException) {
			CustomLogHandler.printErrorlog(ioException);
			// A malformed URL or a failed open is logged and rethrown as CustomException.
			throw new CustomException(logTag
					+ " Error in getHttpUrlConnection() function",
					ioException
			);
		}
		return httpURLConnection;
	}

	public static boolean isNetConnected(Context context) {
		boolean isNetConnected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				isNetConnected = false;
				return isNetConnected;
			} else {
				// Returns true as soon as any listed network reports CONNECTED; a null service or
				// list gives false, and any error is logged and also gives false.
				NetworkInfo[] info = cm.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							isNetConnected = true;
							return isNetConnected;
						}
					}
				} else {
					isNetConnected = false;
				}
			}
		} catch (Throwable e) {
			CustomLogHandler.printErrorlog(e);
		}
		return isNetConnected;
	}

	public synchronized static String getData(String url, String postData,
			Context context) {
		String line = null;
		BufferedReader bufferedReader = null;
		StringBuffer responseData = new StringBuffer();
		try {
			// getResponse is called without a listener so that it returns the Reader; its
			// CustomException is thrown here without a throws clause, so it is unchecked and
			// passes straight through.
			bufferedReader = new BufferedReader(getResponse(url, postData, null,
					context)
			);
			// Lines are joined without separators, so the line breaks of the response are lost.
			while ((line = bufferedReader.readLine()) != null) {
				responseData.append(line);
			}

		} catch (IOException ioException) {
			CustomLogHandler.printErrorlog(ioException);
			throw new CustomException(logTag
					+ "Unable to read the data from url:" + url, ioException
			);
		}
		return responseData.toString();
	}

	/**
	 * Method to get response _ return type : Reader
	 *
	 * @param url
	 * @param postData
	 * @param parserListener
	 * @param context
	 * @return Reader
	 * @throws CustomException
	 */
	public synchronized static Reader getResponse(String url, String postData,
			WSParserListener parserListener,
			Context context) {
		OutputStreamWriter writeToUrl;
		Reader reader = null;
		// With no network the request is never opened and a no-internet CustomException is thrown;
		// a body means the connection is opened for output.
		if (isNetConnected(context)) {
			if (postData != null) {
				getHttpUrlConnection(url, true);
			} else {
				getHttpUrlConnection(url, false);
			}
		} else {
			throw new CustomException(Constants.NO_INTERNET_CONNECTION,
					ExceptionConstants.CUSTOM_ERROR_CODE
			);
		}
		try {
			// The writer is closed before the response code is read, so the whole body is sent
			// first.
			if (postData != null) {
				writeToUrl = new OutputStreamWriter(
						httpURLConnection.getOutputStream(),
						"UTF-8"
				);
				writeToUrl.write(postData);
				writeToUrl.flush();
				writeToUrl.close();
			}

			// Any status other than 200 becomes a server-error CustomException, which, being
			// unchecked, is not caught by the IOException handlers below.
			int responseCode = httpURLConnection.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new CustomException(Constants.SERVER_ERROR,
						ExceptionConstants.CUSTOM_ERROR_CODE
				);
			}

			// store cookies when present in the response
			cookiesHeader = httpURLConnection.getHeaderFields().get(
					"Set-Cookie"
			);
			if (cookiesHeader != null) {
				if (cookieList == null) {
					cookieList = new HashMap<String, String>();
				}
				// a response that sets some cookies keeps the ones set before
				for (int i = 0; i < cookiesHeader.size(); i++) {
					// Example: a header "SID=abc; Path=/" is cut at the first semicolon to
					// "SID=abc", split into name "SID" and value "abc", and later requests then
					// send "SID=abc;".
					int positionEnd = cookiesHeader.get(i).indexOf(";");
					String cookieWithvalue = positionEnd < 0 ? cookiesHeader.get(i)
							: cookiesHeader.get(i).substring(0, positionEnd);
					// the value may be empty or hold '=' itself
					String[] cookeFields = cookieWithvalue.split("=", 2);
					cookieList.put(cookeFields[0],
							cookeFields[1]
							);
				}
			}

			// Only a gzip Content-encoding, after trimming and lower-casing, is unwrapped; any
			// other body is read as sent.
			if (httpURLConnection.getHeaderField("Content-encoding") != null
					&& httpURLConnection.getHeaderField("Content-encoding")
					.trim().toLowerCase(Locale.ENGLISH)
					.equals("gzip")) {
				// InputStreamReader without a charset argument decodes with the platform default
				// charset.
				reader = new InputStreamReader(new GZIPInputStream(
						httpURLConnection.getInputStream()
				)
				);
			} else {
				reader = new InputStreamReader(
						httpURLConnection.getInputStream()
				);
			}

			// With a listener the reader is consumed by it and null is returned, so only callers
			// without a listener get a reader to read.
			if (parserListener != null) {
				parserListener.parseJsonResponse(reader);
				reader = null;
			}
		} catch (SocketTimeoutException socketTimeoutException) {
			CustomLogHandler.printErrorlog(socketTimeoutException);
			throw new CustomException(
					Constants.CONNECTION_TIMEOUT,
					ExceptionConstants.CUSTOM_ERROR_CODE,
					socketTimeoutException
			);
		} catch (IOException ioException) {
			CustomLogHandler.printErrorlog(ioException);
			throw new CustomException(
					Constants.UNABLE_TO_CONNECT_SERVER,
					ExceptionConstants.CUSTOM_ERROR_CODE,
					ioException
			);
		}
		return reader;
	}

	/**
	 * Method to Get Response in Input stream _ return type : InputStream
	 *
	 * @param url
	 * @param postData
	 * @param parserListener
	 * @param context
	 * @return InputStream
	 * @throws CustomException
	 */
	public synchronized static InputStream getResponseInInputStream(
			String url, String postData, WSParserListener parserListener,
			Context context
			) throws CustomException {
		// Same flow as getResponse but returning raw bytes; here a non-200 status and a timeout
		// both map to the unable-to-connect message rather than to the server-error and timeout
		// messages.
		OutputStreamWriter writeToUrl;
		InputStream inputStream = null;
		if (isNetConnected(context)) {
			if (postData != null) {
				getHttpUrlConnection(url, true);
			} else {
				getHttpUrlConnection(url, false);
			}
		} else {
			throw new CustomException(
					Constants.NO_INTERNET_CONNECTION,
					ExceptionConstants.CUSTOM_ERROR_CODE
			);
		}
		try {
			if (postData != null) {
				writeToUrl = new OutputStreamWriter(
						httpURLConnection.getOutputStream(),
						"UTF-8"
				);
				writeToUrl.write(postData);
				writeToUrl.flush();
				writeToUrl.close();
			}

			int responseCode = httpURLConnection.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new CustomException(
						Constants.UNABLE_TO_CONNECT_SERVER,
						ExceptionConstants.CUSTOM_ERROR_CODE
				);
			}

			// store cookies when present in the response
			cookiesHeader = httpURLConnection.getHeaderFields().get(
					"Set-Cookie");
			if (cookiesHeader != null) {
				if (cookieList == null) {
					cookieList = new HashMap<String, String>();
				}
				// a response that sets some cookies keeps the ones set before
				for (int i = 0; i < cookiesHeader.size(); i++) {
					int positionEnd = cookiesHeader.get(i).indexOf(";");
					String cookieWithvalue = positionEnd < 0 ? cookiesHeader.get(i)
							: cookiesHeader.get(i).substring(0, positionEnd);
					// the value may be empty or hold '=' itself
					String[] cookeFields = cookieWithvalue.split("=", 2);
					cookieList.put(cookeFields[0],
							cookeFields[1]
							);
				}
			}

			if (httpURLConnection.getHeaderField("Content-encoding") != null
					&& httpURLConnection.getHeaderField("Content-encoding")
					.trim().toLowerCase(Locale.ENGLISH)
					.equals("gzip")) {
				// GZIPInputStream reads the gzip header when it is built, so a bad header fails
				// here as an IOException.
				inputStream = new GZIPInputStream(
						httpURLConnection.getInputStream()
				);
			} else {
				inputStream = httpURLConnection.getInputStream();
			}

			if (parserListener != null) {
				parserListener.parseJsonResponse(inputStream);
				inputStream = null;
			}
		} catch (SocketTimeoutException ste) {
			CustomLogHandler.printErrorlog(ste);
			throw new CustomException(
					Constants.UNABLE_TO_CONNECT_SERVER,
					ExceptionConstants.CUSTOM_ERROR_CODE,
					ste
			);
		} catch (IOException ioException) {
			CustomLogHandler.printErrorlog(ioException);
			throw new CustomException(
					Constants.UNABLE_TO_CONNECT_SERVER,
					ExceptionConstants.CUSTOM_ERROR_CODE,
					ioException
			);
		}
		return inputStream;
	}

	/**
	 * Closes the response stream and disconnects the shared connection; if closing throws, the
	 * field is not cleared before the CustomException is raised.
	 */
	public synchronized static void closeConnection() throws CustomException {
		try {
			if (httpURLConnection != null) {
				httpURLConnection.getInputStream().close();
				httpURLConnection.disconnect();
			}
			httpURLConnection = null;
		} catch (IOException ioException) {
			CustomLogHandler.printErrorlog(ioException);
			throw new CustomException(logTag
					+ " Error in close() function of httpConnection",
					ioException
			);
		}
	}

	/**
	 * Instance method over the static map, so every instance sees the same cookies.
	 */
	public String getCookieValue(String key) {
		return cookieList.get(key);
	}

	/**
	 * Returns the shared map itself, so changes made by the caller affect the cookies sent on
	 * later requests.
	 */
	public HashMap<String, String> getCookieList() {
		return cookieList;
	}

	/**
	 * Joins entries as name=value each followed by a semicolon, so a=1 and b=2 give "a=1;b=2;" in
	 * the map's iteration order.
	 */
	private static String buildCookieHeader() {
		StringBuffer buffer = new StringBuffer();

		Set<Map.Entry<String, String>> cookieSet = cookieList.entrySet();
		Iterator<Map.Entry<String, String>> iterator = cookieSet.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			buffer.append(entry.getKey());
			buffer.append("=");
			buffer.append(entry.getValue());
			buffer.append(";");
		}

		return buffer.toString();
	}
}
