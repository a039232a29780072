/*
 * Dialog button handler that opens the system location-source settings screen. It reaches the
 * activity through the fragment held by its parent click listener.
 */
package com.dordato.cfa.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class GpsPromptSettingsClickListener implements
		DialogInterface.OnClickListener {
	final ComplainLocationClickListener parent;

	GpsPromptSettingsClickListener(ComplainLocationClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Calls getActivity() when the button is clicked, so the fragment must still be attached
		// at that time.
		parent.fragment.getActivity().startActivity(i);
	}
}
