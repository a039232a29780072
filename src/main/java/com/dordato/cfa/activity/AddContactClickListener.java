package com.dordato.cfa.activity;

import android.view.View;

import com.dordato.cfa.customviews.CustomToast;
import com.dordato.cfa.util.AppSetting;

public final class AddContactClickListener implements View.OnClickListener {

	final TellAFriendActivity activity;

	public AddContactClickListener(TellAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (TellAFriendActivity.getContactCount(activity) >= 5) {
			if (AppSetting.getBooleanSharedPref(activity,"IsGujaratiLangSelected", false)) {
				new CustomToast(activity, 2130837635,activity.getString(2131165407,String.valueOf(5))).show();
			} else {
				new CustomToast(activity, 2130837635,activity.getString(2131165406,String.valueOf(5))).show();
			}
		} else {

			TellAFriendActivity.addContact(activity);

		}
	}

}
