/*
 * Handles the add-contact button. It adds a contact through TellAFriendActivity unless five are
 * already counted; in that case it adds nothing and shows a warning toast in the selected
 * language.
 */
package com.dordato.cfa.activity;

import android.view.View;

import com.dordato.cfa.R;
import com.dordato.cfa.customviews.CustomToast;
import com.dordato.cfa.util.AppSetting;

public final class AddContactClickListener implements View.OnClickListener {

	final TellAFriendActivity activity;

	public AddContactClickListener(TellAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The limit uses the activity's contact counter, so a count of 5 or more blocks adding.
		if (TellAFriendActivity.getContactCount(activity) >= 5) {
			if (AppSetting.getBooleanSharedPref(activity,"IsGujaratiLangSelected", false)) {
				new CustomToast(activity, R.drawable.ic_action_warning,activity.getString(R.string.max_contacts_message_guj,String.valueOf(5))).show();
			} else {
				new CustomToast(activity, R.drawable.ic_action_warning,activity.getString(R.string.max_contacts_message,String.valueOf(5))).show();
			}
		} else {

			TellAFriendActivity.addContact(activity);

		}
	}

}
