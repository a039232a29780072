/*
 * Sends a choice made in a ComplainActivity dialog list to one of two InfoActivity share paths.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

public final class ComplainShareDialogListener implements DialogInterface.OnClickListener {
  final ComplainActivity activity;

  public ComplainShareDialogListener(ComplainActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // Index 0 shares by free SMS and index 1 by other apps; any other index does nothing.
    if(which == 0) {
      InfoActivity.shareViaFreeSMS(activity);
    } else if(which == 1) {
      InfoActivity.shareViaOthers(activity);
    }

  }
}
