/*
 * Turns an UploadVo, or an image name with a complaint id, into a web-service request. It fills a
 * URL template with URL-encoded values and splits it at the first '?' into the endpoint and the
 * query text, logging both. Selections that cannot be mapped fall back to defaults: ward "0",
 * complaint type "0", gender -1. Index 0 of each returned array is the URL and index 1 is the post
 * data.
 */
package com.dordato.cfa.util;

import android.content.Context;

import com.dordato.cfa.R;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.UploadVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class WSUtil {
	/**
	 * Log tag for the debug output of both builders.
	 */
	public static final String TAG = WSUtil.class.getSimpleName();
	
	public static String[] getWebServiceUrl(UploadVo vo, Context context) {
		String latitude = "";
		String longitude = "";
		// Sent when the ward is empty or equals the localized "do not know" choice.
		String wardNumber = "0";

		if ((vo.getWardNo() != null && vo.getWardNo().toString().length() > 0)
				&& !(vo.getWardNo().toString()
						.equalsIgnoreCase(CommonUtil
								.getStringValueBasedOnLangSelected(context,
										R.string.do_not_know)))) {
			wardNumber = vo.getWardNo();
		}
		if (vo.getGPSLocation() != null && vo.getGPSLocation().trim().length() > 0) {
			// Expects "latitude,longitude". Index 1 needs at least one comma in the stored text.
			String locationArray[] = vo.getGPSLocation().split(",");// As first index has Latitude and Second index has Longitude
			latitude = locationArray[0];
			longitude = locationArray[1];
		}

		// Maps the gender label to 0, 1 or 2 by checking the two label sets from the household and
		// register screens. It stays -1 if none match. getGender() must be non-null here because
		// it is dereferenced directly.
		int gender = -1;

		if (vo.getGender().equalsIgnoreCase(
				context.getString(R.string.add_household_radio_chahalaLabel))
				|| vo.getGender()
						.equalsIgnoreCase(
								context.getString(R.string.register_chahalaLabel))) {
			gender = 0;
		}
		if (vo.getGender().equalsIgnoreCase(
				context.getString(R.string.add_household_radio_chahaniLabel))
				|| vo.getGender()
						.equalsIgnoreCase(
								context.getString(R.string.register_chahaniLabel))) {
			gender = 1;
		}
		if (vo.getGender().equalsIgnoreCase(
				context.getString(R.string.add_household_radio_anayaLabel))
				|| vo.getGender()
						.equalsIgnoreCase(
								context.getString(R.string.register_anyaLabel))) {
			gender = 2;
		}
		// An absent complaint type is sent as "0".
		String complainTypeServerId = "0";
		if(vo.getComplainTypeServerId()!=null && vo.getComplainTypeServerId().length()>0)
			complainTypeServerId = vo.getComplainTypeServerId();
		
		// Every %s slot takes an encodeParam result except gender, which is an int, and WardID,
		// which is the literal "0". The ward value goes in wardNo. The three problem-since fields
		// first pass through CommonUtil.getDigitFromDelimeterSeparatedString with a space
		// delimiter.
		String webServiceUrl = String.format(
				Locale.ENGLISH,
				"http://www.civic-portal.example/WebService4.asmx/UploadData?mobileNumber=%s"
						+ "&firstName=%s"
						+ "&middleName=%s"
						+ "&lastName=%s"
						+ "&gender=%s"
						+ "&complainRelatedToServerId=%s"
						+ "&complainTypeServerId=%s"
						+ "&complainDetails=%s"
						+ "&nagarPalikaServerId=%s"
						+ "&WardID=%s"
						+ "&wardNo=%s"
						+ "&complainLocationAddress=%s"
						+ "&problemSinceDays=%s"
						+ "&problemSinceMonths=%s"
						+ "&problemSinceYears=%s"
						+ "&latitude=%s"
						+ "&longitude=%s"
						+ "&dateTime=%s", encodeParam(vo.getMobileNo()), encodeParam(vo.getFirstName()),
				encodeParam(vo.getMiddleName()), encodeParam(vo.getLastName()), gender,
				encodeParam(vo.getComplainRelatedToServerId()), encodeParam(complainTypeServerId),
				encodeParam(vo.getComplainDetails()), encodeParam(vo.getNagarPalikaServerId()),
				encodeParam(wardNumber), "0", encodeParam(vo.getComplainLocationAddress()),
				encodeParam(CommonUtil.getDigitFromDelimeterSeparatedString(
						vo.getProblemSinceDays(), " ")),
				encodeParam(CommonUtil.getDigitFromDelimeterSeparatedString(
						vo.getProblemSinceMonths(), " ")),
				encodeParam(CommonUtil.getDigitFromDelimeterSeparatedString(
						vo.getProblemSinceYears(), " ")), encodeParam(latitude), encodeParam(longitude),
				encodeParam(vo.getDateTime()));
		
		
		// Limit 2 splits only at the first '?'. Encoded values carry "%3F" rather than a literal
		// '?', so the query stays whole.
		String[] urlBeanDataArr  = webServiceUrl.split("[?]", 2);
		CustomLogHandler.printDebuglog(TAG, "====Data Upload Url==="+urlBeanDataArr[0]);
    	CustomLogHandler.printDebuglog(TAG, "====Post Data==="+urlBeanDataArr[1]);
		return urlBeanDataArr;
	}
	/**
	 * Builds the media request the same way. The int complainId is formatted directly, and only
	 * the image name is encoded.
	 */
	public static String[] getMediaUploadWebServiceUrl(String imageName,
			int complainId) {
		String webServiceUrl = String
				.format(Locale.ENGLISH,
						"http://www.civic-portal.example/WebService4.asmx/InsertMedia?ComplainID=%s"
								+ "&ImageName=%s", complainId, encodeParam(imageName));
		// Since imageName is encoded, the only literal '?' is the template's, so this split yields
		// exactly two parts.
		String[] urlBeanDataArr  = webServiceUrl.split("[?]");
		CustomLogHandler.printDebuglog(TAG, "====Media Upload Url==="+urlBeanDataArr[0]);
    	CustomLogHandler.printDebuglog(TAG, "====Post Data==="+urlBeanDataArr[1]);
		return urlBeanDataArr;
	}

	/**
	 * String.valueOf makes a null argument the text "null" before encoding, and URLEncoder turns
	 * spaces into '+'. UTF-8 is a charset every Java platform must support, so the checked
	 * exception is rethrown unchecked.
	 */
	private static String encodeParam(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
