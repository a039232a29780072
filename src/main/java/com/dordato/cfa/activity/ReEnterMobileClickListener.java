/*
 * Click handler that sends the user on UserVerificationCodeActivity back to re-enter the mobile
 * number through reEnterMobileNo.
 */
package com.dordato.cfa.activity;

import android.view.View;

public final class ReEnterMobileClickListener implements View.OnClickListener {

	final UserVerificationCodeActivity activity;

	public ReEnterMobileClickListener(UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reEnterMobileNo();
	}

}
