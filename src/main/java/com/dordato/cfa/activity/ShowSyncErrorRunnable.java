/*
 * Posted by DataSyncRunnable when a DAO step throws CustomException. It closes the progress dialog
 * and shows the exception's toString text. run does not read the DataSyncRunnable reference it
 * holds.
 */
package com.dordato.cfa.activity;

import android.content.Context;

import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.exception.CustomException;

final class ShowSyncErrorRunnable implements Runnable {
  final DataSyncRunnable dataSync;
  private final CustomException exception;
  private final Context context;

  ShowSyncErrorRunnable(DataSyncRunnable dataSync, Context context, CustomException exception) {
    this.dataSync = dataSync;
    this.context = context;
    this.exception = exception;
  }

  public final void run() {
    DialogActivity.dismissProgressDialog();
    DialogActivity.showNativeDialog(context, exception.toString(), 1);
  }
}
