/*
 * Dialog click listener that ignores every click, whichever button or item was pressed.
 */
package com.dordato.cfa.common;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements
		DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
