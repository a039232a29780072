/*
 * Reacts to the language radio buttons on MobileNumberActivity. It stores whether Gujarati was
 * chosen in shared preferences, then resets the screen's description, hint, header and language
 * title so the new choice shows at once.
 */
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
		// Any checked id other than rdb_gu stores false, including -1 when the group is cleared.
		if(checkedId==R.id.rdb_gu){
			
			AppSetting.setBooleanSharedPref(activity,"IsGujaratiLangSelected", true);
		}else{
			AppSetting.setBooleanSharedPref(activity,"IsGujaratiLangSelected", false);
		}
		
		// The texts are set only after the preference is written, so any lookup based on that
		// preference sees the new value.
		MobileNumberActivity.getVerificationDescTextView(activity).setText(CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.verification_desc));
		MobileNumberActivity.getMobileNoEditText(activity).setHint(CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.mobile_no_hint));
		MobileNumberActivity.getHeaderTitleTextView(activity).setText(CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.mobile_header_title));

		MobileNumberActivity.getLangSelectionTitleTextView(activity).setText(CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.lang_selection_title));

	}

}
