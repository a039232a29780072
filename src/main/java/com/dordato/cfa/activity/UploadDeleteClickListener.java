/*
 * Confirms deletion of a saved upload on MainActivity for action 10. It deletes the entry's two
 * photo files and its database row by UploadId, removes the entry from the list, refreshes the
 * adapter and resets the selected position.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

import com.dordato.cfa.io.FileIO;
import com.dordato.cfa.log.CustomLogHandler;

public final class UploadDeleteClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final int action;
	public UploadDeleteClickListener(MainActivity activity,int action) {
		this.activity = activity;
		this.action = action;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (action == 10) {
			// -1 means nothing is selected; UploadOptionsClickListener sets the position before
			// the confirmation dialog opens.
			if (MainActivity.getSelectedPosition(activity) != -1) {

				try {
					FileIO.deleteFile(MainActivity.getUploadList(activity).get(MainActivity.getSelectedPosition(activity)).getFirstPhotoPath());
					FileIO.deleteFile(MainActivity.getUploadList(activity).get(MainActivity.getSelectedPosition(activity)).getSecondPhotoPath());
					MainActivity.getUploadDao(activity).deleteUploadData(new String[] { "UploadId" },new String[] { String.valueOf(MainActivity.getUploadList(activity).get(MainActivity.getSelectedPosition(activity)).getUploadId()) });

				} catch (Throwable e) {
					CustomLogHandler.printErrorlog(e);
				}

				// The list entry is removed even if a delete above threw, because the catch only
				// logs.
				MainActivity.getUploadList(activity).remove(MainActivity.getSelectedPosition(activity));
				activity.setAdapterData();
			}
			MainActivity.setSelectedPosition(activity,-1);
		}
	}
}
