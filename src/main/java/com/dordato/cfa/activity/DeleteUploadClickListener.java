package com.dordato.cfa.activity;

import android.view.View;

import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;

public final class DeleteUploadClickListener implements View.OnClickListener {
  final InfoActivity infoActivity_;

  public DeleteUploadClickListener(InfoActivity infoActivity_) {
    this.infoActivity_ = infoActivity_;
  }

  public final void onClick(View v) {
    try {
      // The DAO is set up again before every delete.
      InfoActivity.initUploadDataDao(infoActivity_);
      // Deletes the rows whose UploadStatus is "2", the value written after a successful upload.
      // Failures are only logged.
      InfoActivity.getUploadDao(infoActivity_).deleteUploadData(new String[]{"UploadStatus"}, new String[]{String.valueOf(2)});
      InfoActivity.markMediaCleared(infoActivity_);
      InfoActivity.refreshStorageInfo(infoActivity_);
    } catch (CustomException e) {
      CustomLogHandler.printErrorlog(e);
    }

  }
}
