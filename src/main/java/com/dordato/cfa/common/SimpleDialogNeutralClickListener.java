/*
 * Passes a dialog button click on to ISimpleDialogListener as a neutral-button event. The request
 * code fixed at construction goes with it so the receiver can tell dialogs apart.
 */
package com.dordato.cfa.common;

import android.content.DialogInterface;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

public final class SimpleDialogNeutralClickListener implements
		DialogInterface.OnClickListener {
	private final ISimpleDialogListener listener;
	private final int requestCode;

	public SimpleDialogNeutralClickListener(ISimpleDialogListener listener,
			int requestCode) {
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		listener.onNeutralButtonClicked(requestCode);
	}

}
