/*
 * Collects friends' mobile numbers and sends them in one request. addContact checks each typed
 * number, adds a row to contactsLayout, and appends the number to allContacts while counting it in
 * contactCount. Tapping a row records it as selectedContactView for the remove confirmation.
 * postAllContactsData joins allContacts into the TELL_A_FRIEND URL and queues a Volley GET. The
 * listeners change this shared state through the static accessors.
 */
package com.dordato.cfa.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.validation.CustomValidator;

import java.util.ArrayList;

/**
 * Tell a friend: up to five numbers are added as rows (each row removes itself after a
 * confirmation) and sent together with SendAdvertisment.
 */
public class TellAFriendActivity extends ActionBarActivity
{
	private static final String TAG = TellAFriendActivity.class.getSimpleName();

	private TextView descTextView = null;
	private EditText friendNoEditText = null;
	private Button btnAddContact = null;
	private Button btnSend = null;
	private LinearLayout contactsLayout = null;
	private ActionBar actionBar = null;
	/**
	 * The numbers are in the same order as the rows added to contactsLayout.
	 */
	private ArrayList<String> allContacts = new ArrayList<String>();
	/**
	 * Goes up by one for each number added here. The listeners can change it through
	 * setContactCount.
	 */
	private int contactCount = 0;
	/**
	 * The row whose remove control was clicked last.
	 */
	private View selectedContactView = null;
	/**
	 * Written and read by the listeners through the static accessors.
	 */
	private String errorMessage = "";
	private RequestQueue volleyQueue = null;

	/**
	 * Static accessors for the listeners created below.
	 */
	public static String getLogTag()
	{
		return TAG;
	}

	public static int getContactCount(TellAFriendActivity activity) { return activity.contactCount; }

	public static void setContactCount(TellAFriendActivity activity, int count) { activity.contactCount = count; }

	public static ArrayList<String> getAllContacts(TellAFriendActivity activity) { return activity.allContacts; }

	public static LinearLayout getContactsLayout(TellAFriendActivity activity) { return activity.contactsLayout; }

	public static View getSelectedContactView(TellAFriendActivity activity) { return activity.selectedContactView; }

	public static void setSelectedContactView(TellAFriendActivity activity, View view) { activity.selectedContactView = view; }


	public static void setErrorMessage(TellAFriendActivity activity, String message)
	{
		activity.errorMessage = message;
	}


	public static String getErrorMessage(TellAFriendActivity activity)
	{
		return activity.errorMessage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tell_a_friend);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// The title uses getString directly, not the language lookup used for the other texts.
		actionBar.setTitle(getString(R.string.title_tell_a_friend));
		volleyQueue = Volley.newRequestQueue(this);

		descTextView = (TextView) findViewById(R.id.txt_tell_a_friend_desc);
		friendNoEditText = (EditText) findViewById(R.id.edt_friend_no);
		btnAddContact = (Button) findViewById(R.id.btn_add_contact);
		btnSend = (Button) findViewById(R.id.btn_send);
		contactsLayout = (LinearLayout) findViewById(R.id.layout_contacts);
		CommonUtil.applyGujaratiFontForValue(descTextView, this);
		CommonUtil.applyGujaratiFontForValue(friendNoEditText, this);
		CommonUtil.applyGujaratiFontForKey(btnAddContact, this);
		CommonUtil.applyGujaratiFontForKey(btnSend, this);

		descTextView.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.tell_a_friend_desc));
		friendNoEditText.setHint(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.mobile_no_hint));
		btnAddContact.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.button_add_contact));
		btnSend.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.button_send));

		//------------- Setting click listeners ----------------
		btnAddContact.setOnClickListener(new AddContactClickListener(this));
		btnSend.setOnClickListener(new TellAFriendClickListener(this));
	}


	/**
	 * Adds the typed number as a row of the contacts layout; the whole row carries
	 * RemoveContactClickListener, so the selected view is the row holding R.id.phn_num.
	 */
	public static void addContact(TellAFriendActivity activity)
	{
		// m_isError is a static flag shared by every validation. It is cleared first so an earlier
		// failure does not block this one.
		CustomValidator.m_isError = false;
		// Minimum and maximum are both 10, so exactly ten characters pass. "98765" gets the
		// invalid-length message, and empty text gets the empty message.
		CustomValidator.validateTextLength(activity.friendNoEditText, 10, 10,
				CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.mobile_no_empty),
				CommonUtil.getStringValueBasedOnLangSelected(activity, R.string.mobile_no_invalid_length));
		if(!CustomValidator.m_isError)
		{
			String mobileNo = activity.friendNoEditText.getText().toString();
			// The row is inflated with attach set to false, so the single addView below adds it,
			// using the layout's parameters.
			View row = activity.getLayoutInflater().inflate(R.layout.row_contact, activity.contactsLayout, false);
			TextView phoneNo = (TextView) row.findViewById(R.id.phn_num);
			phoneNo.setText(mobileNo);
			// The listener is on the whole row, not only on the number text.
			row.setOnClickListener(new RemoveContactClickListener(activity));
			activity.contactsLayout.addView(row);
			// The list and the count are updated together with the new row.
			activity.allContacts.add(mobileNo);
			activity.contactCount++;
			// The field is cleared so the next number can be typed.
			activity.friendNoEditText.setText("");
		}
	}


	/**
	 * Sends every added number with SendAdvertisment, comma separated.
	 */
	public static void postAllContactsData(TellAFriendActivity activity)
	{
		// For example, ["9876543210","9123456789"] becomes "9876543210,9123456789" in the URL.
		String url = String.format(WSConstants.TELL_A_FRIEND, CommonUtil.getDelimeterSeparatedStringFromArrayList(activity.allContacts, ","));
		CustomLogHandler.printDebuglog(TAG, "====Url==="+url);
		DialogActivity.showProgressDialog(activity, CommonUtil.PleaseWait(activity), 0);
		StringRequest request = new StringRequest(Request.Method.GET, url, new TellAFriendResponseListener(activity),
				new TellAFriendErrorListener(activity));
		// The first try allows five minutes and there is one retry, which Volley gives ten
		// minutes.
		request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
		activity.volleyQueue.add(request);
	}


	/**
	 * "code" is passed to RemoveContactConfirmListener, which removes only for 300.
	 */
	public void showConfirmationDialog(int code, String message)
	{
		// Yes goes to RemoveContactConfirmListener with the code. No goes to
		// EmptyTellAFriendDialogListener.
		DialogActivity.showConfirmationDialog(this, message, new RemoveContactConfirmListener(this, code), new EmptyTellAFriendDialogListener(this));
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// The Up arrow closes the screen.
		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
