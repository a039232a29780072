/*
 * Holds the web service address templates, each filled by String.format through its %s
 * placeholders, plus a success code and a media upload retry count.
 */
package com.dordato.cfa.common;

public class WSConstants
{
	public static final String SUCCESS = "1";

	/**
	 * Takes 18 values in this exact order, from mobile number to date-time; String.format inserts
	 * them as given, so any URL encoding has to be done before formatting.
	 */
	public static final String UPLOAD_FORM_URL = "http://www.complaints-portal.example/WebService4.asmx/UploadData?mobileNumber=%s&" +
			"firstName=%s&middleName=%s&lastName=%s&gender=%s&complainRelatedToServerId=%s&complainTypeServerId=%s&complainDetails=%s" +
			"&nagarPalikaServerId=%s&WardID=%s&wardNo=%s&complainLocationAddress=%s&problemSinceDays=%s" +
			"&problemSinceMonths=%s&problemSinceYears=%s&latitude=%s&longitude=%s&dateTime=%s";

	public static final String INSERT_MOBILE_NUMBER = "http://www.complaints-portal.example/WebService4.asmx/InsertMobileNumber?" +
			"MobileNumber=%s";

	public static final String INSERT_MEDIA = "http://www.complaints-portal.example/WebService4.asmx/InsertMedia?ComplainID=%s" +
			"&ImageName=%s";

	public static final String DOWNLOAD_FORM_URL = "http://www.complaints-portal.example/WebService4.asmx/GetDownload?IsGujarati=%s";

	public static final String RESEND_SMS = "http://www.complaints-portal.example/webservice4.asmx/ResendSMS?MobileNumber=%s";

	public static final String TELL_A_FRIEND = "http://www.complaints-portal.example/WebService4.asmx/SendAdvertisment?MobileNumnbers=%s";

	/**
	 * Constant to set media uploading Retry Count.
	 */
	public static final int MEDIA_RETRY_COUNT = 3;

}
