/*
 * Sync button handler. It stores the user's preference values first, then asks the complaint
 * activity to send the form to the server.
 */
package com.dordato.cfa.fragment;

import android.view.View;

public final class ComplainSyncClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainSyncClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ComplainFragment.saveUserPreferences(fragment);
		ComplainFragment.getComplainActivity(fragment).syncFormOnServer();
	}
}
