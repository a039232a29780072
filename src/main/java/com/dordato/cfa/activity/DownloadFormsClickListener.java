/*
 * Click handler that asks InfoActivity to download forms, always passing mode 2 and the activity
 * it was built with.
 */
package com.dordato.cfa.activity;

import android.view.View;

public final class DownloadFormsClickListener implements View.OnClickListener {
  final InfoActivity activity;

  public DownloadFormsClickListener(InfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    InfoActivity.downloadForms(activity, 2);
  }
}
