package com.dordato.cfa.activity;

import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;

/**
 * Shows the upload outcome. A non-null message means success; otherwise the exception or a generic
 * error is shown.
 */
public final class ComplainUploadResultRunnable implements Runnable {
  private final CustomException exception;
  final ComplainActivity complainActivity_;
  private final String message;

  public ComplainUploadResultRunnable(ComplainActivity complainActivity_, String message, CustomException exception) {
    this.complainActivity_ = complainActivity_;
    this.message = message;
    this.exception = exception;
  }

  public final void run() {
    try {
      // A failed dismissal is only logged, so the result dialog is still shown.
      try {
        DialogActivity.dismissProgressDialog();
      } catch (Exception e) {
        CustomLogHandler.printErrorlog(e);
      }

      String msg;

      if(this.message != null) {
        // Status 2 marks a row as uploaded; DeleteUploadClickListener removes rows with this
        // value.
        ComplainActivity.getUploadVoFor(complainActivity_).setUploadStatus(2);

        // A failed insert is only logged, and the count below still increases.
        try {
          ComplainActivity.getUploadDao(complainActivity_).insertUploadData(ComplainActivity.getUploadVoFor(complainActivity_));
        } catch (CustomException e) {
          CustomLogHandler.printErrorlog(e);
        }

        // The count is raised before the text is built: with a count of 4, the dialog says 5.
        ComplainActivity.setRetryCount(complainActivity_, ComplainActivity.getRetryCount(complainActivity_) + 1);
        ComplainActivity.resetForm(complainActivity_);
        String resultText = complainActivity_.getString(R.string.upload_success, String.valueOf(ComplainActivity.getRetryCount(complainActivity_)));
        msg = resultText;
        // The Gujarati preference replaces the text built just above.
        if(AppSetting.getBooleanSharedPref(complainActivity_, "IsGujaratiLangSelected", false)) {
          resultText = complainActivity_.getString(R.string.gj_upload_success, String.valueOf(ComplainActivity.getRetryCount(complainActivity_)));
          msg = resultText;
        }

        DialogActivity.showNativeDialog(complainActivity_, msg, 1);
      } else if(exception != null) {
        // The failure branches reuse the success text with the count unchanged, then append the
        // error text.
        msg = complainActivity_.getString(R.string.upload_success, String.valueOf(ComplainActivity.getRetryCount(complainActivity_)));
        String resultText = msg;
        if(AppSetting.getBooleanSharedPref(complainActivity_, "IsGujaratiLangSelected", false)) {
          msg = complainActivity_.getString(R.string.gj_upload_success, String.valueOf(ComplainActivity.getRetryCount(complainActivity_)));
          resultText = msg;
        }

        DialogActivity.showNativeDialog(complainActivity_, resultText + "\n" + exception.getErrorMessage(), 1);
      } else {
        msg = complainActivity_.getString(R.string.upload_success, String.valueOf(ComplainActivity.getRetryCount(complainActivity_)));
        String resultText = msg;
        if(AppSetting.getBooleanSharedPref(complainActivity_, "IsGujaratiLangSelected", false)) {
          msg = complainActivity_.getString(R.string.gj_upload_success, String.valueOf(ComplainActivity.getRetryCount(complainActivity_)));
          resultText = msg;
        }

        DialogActivity.showNativeDialog(complainActivity_, resultText + "\n" + CommonUtil.getStringValueBasedOnLangSelected(complainActivity_, R.string.upload_error), 1);
      }
    } catch (Exception e) {
      // Any failure while building or showing the dialog is logged and goes no further.
      CustomLogHandler.printErrorlog(e);
    }

  }
}
