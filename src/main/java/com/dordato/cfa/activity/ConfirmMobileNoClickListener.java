/*
 * Positive-button handler for the mobile number confirmation dialog built by
 * MobileNumberSubmitListener; it reaches the activity through that parent listener and calls
 * registerMobileNo.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

final class ConfirmMobileNoClickListener implements DialogInterface.OnClickListener {
	final MobileNumberSubmitListener parent;
	ConfirmMobileNoClickListener(MobileNumberSubmitListener mobileNumberSubmitListener) {
		this.parent=mobileNumberSubmitListener;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.registerMobileNo();
	}
}
