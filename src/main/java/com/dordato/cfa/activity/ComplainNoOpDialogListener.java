/*
 * Dialog click listener whose onClick ignores every button; it only keeps a reference to its
 * ComplainActivity.
 */
package com.dordato.cfa.activity;

import android.content.DialogInterface;

public final class ComplainNoOpDialogListener implements DialogInterface.OnClickListener {
  final ComplainActivity activity;

  public ComplainNoOpDialogListener(ComplainActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
  }
}
