/*
 * Click handler on UserVerificationCodeActivity that asks for a new verification code through
 * resentVerificationCode.
 */
package com.dordato.cfa.activity;

import android.view.View;

public final class ResendCodeClickListener implements View.OnClickListener {

	final UserVerificationCodeActivity activity;

	public ResendCodeClickListener(UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.resentVerificationCode();
	}

}
