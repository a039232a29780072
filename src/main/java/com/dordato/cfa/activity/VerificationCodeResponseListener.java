/*
 * Handles the verification-code response body. It hides the progress dialog, logs the raw text and
 * clears the screen's error message, then parses the body into a BaseVo with Gson. A success
 * status saves the returned code to shared preferences. Any other status shows the server's
 * message.
 */
package com.dordato.cfa.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.common.WSConstants;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.vo.BaseVo;

public final class VerificationCodeResponseListener implements
		Response.Listener<String> {
	final UserVerificationCodeActivity activity;

	public VerificationCodeResponseListener(UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		DialogActivity.dismissProgressDialog();
		CustomLogHandler.printDebuglog(UserVerificationCodeActivity.getLogTag(),
				"===Download Form Response==="
						+ response);
		// The error is cleared before parsing, so a successful response leaves no earlier message
		// on screen.
		UserVerificationCodeActivity.setErrorMessage(activity, "");
		try {
			Gson gson = new GsonBuilder().create();
			BaseVo baseVo = gson.fromJson(response, BaseVo.class);
			// The status check ignores case, so "success" and "SUCCESS" both count.
			if (baseVo != null && baseVo.getStatus().equalsIgnoreCase(WSConstants.SUCCESS)) {
				AppSetting
						.setStringSharedPref(
								activity,
								"VerificationCode",
								String.valueOf(baseVo.getVerificationCode()));
			} else {
				// If parsing yields null, no message is set and no dialog is shown.
				if (baseVo != null) {
					UserVerificationCodeActivity.setErrorMessage(activity,
							baseVo.getMessage());
					DialogActivity.showNativeDialog(activity, baseVo.getMessage(), 1);
				}
			}
		} catch (Exception e) {
			// Some exceptions carry no message, so toString is used to still show the exception
			// class.
			if (e.getMessage() == null) {
				DialogActivity.showNativeDialog(activity, e.toString(), 1);
			} else {
				DialogActivity.showNativeDialog(activity, e.getMessage(), 1);
			}
		}
	}

}
