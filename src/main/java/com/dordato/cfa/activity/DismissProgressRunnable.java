package com.dordato.cfa.activity;

import com.dordato.cfa.common.DialogActivity;

/**
 * Posted runnable whose only job is to close the progress dialog.
 */
public final class DismissProgressRunnable implements Runnable {
  final InfoActivity infoActivity_;

  public DismissProgressRunnable(InfoActivity infoActivity_) {
    this.infoActivity_ = infoActivity_;
  }

  public final void run() {
    DialogActivity.dismissProgressDialog();
  }
}
