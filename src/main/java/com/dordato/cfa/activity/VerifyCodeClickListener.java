/*
 * Verify button handler. It checks that a verification code was entered and only then asks the
 * activity to verify it; any CustomException thrown in the try is only logged.
 */
package com.dordato.cfa.activity;

import android.view.View;

import com.dordato.cfa.R;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.validation.CustomValidator;

public final class VerifyCodeClickListener implements View.OnClickListener {

	final UserVerificationCodeActivity activity;

	public VerifyCodeClickListener(UserVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The shared static error flag is reset first so that an earlier failed check does not
		// block this one.
		CustomValidator.m_isError=false;
		try{

			CustomValidator.validateForEmptyValue(UserVerificationCodeActivity.getVerificationCodeEditText(activity),activity.getString(R.string.verification_code_empty));
			if(!CustomValidator.m_isError){
				activity.verifyVerificationCode();
			}
		}catch(CustomException e){
			CustomLogHandler.printErrorlog(e);
		}
	}

}
