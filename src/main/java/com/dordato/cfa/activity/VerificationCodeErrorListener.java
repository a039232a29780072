/*
 * Handles a failed verification-code request. It hides the progress dialog, shows the generic
 * network or server error text from CommonUtil, and logs the error.
 */
package com.dordato.cfa.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.CommonUtil;

public final class VerificationCodeErrorListener implements
		Response.ErrorListener {
	final UserVerificationCodeActivity activity;

	public VerificationCodeErrorListener(UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Dismissing first keeps the progress dialog from staying over the error dialog.
		DialogActivity.dismissProgressDialog();
		DialogActivity.showNativeDialog(activity,
				CommonUtil.InternetServerError(activity), 1);
		CustomLogHandler.printErrorlog(error);
	}
}
