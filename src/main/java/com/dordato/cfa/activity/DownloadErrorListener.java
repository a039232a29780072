/*
 * Volley error callback for a download: it closes the progress dialog, shows the error, then logs
 * it.
 */
package com.dordato.cfa.activity;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.log.CustomLogHandler;

public final class DownloadErrorListener implements Response.ErrorListener {
  private final Context context;

  public DownloadErrorListener(Context context) {
    this.context = context;
  }

  public final void onErrorResponse(VolleyError error) {
    DialogActivity.dismissProgressDialog();
    // Falls back to the error's toString when it has no message, so the dialog never gets null
    // text.
    if(error.getMessage() == null) {
      DialogActivity.showNativeDialog(context, error.toString(), 1);
    } else {
      DialogActivity.showNativeDialog(context, error.getMessage(), 1);
    }

    CustomLogHandler.printErrorlog(error);
  }
}
