/*
 * Confirmation handler that removes the selected contact row from TellAFriendActivity; it acts
 * only for request code 300.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.log.CustomLogHandler;

public final class RemoveContactConfirmListener implements DialogInterface.OnClickListener {
	final TellAFriendActivity activity;
	private final int requestCode;
	public RemoveContactConfirmListener(TellAFriendActivity activity,int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (requestCode == 300) {
			// The selected view is the row stored by RemoveContactClickListener, and its phn_num
			// text is the value removed from the contact collection.
			TextView mobNo = (TextView) TellAFriendActivity.getSelectedContactView(activity).findViewById(R.id.phn_num);
			TellAFriendActivity.getAllContacts(activity).remove(mobNo.getText().toString());
			// The row is removed from the layout and the counter decremented, which keeps the
			// count that AddContactClickListener checks against 5 in step with the rows shown.
			TellAFriendActivity.getContactsLayout(activity).removeViewAt(TellAFriendActivity.getContactsLayout(activity).indexOfChild(TellAFriendActivity.getSelectedContactView(activity)));
			TellAFriendActivity.setContactCount(activity,TellAFriendActivity.getContactCount(activity) - 1);
			CustomLogHandler.printDebuglog(TellAFriendActivity.getLogTag(),"=====All Contacts===="+ TellAFriendActivity.getAllContacts(activity));
		} 
	}
}
