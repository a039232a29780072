/*
 * Opens the system location-source settings screen. It starts the screen from the context held by
 * the given UserLocation.
 */
package com.dordato.cfa.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class UserLocationSettingsClickListener implements
		DialogInterface.OnClickListener {
	final UserLocation location;

	public UserLocationSettingsClickListener(UserLocation location) {
		this.location = location;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		((Activity) UserLocation.getContext(location)).startActivity(i);
	}
}
