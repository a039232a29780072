/*
 * Applies the result of one upload step to MainActivity. A non-null message counts the record as
 * uploaded, refreshes the list and starts the next record from the given position. A null message
 * ends the run with a dialog that gives the uploaded count plus either the exception's error
 * message or a generic upload error.
 */
package com.dordato.cfa.activity;

import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;

public final class UploadResultRunnable implements Runnable {
	final MainActivity activity;
	private final String message;
	private final int position;
	private final CustomException exception;
	public UploadResultRunnable(MainActivity activity,String message,int position,CustomException exception) {
		this.activity = activity;
		this.message = message;
		this.position = position;
		this.exception = exception;
	}
	@Override
	public final void run() {

		try {
			try {
				// Dismissing has its own guard, so a failure there is only logged and the result
				// is still applied.
				DialogActivity.dismissProgressDialog();
			} catch (Exception e) {
				CustomLogHandler.printErrorlog(e);
			}
			if (message != null) {
				MainActivity.setUploadedCount(activity, MainActivity.getUploadedCount(activity) + 1);
				activity.setAdapterData();
				MainActivity.uploadNextRecord(activity, position);

			} else {
				if (exception != null) {

					// The count goes into the success string, in Gujarati when that flag is set.
					// For example, 3 uploads before a failure give the success text for 3, then
					// the error on a new line.
					String msg = activity.getString(R.string.upload_success,String.valueOf(MainActivity.getUploadedCount(activity)));
					if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)){
						msg= activity.getString(R.string.gj_upload_success,String.valueOf(MainActivity.getUploadedCount(activity)));
					}

					DialogActivity.showNativeDialog(activity, msg+"\n"+exception.getErrorMessage(),1);
				} else {
					String msg = activity.getString(R.string.upload_success,String.valueOf(MainActivity.getUploadedCount(activity)));
					if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)){
						msg= activity.getString(R.string.gj_upload_success,String.valueOf(MainActivity.getUploadedCount(activity)));
					}


					DialogActivity.showNativeDialog(activity, msg+"\n"+CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.upload_error),1);
				}

			}
		} catch (Exception e) {
			CustomLogHandler.printErrorlog(e);
		}

	}
}
