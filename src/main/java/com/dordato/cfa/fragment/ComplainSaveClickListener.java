/*
 * Save button handler. It stores the user's preference values first, then asks the complaint
 * activity to save the record in the local database.
 */
package com.dordato.cfa.fragment;

import android.view.View;

public final class ComplainSaveClickListener implements View.OnClickListener {
	final ComplainFragment fragment;

	public ComplainSaveClickListener(ComplainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ComplainFragment.saveUserPreferences(fragment);
		ComplainFragment.getComplainActivity(fragment).saveRecordInDatabase();
	}
}
