package com.dordato.cfa.activity;

import android.content.DialogInterface;

import com.dordato.cfa.util.AppSetting;

public final class ComplainClearDataDialogListener implements DialogInterface.OnClickListener {
  private final int action;
  final ComplainActivity activity;

  public ComplainClearDataDialogListener(ComplainActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // Only action 2 does anything. The order matters: data and preferences are cleared before the
    // screen is left.
    if(this.action == 2) {
      ComplainActivity.deleteAllFormData();
      AppSetting.clearSharedPref(activity);
      ComplainActivity.callSuperBackPressed(activity);
    }
  }
}
