/*
 * Runs the follow-up action for a confirmed dialog. The request code picks the action, and the
 * stored context is cast to the activity that owns that action.
 */
package com.dordato.cfa.activity;

import android.content.Context;
import android.content.DialogInterface;

public final class ActivityActionClickListener implements
		DialogInterface.OnClickListener {
	private final int requestCode;
	private final Context context;

	public ActivityActionClickListener(int requestCode, Context context) {
		this.requestCode = requestCode;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Code 2 needs a UserVerificationCodeActivity context and code 200 needs a
		// MobileNumberActivity, or the cast throws. Any other code does nothing.
		if (requestCode == 2) {
			((UserVerificationCodeActivity) context).verifyVerificationCode();
		} else if (requestCode == 200) {
			((MobileNumberActivity) context).registerMobileNo();
		}
	}

}
