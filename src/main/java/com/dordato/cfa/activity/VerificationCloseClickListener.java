/*
 * Close button handler for UserVerificationCodeActivity; it finishes the activity and leaves the
 * verification screen without checking the code.
 */
package com.dordato.cfa.activity;

import android.view.View;

public final class VerificationCloseClickListener implements
		View.OnClickListener {

	final UserVerificationCodeActivity activity;

	public VerificationCloseClickListener(
			UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
