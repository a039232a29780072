package com.dordato.cfa.activity;

import android.view.View;

/**
 * Click handler that forwards each click to InfoActivity.shareViaOthers for the InfoActivity it
 * was constructed with.
 */
public final class ShareOthersClickListener implements View.OnClickListener {
  final InfoActivity activity;

  public ShareOthersClickListener(InfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    InfoActivity.shareViaOthers(activity);
  }
}
