/*
 * Checks the code sent by SMS. verifyVerificationCode compares the typed text with the
 * "VerificationCode" preference stored by MobileNumberActivity. On a match it sets "IsVerified",
 * opens ComplainActivity and closes this screen. Resend asks the server for a new code for the
 * stored "MobileNo", and VerificationCodeResponseListener stores the reply. Re-enter goes back to
 * MobileNumberActivity. errorMessage is written by the listeners through setErrorMessage.
 */
package com.dordato.cfa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.common.WSConstants;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;

/**
 * Verification screen: the typed code is compared with the stored "VerificationCode"; a match
 * marks the user verified and opens the complaint form.
 */
public class UserVerificationCodeActivity extends ActionBarActivity
{
	private static final String TAG = UserVerificationCodeActivity.class.getSimpleName();

	private TextView headerTitleTextView = null;
	private TextView descTextView = null;
	private EditText verificationCodeEditText = null;
	private Button btnVerify = null;
	private Button btnResend = null;
	private Button btnReEnter = null;
	private Button btnClose = null;
	/**
	 * Set by VerificationCodeResponseListener: cleared on every reply, the server's message on a
	 * refusal.
	 */
	private String errorMessage = "";
	/**
	 * This screen's own queue. Only resentVerificationCode uses it.
	 */
	private RequestQueue volleyQueue = null;

	/**
	 * Static accessors for the listeners created below.
	 */
	public static String getLogTag()
	{
		return TAG;
	}

	public static EditText getVerificationCodeEditText(UserVerificationCodeActivity activity) { return activity.verificationCodeEditText; }


	public static void setErrorMessage(UserVerificationCodeActivity activity, String message)
	{
		activity.errorMessage = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_verification_code);
		// The header is drawn by the layout, so the action bar is hidden.
		getSupportActionBar().hide();
		volleyQueue = Volley.newRequestQueue(this);

		headerTitleTextView = (TextView) findViewById(R.id.txt_header_title);
		descTextView = (TextView) findViewById(R.id.txt_verification_code_desc);
		verificationCodeEditText = (EditText) findViewById(R.id.edt_verification_code);
		btnVerify = (Button) findViewById(R.id.btn_verify);
		btnResend = (Button) findViewById(R.id.btn_resend_code);
		btnReEnter = (Button) findViewById(R.id.btn_reenter_mobile);
		btnClose = (Button) findViewById(R.id.btn_close);
		CommonUtil.applyGujaratiFontForKey(headerTitleTextView, this);
		CommonUtil.applyGujaratiFontForValue(descTextView, this);
		CommonUtil.applyGujaratiFontForValue(verificationCodeEditText, this);
		CommonUtil.applyGujaratiFontForKey(btnVerify, this);
		CommonUtil.applyGujaratiFontForKey(btnResend, this);
		CommonUtil.applyGujaratiFontForKey(btnReEnter, this);
		CommonUtil.applyGujaratiFontForKey(btnClose, this);

		headerTitleTextView.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.verification_code_title));
		descTextView.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.verification_code_desc));
		verificationCodeEditText.setHint(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.verification_code_hint));
		btnVerify.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.button_verify));
		btnResend.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.button_resend_code));
		btnReEnter.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.button_reenter_mobile));
		btnClose.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.button_close));

		//------------- Setting click listeners ----------------
		btnVerify.setOnClickListener(new VerifyCodeClickListener(this));
		btnResend.setOnClickListener(new ResendCodeClickListener(this));
		btnReEnter.setOnClickListener(new ReEnterMobileClickListener(this));
		btnClose.setOnClickListener(new VerificationCloseClickListener(this));
	}


	public void verifyVerificationCode()
	{
		String storedCode = AppSetting.getStringSharedPref(this, "VerificationCode", "");
		// The comparison is exact and case-sensitive, with no trimming. For example, " 1234" does
		// not match "1234".
		if(verificationCodeEditText.getText().toString().equals(storedCode))
		{
			// The flag is stored in shared preferences, so it stays after the app closes.
			AppSetting.setBooleanSharedPref(this, "IsVerified", true);
			Intent intent = new Intent(this, ComplainActivity.class);
			intent.putExtra("IsEdit", false);
			startActivity(intent);
			// Closing this screen means Back from the complaint form does not return to
			// verification.
			finish();
		}
		else
		{
			// On a mismatch the screen stays open, so the user can try again or resend.
			DialogActivity.showNativeDialog(this, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.verification_code_wrong), 1);
		}
	}


	/**
	 * Asks ResendSMS for a new code for the stored number; VerificationCodeResponseListener stores
	 * it.
	 */
	public void resentVerificationCode()
	{
		// Uses the number MobileNumberActivity saved before opening this screen.
		String url = String.format(WSConstants.RESEND_SMS, AppSetting.getStringSharedPref(this, "MobileNo", ""));
		CustomLogHandler.printDebuglog(TAG, "====Url==="+url);
		DialogActivity.showProgressDialog(this, CommonUtil.PleaseWait(this), 0);
		StringRequest request = new StringRequest(Request.Method.GET, url, new VerificationCodeResponseListener(this),
				new VerificationCodeErrorListener(this));
		// The first try allows five minutes and there is one retry, which Volley gives ten
		// minutes.
		request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
		volleyQueue.add(request);
	}


	public void reEnterMobileNo()
	{
		// The stored code is left as it is until a new number is registered.
		startActivity(new Intent(this, MobileNumberActivity.class));
		finish();
	}
}
