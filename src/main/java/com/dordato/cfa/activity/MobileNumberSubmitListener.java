package com.dordato.cfa.activity;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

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
		CustomValidator.m_isError=false;
		CustomValidator.validateTextLength(MobileNumberActivity.getMobileNoEditText(activity),10,10,activity.getString(2131165256),activity.getString(2131165258));
		if(!CustomValidator.m_isError){
			final String mobileNo=MobileNumberActivity.getMobileNoEditText(activity).getText().toString();
			AlertDialog.Builder builder=new AlertDialog.Builder(activity);

			if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false)){
				builder.setMessage(Html.fromHtml(activity.getString(2131165261,mobileNo)));
			}else{
				builder.setMessage(Html.fromHtml(activity.getString(2131165260,mobileNo)));
			}
			
			builder.setTitle(2131165199);
			builder.setCancelable(false);
			builder.setPositiveButton(CommonUtil.getStringValueBasedOnLangSelected(activity, 2131165204), new ConfirmMobileNoClickListener(this));
			builder.setNegativeButton(CommonUtil.getStringValueBasedOnLangSelected(activity, 2131165208), new CancelMobileNoClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			TextView message=(TextView)dialog.findViewById(android.R.id.message);
			TextView btn_positive=(TextView)dialog.findViewById(android.R.id.button1);
			TextView btn_negative=(TextView)dialog.findViewById(android.R.id.button2);
			CommonUtil.applyGujaratiFontForValue(message,activity);
			CommonUtil.applyGujaratiFontForValue(btn_negative, activity);
			CommonUtil.applyGujaratiFontForValue(btn_positive, activity);

		}
	}

}
