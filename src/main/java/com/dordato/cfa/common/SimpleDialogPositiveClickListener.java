/*
 * Passes a dialog button click on to ISimpleDialogListener as a positive-button event. The request
 * code fixed at construction goes with it so the receiver can tell dialogs apart.
 */
package com.dordato.cfa.common;

import android.content.DialogInterface;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

public final class SimpleDialogPositiveClickListener implements
		DialogInterface.OnClickListener {
	private final ISimpleDialogListener listener;
	private final int requestCode;

	public SimpleDialogPositiveClickListener(ISimpleDialogListener listener,
			int requestCode) {
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		listener.onPositiveButtonClicked(requestCode);
	}
}
