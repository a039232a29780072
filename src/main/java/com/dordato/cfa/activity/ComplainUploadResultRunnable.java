/*
 * Reports the result of a complaint upload in a dialog. A non-null message counts as success: the
 * activity's upload record is marked uploaded and saved through its upload DAO, the uploaded count
 * is raised, the form is reset, and the new count is shown. Otherwise the current count text is
 * shown with either the exception's error message or a localized upload error string on the next
 * line. Any exception raised while doing this is logged, not thrown.
 */
package com.dordato.cfa.activity;

import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.db.DBConstant;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;

public final class ComplainUploadResultRunnable implements Runnable {
  private final CustomException exception;
  final ComplainActivity activity;
  private final String message;

  public ComplainUploadResultRunnable(ComplainActivity activity, String message, CustomException exception) {
    this.activity = activity;
    this.message = message;
    this.exception = exception;
  }

  public final void run() {
    try {
      try {
        // A failure to dismiss is logged and ignored, so the result dialog is still shown.
        DialogActivity.dismissProgressDialog();
      } catch (Exception e) {
        CustomLogHandler.printErrorlog(e);
      }

      String msg;

      if(this.message != null) {
        // UPLOAD_STATUS_UPLOADED marks a row as uploaded; DeleteUploadClickListener removes rows
        // with this value.
        ComplainActivity.getUploadVoFor(activity).setUploadStatus(DBConstant.UPLOAD_STATUS_UPLOADED);

        try {
          // A failed insert is only logged; the count below is still raised and the form still
          // reset.
          ComplainActivity.getUploadDao(activity).insertUploadData(ComplainActivity.getUploadVoFor(activity));
        } catch (CustomException e) {
          CustomLogHandler.printErrorlog(e);
        }

        // Example: with a count of 3 the count becomes 4, and the dialog text is built with "4".
        ComplainActivity.setUploadedCount(activity, ComplainActivity.getUploadedCount(activity) + 1);
        ComplainActivity.resetForm(activity);
        msg = activity.getString(R.string.upload_success, String.valueOf(ComplainActivity.getUploadedCount(activity)));
        // The English text is built first and replaced when the Gujarati preference is true; that
        // preference defaults to false.
        if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)) {
          msg = activity.getString(R.string.gj_upload_success, String.valueOf(ComplainActivity.getUploadedCount(activity)));
        }

        DialogActivity.showNativeDialog(activity, msg, 1);
      } else if(exception != null) {
        // The count is not changed on this path; the exception's error message follows the count
        // text after a newline.
        msg = activity.getString(R.string.upload_success, String.valueOf(ComplainActivity.getUploadedCount(activity)));
        if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)) {
          msg = activity.getString(R.string.gj_upload_success, String.valueOf(ComplainActivity.getUploadedCount(activity)));
        }

        DialogActivity.showNativeDialog(activity, msg + "\n" + exception.getErrorMessage(), 1);
      } else {
        msg = activity.getString(R.string.upload_success, String.valueOf(ComplainActivity.getUploadedCount(activity)));
        if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)) {
          msg = activity.getString(R.string.gj_upload_success, String.valueOf(ComplainActivity.getUploadedCount(activity)));
        }

        DialogActivity.showNativeDialog(activity, msg + "\n" + CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.upload_error), 1);
      }
    } catch (Exception e) {
      CustomLogHandler.printErrorlog(e);
    }

  }
}
