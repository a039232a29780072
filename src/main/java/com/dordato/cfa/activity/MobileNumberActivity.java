/*
 * Registers the user's mobile number. onCreate binds the views, sets fonts and texts in the chosen
 * language, and selects the stored language before attaching the listeners. Submit reaches
 * registerMobileNo, which puts the typed number into the service URL and queues a Volley GET. On
 * success the returned code is saved through storeVerificationCodeAndRedirectToVerificationScreen.
 * UserVerificationCodeActivity later reads "VerificationCode" and "MobileNo" from the shared
 * preferences. errorMessage is shared with the listeners through the static accessors.
 */
package com.dordato.cfa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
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
 * Registration screen: the user picks a language, types a mobile number and sends it with
 * InsertMobileNumber. The code the server returns is stored and the verification screen opens.
 */
public class MobileNumberActivity extends ActionBarActivity
{
	public static final String TAG = MobileNumberActivity.class.getSimpleName();

	private TextView headerTitleTextView = null;
	private TextView langSelectionTitleTextView = null;
	private TextView verificationDescTextView = null;
	private EditText mobileNoEditText = null;
	private RadioGroup languageRadioGroup = null;
	private Button btnSubmit = null;
	private Button btnClose = null;
	/**
	 * Set and read by the listeners through setErrorMessage and getErrorMessage.
	 */
	private String errorMessage = "";
	/**
	 * This screen has its own queue, created in onCreate. It is used only by registerMobileNo.
	 */
	private RequestQueue volleyQueue = null;

	/**
	 * Static accessors for the listeners created below.
	 */
	public static TextView getVerificationDescTextView(MobileNumberActivity activity) { return activity.verificationDescTextView; }

	public static EditText getMobileNoEditText(MobileNumberActivity activity) { return activity.mobileNoEditText; }

	public static TextView getHeaderTitleTextView(MobileNumberActivity activity) { return activity.headerTitleTextView; }

	public static TextView getLangSelectionTitleTextView(MobileNumberActivity activity) { return activity.langSelectionTitleTextView; }


	public static void setErrorMessage(MobileNumberActivity activity, String message)
	{
		activity.errorMessage = message;
	}


	public static String getErrorMessage(MobileNumberActivity activity)
	{
		return activity.errorMessage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_number);
		getSupportActionBar().hide();
		volleyQueue = Volley.newRequestQueue(this);

		headerTitleTextView = (TextView) findViewById(R.id.txt_header_title);
		langSelectionTitleTextView = (TextView) findViewById(R.id.txt_lang_selection_title);
		verificationDescTextView = (TextView) findViewById(R.id.txt_verification_desc);
		mobileNoEditText = (EditText) findViewById(R.id.edt_mobile_no);
		languageRadioGroup = (RadioGroup) findViewById(R.id.rdg_language);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnClose = (Button) findViewById(R.id.btn_close);
		CommonUtil.applyGujaratiFontForKey(headerTitleTextView, this);
		CommonUtil.applyGujaratiFontForKey(langSelectionTitleTextView, this);
		CommonUtil.applyGujaratiFontForValue(verificationDescTextView, this);
		CommonUtil.applyGujaratiFontForValue(mobileNoEditText, this);
		CommonUtil.applyGujaratiFontForKey(btnSubmit, this);
		CommonUtil.applyGujaratiFontForKey(btnClose, this);

		headerTitleTextView.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.mobile_header_title));
		langSelectionTitleTextView.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.lang_selection_title));
		verificationDescTextView.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.verification_desc));
		mobileNoEditText.setHint(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.mobile_no_hint));
		// Submit and Close use a fixed bilingual string instead of the language lookup, so their
		// text does not change with the selected language.
		btnSubmit.setText(R.string.button_submit_bilingual);
		btnClose.setText(R.string.button_close_bilingual);

		// The radio button is checked before its listener is attached, so this initial check does
		// not fire LanguageCheckedChangeListener.
		if(AppSetting.getBooleanSharedPref(this, "IsGujaratiLangSelected", false))
		{
			languageRadioGroup.check(R.id.rdb_gu);
		}
		else
		{
			languageRadioGroup.check(R.id.rdb_en);
		}

		//------------- Setting listeners ----------------
		languageRadioGroup.setOnCheckedChangeListener(new LanguageCheckedChangeListener(this));
		btnSubmit.setOnClickListener(new MobileNumberSubmitListener(this));
		btnClose.setOnClickListener(new MobileNumberCloseListener(this));
	}


	/**
	 * Sends the typed number; MobileNumberResponseListener or MobileNumberErrorListener closes
	 * the progress dialog.
	 */
	public void registerMobileNo()
	{
		// The typed text goes into the pattern's format specifier exactly as entered. No
		// validation happens in this method.
		String url = String.format(WSConstants.INSERT_MOBILE_NUMBER, mobileNoEditText.getText().toString());
		CustomLogHandler.printDebuglog(TAG, "====Url==="+url);
		// The progress dialog is shown before the request is queued, so it is up whichever
		// listener answers.
		DialogActivity.showProgressDialog(this, CommonUtil.PleaseWait(this), 0);
		StringRequest request = new StringRequest(Request.Method.GET, url, new MobileNumberResponseListener(this),
				new MobileNumberErrorListener(this));
		// The first try allows 300000 ms (five minutes) and there is one retry. Volley grows the
		// timeout by timeout × 1.0, so the retry allows 600000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
		volleyQueue.add(request);
	}


	public void storeVerificationCodeAndRedirectToVerificationScreen(String verificationCode)
	{
		// The code must be stored before the next screen opens, because verifyVerificationCode
		// compares against it.
		AppSetting.setStringSharedPref(this, "VerificationCode", verificationCode);
		// resentVerificationCode later reads this number back to ask for a new code.
		AppSetting.setStringSharedPref(this, "MobileNo", mobileNoEditText.getText().toString());
		startActivity(new Intent(this, UserVerificationCodeActivity.class));
		// Finishing removes this screen, so Back from the verification screen does not return
		// here.
		finish();
	}
}
