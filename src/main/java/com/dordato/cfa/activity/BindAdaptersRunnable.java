package com.dordato.cfa.activity;

import android.content.Context;

import com.dordato.cfa.common.DialogActivity;

/**
 * Runs on the UI thread after a successful sync.
 */
final class BindAdaptersRunnable implements Runnable {
  final DataSyncRunnable dataSync;
  private final int mode;
  private final Context context;

  BindAdaptersRunnable(DataSyncRunnable dataSync, int mode, Context context) {
    this.dataSync = dataSync;
    this.mode = mode;
    this.context = context;
  }

  public final void run() {
    DialogActivity.dismissProgressDialog();
    // Mode 1 requires context to be a ComplainActivity. Any other mode shows the sync message and
    // marks the form data as changed.
    if(this.mode == 1) {
      ((ComplainActivity)this.context).bindAdapters();
    } else {
      DialogActivity.showNativeDialog(context, InfoActivity.getSyncMessage(), 1);
      InfoActivity.markDataChanged();
    }

  }
}
