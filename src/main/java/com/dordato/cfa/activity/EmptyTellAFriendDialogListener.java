/*
 * A no-op dialog button handler for TellAFriendActivity; pressing the button only dismisses the
 * dialog and has no other effect.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

public final class EmptyTellAFriendDialogListener implements DialogInterface.OnClickListener {

	final TellAFriendActivity activity;

	public EmptyTellAFriendDialogListener(TellAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Do nothing for empty alert dialog
	}

}
