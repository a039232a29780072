/*
 * Deletes image files that no upload record refers to, as a Runnable. It lists the images
 * directory and asks UploadDao, once per file, whether any record names that path as its first or
 * second photo. When the loop ends, it reports a localized done or failed message to the listener.
 */
package com.dordato.cfa.dao;

import android.content.Context;

import com.dordato.cfa.R;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.common.DeleteUnusedMediaListener;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.CommonUtil;

import java.io.File;

public final class DeleteUnusedMediaTask implements Runnable {
	final UploadDao dao;
	private final DeleteUnusedMediaListener listener;
	private final Context context;

	public DeleteUnusedMediaTask(UploadDao dao,
			DeleteUnusedMediaListener listener, Context context) {
		this.dao = dao;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void run() {
		File file = new File(Constants.IMAGES_DIRECTORY_PATH);
		// A missing folder holds nothing to delete; one that cannot be listed reports the failure.
		String[] fileNames = file.list();
		// Example: if the directory does not exist, list() returns null and exists() is false, so
		// status is true and the done message is sent. If the directory exists but list() still
		// returns null, status is false.
		boolean status = fileNames != null || !file.exists();
		for (String fileName : fileNames != null ? fileNames : new String[0]) {
			String filePath = file.getAbsolutePath() + File.separator + fileName;
			CustomLogHandler.printDebuglog(UploadDao.getTag(), "==File=="
					+ filePath);
			try {
				// Delete the image only when no upload record references it
				if (dao.getUploadData(null,
						new String[] { "FirstPhotoPath", "SecondPhotoPath" },
						new String[] { filePath, filePath }, null, null, null,
						"OR").size() == 0) {
					// The delete result is only logged. A file that fails to delete does not
					// change status.
					boolean deleted = new File(filePath).delete();
					CustomLogHandler.printDebuglog(UploadDao.getTag(),
							"===Deleted==" + filePath + " " + deleted);
				}
			} catch (CustomException e) {
				CustomLogHandler.printErrorlog(e);
				// A failed lookup marks the whole run as failed, but the loop continues with the
				// other files.
				status = false;
			}
		}
		if (status) {
			listener.onDeletionCompleted(CommonUtil
					.getStringValueBasedOnLangSelected(context, R.string.media_cleanup_done));
		} else {
			listener.onDeletionCompleted(CommonUtil
					.getStringValueBasedOnLangSelected(context, R.string.media_cleanup_failed));
		}

	}

}
