/*
 * Submit handler for MobileNumberActivity. It validates the typed number and, if it passes, asks
 * the user to confirm it in an AlertDialog whose Yes button triggers registration through
 * ConfirmMobileNoClickListener. The dialog's message and buttons follow the stored language flag,
 * and they get the Gujarati font once the dialog is shown.
 */
package com.dordato.cfa.activity;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dordato.cfa.R;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.validation.CustomValidator;

public final class MobileNumberSubmitListener implements View.OnClickListener {

	final MobileNumberActivity activity;

	public MobileNumberSubmitListener(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// CustomValidator reports through the static m_isError flag, so it is reset before
		// validating; a true left over from an earlier check would otherwise block submission.
		CustomValidator.m_isError=false;
		// Length bounds of 10 and 10 allow exactly ten characters, with separate messages for an
		// empty and a wrong-length entry.
		CustomValidator.validateTextLength(MobileNumberActivity.getMobileNoEditText(activity),10,10,activity.getString(R.string.mobile_no_empty),activity.getString(R.string.mobile_no_invalid_length));
		if(!CustomValidator.m_isError){
			final String mobileNo=MobileNumberActivity.getMobileNoEditText(activity).getText().toString();
			AlertDialog.Builder builder=new AlertDialog.Builder(activity);

			if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)){
				builder.setMessage(Html.fromHtml(activity.getString(R.string.confirm_mobile_no_guj,mobileNo)));
			}else{
				builder.setMessage(Html.fromHtml(activity.getString(R.string.confirm_mobile_no,mobileNo)));
			}
			
			builder.setTitle(R.string.message_dialog_title);
			// Not cancelable, so the user must answer Yes or No.
			builder.setCancelable(false);
			builder.setPositiveButton(CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.dialog_button_yes), new ConfirmMobileNoClickListener(this));
			builder.setNegativeButton(CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.dialog_button_no), new CancelMobileNoClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			// The views are looked up after show, because the dialog creates its content views
			// only when it is shown.
			TextView message=(TextView)dialog.findViewById(android.R.id.message);
			TextView btn_positive=(TextView)dialog.findViewById(android.R.id.button1);
			TextView btn_negative=(TextView)dialog.findViewById(android.R.id.button2);
			CommonUtil.applyGujaratiFontForValue(message,activity);
			CommonUtil.applyGujaratiFontForValue(btn_negative, activity);
			CommonUtil.applyGujaratiFontForValue(btn_positive, activity);

		}
	}

}
