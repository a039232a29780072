/*
 * Negative-button handler for the mobile number confirmation dialog; it does nothing, so pressing
 * No only closes the dialog and nothing is registered.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

final class CancelMobileNoClickListener implements DialogInterface.OnClickListener {
	final MobileNumberSubmitListener parent;
	CancelMobileNoClickListener(MobileNumberSubmitListener mobileNumberSubmitListener) {
		this.parent=mobileNumberSubmitListener;
		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) { }
}
