/*
 * Dialog click handler built with a UserLocation. Its click body is empty, so a click starts no
 * action.
 */
package com.dordato.cfa.common;

import android.content.DialogInterface;

public final class UserLocationDismissClickListener implements
		DialogInterface.OnClickListener {
	final UserLocation location;

	public UserLocationDismissClickListener(UserLocation location) {
		this.location = location;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
