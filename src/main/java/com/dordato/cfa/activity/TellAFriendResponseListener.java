/*
 * Volley success callback for the contact post. It closes the progress dialog, logs the raw body,
 * clears the error message and parses the JSON into a BaseVo with Gson. On a success status it
 * toasts the server's message and finishes the activity. Other statuses are stored and shown in a
 * dialog, and parse failures or a null status are shown from the exception.
 */
package com.dordato.cfa.activity;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.common.WSConstants;
import com.dordato.cfa.customviews.CustomToast;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.BaseVo;

public final class TellAFriendResponseListener implements Listener<String> {

	final TellAFriendActivity activity;

	public TellAFriendResponseListener(TellAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		DialogActivity.dismissProgressDialog();

		CustomLogHandler.printDebuglog(TellAFriendActivity.getLogTag(),"===Download Form Response===" + response);
		TellAFriendActivity.setErrorMessage(activity, "");
		try {

			Gson gson = new GsonBuilder().create();
			BaseVo base = gson.fromJson(response, BaseVo.class);
			// A null base, as Gson returns for an empty body, gives no feedback at all.
			if ((base != null) && base.getStatus().equalsIgnoreCase(WSConstants.SUCCESS)) {

				new CustomToast(activity, R.drawable.ic_action_done, base.getMessage()).show();
				activity.finish();

			} else if (base != null) {

				TellAFriendActivity.setErrorMessage(activity, base.getMessage());
				DialogActivity.showNativeDialog(activity,TellAFriendActivity.getErrorMessage(activity),1);
			}

		} catch (Exception e) {
			if (e.getMessage() == null) {
				DialogActivity.showNativeDialog(activity,e.toString(),1);
			} else {
				DialogActivity.showNativeDialog(activity,e.getMessage(),1);
			}

		}
	}

}
