/*
 * Handles the option chosen for an upload row. Item 0 opens ComplainActivity in edit mode for that
 * upload's id. Item 1 stores the row and asks to confirm deletion with action 10.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.dordato.cfa.R;
import com.dordato.cfa.util.CommonUtil;

public final class UploadOptionsClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final int position;
	public UploadOptionsClickListener(MainActivity activity,int position) {
		this.activity = activity;
		this.position=position;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(activity, ComplainActivity.class);
			intent.putExtra("UploadId", MainActivity.getUploadList(activity).get(position).getUploadId());
			intent.putExtra("IsEdit", true);
			activity.startActivityForResult(intent,1);
		} else if (which == 1) {

			// The position is stored before the dialog opens because UploadDeleteClickListener
			// reads it back when the user confirms.
			MainActivity.setSelectedPosition(activity, position);
			activity.showConfirmationDialog(10,CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.delete_confirmation));
		}
	}
}
