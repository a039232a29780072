/*
 * Closes the progress dialog, shows the stored message in a dialog on the InfoActivity, then
 * refreshes that activity's storage information.
 */
package com.dordato.cfa.activity;

import com.dordato.cfa.common.DialogActivity;

public final class InfoDialogFinishRunnable implements Runnable {
  private final String message;
  final InfoActivity activity;

  public InfoDialogFinishRunnable(InfoActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  public final void run() {
    DialogActivity.dismissProgressDialog();
    DialogActivity.showNativeDialog(this.activity, this.message, 1);
    InfoActivity.refreshStorageInfo(activity);
  }
}
