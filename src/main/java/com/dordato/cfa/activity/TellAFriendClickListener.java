/*
 * Send button handler that posts the entered contacts through
 * TellAFriendActivity.postAllContactsData.
 */
package com.dordato.cfa.activity;

import android.view.View;

public final class TellAFriendClickListener implements View.OnClickListener {

	final TellAFriendActivity activity;

	public TellAFriendClickListener(TellAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TellAFriendActivity.postAllContactsData(activity);
	}

}
