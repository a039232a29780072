/*
 * Volley error callback for the mobile number request: it closes the progress dialog, shows the
 * error text in a native dialog and logs the error.
 */
package com.dordato.cfa.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.log.CustomLogHandler;

public final class MobileNumberErrorListener implements ErrorListener {


	final MobileNumberActivity activity;

	public MobileNumberErrorListener(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		DialogActivity.dismissProgressDialog();

		// When the error has no message, the dialog shows toString instead, which at least names
		// the error class.
		if (error.getMessage() == null) {
			DialogActivity.showNativeDialog(activity,error.toString(),1);
		} else {
			DialogActivity.showNativeDialog(activity,error.getMessage(),1);
		}
		CustomLogHandler.printErrorlog(error);

	}

}
