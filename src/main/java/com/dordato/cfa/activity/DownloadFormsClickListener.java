package com.dordato.cfa.activity;

import android.view.View;

/**
 * Starts the form download from InfoActivity, always with mode 2.
 */
public final class DownloadFormsClickListener implements View.OnClickListener {
  final InfoActivity infoActivity_;

  public DownloadFormsClickListener(InfoActivity infoActivity_) {
    this.infoActivity_ = infoActivity_;
  }

  public final void onClick(View v) {
    InfoActivity.downloadForms(infoActivity_, 2);
  }
}
