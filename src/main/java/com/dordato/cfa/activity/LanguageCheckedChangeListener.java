package com.dordato.cfa.activity;

import android.widget.RadioGroup;

import com.dordato.cfa.R;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;

public final class LanguageCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MobileNumberActivity activity;

	public LanguageCheckedChangeListener(MobileNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId==R.id.rdb_gu){
			
			AppSetting.setBooleanSharedPref(activity,"IsGujaratiLangSelected", true);
		}else{
			AppSetting.setBooleanSharedPref(activity,"IsGujaratiLangSelected", false);
		}
		
		MobileNumberActivity.getVerificationDescTextView(activity).setText(CommonUtil.getStringValueBasedOnLangSelected(activity, 2131165285));
		MobileNumberActivity.getMobileNoEditText(activity).setHint(CommonUtil.getStringValueBasedOnLangSelected(activity, 2131165321));
		MobileNumberActivity.getHeaderTitleTextView(activity).setText(CommonUtil.getStringValueBasedOnLangSelected(activity, 2131165251));

		MobileNumberActivity.getLangSelectionTitleTextView(activity).setText(CommonUtil.getStringValueBasedOnLangSelected(activity, 2131165249));

	}

}
