package com.dordato.cfa.activity;

import android.view.View;

/**
 * Button handler that shares through InfoActivity's free SMS path.
 */
public final class ShareFreeSmsClickListener implements View.OnClickListener {
  final InfoActivity infoActivity_;

  public ShareFreeSmsClickListener(InfoActivity infoActivity_) {
    this.infoActivity_ = infoActivity_;
  }

  public final void onClick(View v) {
    InfoActivity.shareViaFreeSMS(infoActivity_);
  }
}
