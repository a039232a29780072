package com.dordato.cfa.activity;

import android.content.DialogInterface;

public final class ComplainRetryDialogListener implements DialogInterface.OnClickListener {
  private final int action;
  final ComplainActivity complainActivity_;

  public ComplainRetryDialogListener(ComplainActivity complainActivity_, int action) {
    this.complainActivity_ = complainActivity_;
    this.action = action;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // Only action 2 refreshes the screen. Any other action value makes the click do nothing.
    if(this.action == 2) {
      ComplainActivity.callSuperBackPressed(complainActivity_);
    }
  }
}
