package com.dordato.cfa.activity;

import android.view.View;

/**
 * Click handler that forwards each click to InfoActivity.shareViaFreeSMS for the InfoActivity it
 * was constructed with.
 */
public final class ShareFreeSmsClickListener implements View.OnClickListener {
  final InfoActivity activity;

  public ShareFreeSmsClickListener(InfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    InfoActivity.shareViaFreeSMS(activity);
  }
}
