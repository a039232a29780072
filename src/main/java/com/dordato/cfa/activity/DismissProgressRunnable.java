/*
 * Runnable that only dismisses the shared progress dialog; run never reads the InfoActivity it
 * holds.
 */
package com.dordato.cfa.activity;

import com.dordato.cfa.common.DialogActivity;

public final class DismissProgressRunnable implements Runnable {
  final InfoActivity activity;

  public DismissProgressRunnable(InfoActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    DialogActivity.dismissProgressDialog();
  }
}
