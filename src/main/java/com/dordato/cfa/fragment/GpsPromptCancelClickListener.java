/*
 * Negative-button handler for the GPS-disabled prompt built by ComplainLocationClickListener;
 * choosing it runs no app code, and the dialog just closes.
 */
package com.dordato.cfa.fragment;

import android.content.DialogInterface;

final class GpsPromptCancelClickListener implements
		DialogInterface.OnClickListener {
	/**
	 * Stored by the constructor but never read by onClick.
	 */
	final ComplainLocationClickListener parent;

	GpsPromptCancelClickListener(ComplainLocationClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Empty handler; cancelling leaves the location button untouched.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
