package com.dordato.cfa.activity;

import android.content.DialogInterface;

public final class ComplainExitDialogListener implements DialogInterface.OnClickListener {
  private final int action;
  final ComplainActivity activity;

  public ComplainExitDialogListener(ComplainActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // Only action 2 leaves the screen. Any other action value makes the click do nothing.
    if(this.action == 2) {
      ComplainActivity.callSuperBackPressed(activity);
    }
  }
}
