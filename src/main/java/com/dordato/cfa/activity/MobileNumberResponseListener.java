/*
 * Volley success callback for the mobile number request. It closes the progress dialog, clears the
 * activity's error message and parses the JSON body into a BaseVo with Gson. A success status
 * passes the verification code to the activity to store and move on. Any other status is stored as
 * the error message and shown in a dialog.
 */
package com.dordato.cfa.activity;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.common.WSConstants;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.BaseVo;

public final class MobileNumberResponseListener implements Listener<String> {

	final MobileNumberActivity activity;

	public MobileNumberResponseListener(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		DialogActivity.dismissProgressDialog();
		// The response carries the verification code, so its body is not logged
		CustomLogHandler.printDebuglog(MobileNumberActivity.TAG,"===Download Form Response===");
		MobileNumberActivity.setErrorMessage(activity, "");
		try {

			Gson gson = new GsonBuilder().create();
			BaseVo base = gson.fromJson(response,BaseVo.class);

			// Status is compared ignoring case. A null status throws here and is shown by the
			// catch below. A null base, as Gson returns for an empty body, shows nothing.
			if ((base != null) && base.getStatus().equalsIgnoreCase(WSConstants.SUCCESS)) {
				activity.storeVerificationCodeAndRedirectToVerificationScreen(base.getVerificationCode());
			} else if (base != null) {
				MobileNumberActivity.setErrorMessage(activity, base.getMessage());
				DialogActivity.showNativeDialog(activity,MobileNumberActivity.getErrorMessage(activity),1);
			}

		} catch (Exception e) {
			if (e.getMessage() == null) {
				DialogActivity.showNativeDialog(activity,e.toString(),1);
			} else {
				DialogActivity.showNativeDialog(activity,e.getMessage(), 1);
			}

		}
	}

}
