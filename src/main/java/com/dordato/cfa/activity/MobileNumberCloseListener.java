/*
 * Close button handler for MobileNumberActivity; it finishes the activity and submits nothing.
 */
package com.dordato.cfa.activity;

import android.view.View;

public final class MobileNumberCloseListener implements View.OnClickListener {

	final MobileNumberActivity activity;

	public MobileNumberCloseListener(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
