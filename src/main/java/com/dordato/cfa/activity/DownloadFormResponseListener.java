/*
 * Volley success callback that logs the raw reply and passes it, together with the stored context
 * and mode, to InfoActivity.startDataSync.
 */
package com.dordato.cfa.activity;

import android.content.Context;

import com.android.volley.Response;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.log.CustomLogHandler;

public final class DownloadFormResponseListener implements Response.Listener<String> {
  private final int mode;
  private final Context context;

  public DownloadFormResponseListener(Context context, int mode) {
    this.context = context;
    this.mode = mode;
  }

  public final void onResponse(String response) {
    CustomLogHandler.printDebuglog(InfoActivity.getLogTag(), "===Download Form Response===" + response);

    try {
      InfoActivity.startDataSync(response, this.context, this.mode);
    } catch (Exception e) {
      DialogActivity.dismissProgressDialog();
      if(e.getMessage() == null) {
        DialogActivity.showNativeDialog(context, e.toString(), 1);
      } else {
        DialogActivity.showNativeDialog(context, e.getMessage(), 1);
      }
    }

  }
}
