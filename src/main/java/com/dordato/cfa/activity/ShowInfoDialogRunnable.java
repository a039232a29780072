/*
 * Posted by DataSyncRunnable when the reply status is not success. It closes the progress dialog
 * and shows InfoActivity's sync message, which then holds the server's message.
 */
package com.dordato.cfa.activity;

import android.content.Context;

import com.dordato.cfa.common.DialogActivity;

final class ShowInfoDialogRunnable implements Runnable {
  final DataSyncRunnable dataSync;
  private final Context context;

  ShowInfoDialogRunnable(DataSyncRunnable dataSync, Context context) {
    this.dataSync = dataSync;
    this.context = context;
  }

  public final void run() {
    DialogActivity.dismissProgressDialog();
    DialogActivity.showNativeDialog(context, InfoActivity.getSyncMessage(), 1);
  }
}
