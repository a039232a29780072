/*
 * Dialog click handler with an empty body, so the click triggers no action of its own.
 */
package com.dordato.cfa.common;

import android.content.DialogInterface;

public final class IgnoreDialogClickListener implements
		DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
