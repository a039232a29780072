/*
 * A no-op dialog button handler for MainActivity; pressing the button only dismisses the dialog.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public EmptyDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Do nothing for empty alert dialog
	}

}
