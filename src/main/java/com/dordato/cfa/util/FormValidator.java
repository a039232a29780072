/*
 * Checks a filled-in UploadVo field by field and builds one localized error string. Each failed
 * check appends a bullet and a message chosen through CommonUtil for the selected language. If
 * anything failed, a header and another bullet go in front. An empty result means every check
 * passed. The text is built in a static field that each call resets first.
 */
package com.dordato.cfa.util;

import android.content.Context;

import com.dordato.cfa.R;
import com.dordato.cfa.vo.UploadVo;

public class FormValidator {
	
	/**
	 * Working buffer for the message. It is static, so its value is overwritten by every call;
	 * callers should use the return value.
	 */
	private static String errorMessage="";
	
	public static String validateForm(UploadVo uploadData, Context context){
		errorMessage = "";
		// Gender counts as missing when null, empty, or still equal to the placeholder prompt text
		// (compared case-insensitively).
		if(uploadData.getGender() == null || 
				(uploadData.getGender()!=null && uploadData.getGender().equalsIgnoreCase(context.getString(R.string.select_gender)))
				|| (uploadData.getGender()!=null && uploadData.getGender().length()<=0)){
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.select_compl) ;
		}
		// Because || short-circuits, the placeholder comparison on the second line runs only when
		// the id is non-null and non-empty.
		if(uploadData.getComplainRelatedToServerId() ==  null || (uploadData.getComplainRelatedToServerId()!= null &&  uploadData.getComplainRelatedToServerId().length() <= 0) 
				|| uploadData.getComplainRelatedToServerId().equalsIgnoreCase(context.getString(R.string.select_compl_related_to_to_fill)))   {
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.select_compl_related_to) ;
		}
		
		// Compared against the same placeholder resource as the complaint-category check above.
		if(uploadData.getNagarPalikaServerId() ==  null ||(uploadData.getNagarPalikaServerId()!= null &&  uploadData.getNagarPalikaServerId().length() <= 0)
				|| uploadData.getNagarPalikaServerId().equalsIgnoreCase(context.getString(R.string.select_compl_related_to_to_fill))) {
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.select_nagarpalika);
		}
		
		// Days, months and years are checked separately against the shared "select" placeholder,
		// so each unset one adds its own message.
		if(uploadData.getProblemSinceDays() ==  null || (uploadData.getProblemSinceDays()!=null  && uploadData.getProblemSinceDays().equalsIgnoreCase(context.getString(R.string.select)))
				|| (uploadData.getProblemSinceDays()!=null  && uploadData.getProblemSinceDays().length() <= 0)) {
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.problem_days_cannot_be_empty);
		}
		
		if(uploadData.getProblemSinceMonths() ==  null || (uploadData.getProblemSinceMonths()!=null && uploadData.getProblemSinceMonths().equalsIgnoreCase(context.getString(R.string.select)))
				|| (uploadData.getProblemSinceMonths()!=null && uploadData.getProblemSinceMonths().length() <= 0)) {
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.problem_months_cannot_be_empty);
		}
		
		if(uploadData.getProblemSinceYears() ==  null || (uploadData.getProblemSinceYears()!=null && uploadData.getProblemSinceYears().equalsIgnoreCase(context.getString(R.string.select)))
				|| (uploadData.getProblemSinceYears()!=null &&  uploadData.getProblemSinceYears().length() <= 0)) {
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.problem_years_cannot_be_empty);
		}
		
		// The address is only tested for null or zero length; text made only of spaces passes.
		if(uploadData.getComplainLocationAddress() ==  null || (uploadData.getComplainLocationAddress()!=null && uploadData.getComplainLocationAddress().length() <= 0)) {
			errorMessage = errorMessage + context.getString(R.string.bullet_point)+  CommonUtil.getStringValueBasedOnLangSelected(context, R.string.complain_location_address_cannot_be_empty);
		}
		
		// Fails only when both photo paths are missing, so one picture is enough.
		if((uploadData.getFirstPhotoPath() ==  null || uploadData.getFirstPhotoPath().length() <= 0)
				&& (uploadData.getSecondPhotoPath() ==  null || uploadData.getSecondPhotoPath().length() <= 0)) {
			errorMessage = errorMessage + context.getString(R.string.bullet_point) + CommonUtil.getStringValueBasedOnLangSelected(context, R.string.capture_at_least_1_picture);
		}
		
		// Example: if gender and address fail, the result is the header, a bullet, then "bullet +
		// gender message + bullet + address message", because the accumulated text already starts
		// with a bullet.
		if(errorMessage!=null && errorMessage.length() > 0){
			errorMessage = CommonUtil.getStringValueBasedOnLangSelected(context, R.string.alert_message_error) +  context.getString(R.string.bullet_point) + errorMessage;
		}
		return errorMessage;
	}

}
