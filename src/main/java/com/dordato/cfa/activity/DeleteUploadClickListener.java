/*
 * On click, asks the DAO to delete upload rows by passing the UploadStatus column with the
 * uploaded status value, then updates the InfoActivity storage display.
 */
package com.dordato.cfa.activity;

import android.view.View;

import com.dordato.cfa.db.DBConstant;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;

public final class DeleteUploadClickListener implements View.OnClickListener {
  final InfoActivity activity;

  public DeleteUploadClickListener(InfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    try {
      // The DAO is set up before use; a CustomException from the delete skips both refresh calls.
      InfoActivity.initUploadDataDao(activity);
      InfoActivity.getUploadDao(activity).deleteUploadData(new String[]{"UploadStatus"}, new String[]{String.valueOf(DBConstant.UPLOAD_STATUS_UPLOADED)});
      InfoActivity.markMediaCleared(activity);
      InfoActivity.refreshStorageInfo(activity);
    } catch (CustomException e) {
      CustomLogHandler.printErrorlog(e);
    }

  }
}
