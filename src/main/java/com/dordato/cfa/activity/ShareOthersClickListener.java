package com.dordato.cfa.activity;

import android.view.View;

/**
 * Button handler that shares through InfoActivity's other-apps path.
 */
public final class ShareOthersClickListener implements View.OnClickListener {
  final InfoActivity infoActivity_;

  public ShareOthersClickListener(InfoActivity infoActivity_) {
    this.infoActivity_ = infoActivity_;
  }

  public final void onClick(View v) {
    InfoActivity.shareViaOthers(infoActivity_);
  }
}
