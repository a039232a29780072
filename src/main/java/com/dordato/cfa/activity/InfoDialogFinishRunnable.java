package com.dordato.cfa.activity;

import com.dordato.cfa.common.DialogActivity;

public final class InfoDialogFinishRunnable implements Runnable {
  private final String message;
  final InfoActivity infoActivity_;

  public InfoDialogFinishRunnable(InfoActivity infoActivity_, String message) {
    this.infoActivity_ = infoActivity_;
    this.message = message;
  }

  /**
   * The progress dialog is closed first, and the views are refreshed after the message is shown.
   */
  public final void run() {
    DialogActivity.dismissProgressDialog();
    DialogActivity.showNativeDialog(this.infoActivity_, this.message, 1);
    InfoActivity.refreshStorageInfo(infoActivity_);
  }
}
