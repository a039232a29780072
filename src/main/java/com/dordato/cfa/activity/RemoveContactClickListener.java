/*
 * Remove button handler on a contact row. It stores the clicked view as the selected contact, then
 * asks for confirmation with request code 300, the code RemoveContactConfirmListener acts on.
 */
package com.dordato.cfa.activity;

import android.view.View;

import com.dordato.cfa.R;
import com.dordato.cfa.util.CommonUtil;

public final class RemoveContactClickListener implements View.OnClickListener {
	
	final TellAFriendActivity activity;
	
	public RemoveContactClickListener(TellAFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		TellAFriendActivity.setSelectedContactView(activity,v);
		activity.showConfirmationDialog(300,CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.delete_confirmation));
	}
	
}
