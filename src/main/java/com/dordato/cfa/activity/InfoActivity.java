/*
 * Builds the info screen and hosts the shared form-download path. onCreate binds the views,
 * applies Gujarati fonts and language-dependent strings, and starts an unused-media cleanup
 * through UploadDao behind a progress dialog. downloadForms sends a GET through a shared Volley
 * queue and hands the reply to DownloadFormResponseListener. startDataSync runs DataSyncRunnable
 * on a new thread with the four lookup DAOs. Static state (dataChanged, syncMessage, the queue)
 * and static accessors are shared with these helper classes. Leaving by back or Up returns
 * RESULT_OK when media was cleared or data changed.
 */
package com.dordato.cfa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dordato.cfa.R;
import com.dordato.cfa.common.BackUpListener;
import com.dordato.cfa.common.DeleteUnusedMediaListener;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.dao.ComplainRelatedToDao;
import com.dordato.cfa.dao.ComplainTypeDao;
import com.dordato.cfa.dao.NagarPalikaDao;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.dao.WardNumberDao;
import com.dordato.cfa.http.HttpConnection;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.util.MemoryUtil;

/**
 * Info screen showing mobile number, version, storage use, help and share actions. It also holds
 * the static form-download and sharing helpers that ComplainActivity calls.
 */
public class InfoActivity extends ActionBarActivity implements BackUpListener,
		DeleteUnusedMediaListener
{
	/**
	 * Status text shared with helper classes through getSyncMessage and setSyncMessage; it starts
	 * empty.
	 */
	private static String syncMessage = "";

	/**
	 * Created lazily by onCreate or downloadForms, whichever runs first. It is static so
	 * downloadForms can run from ComplainActivity without this screen open.
	 */
	private static RequestQueue volleyQueue = null;

	private TextView labelMobileNo = null;
	private TextView labelMobileNoGuj = null;
	private TextView valueMobileNo = null;
	private TextView labelAppVersion = null;
	private TextView valueAppVersion = null;
	private TextView labelHelp = null;
	private TextView valueHelp = null;
	private Button btnHelp = null;
	private Button btnClearMedia = null;
	private Button btnShareFreeSms;
	private Button btnShareOthers;
	private TextView labelStorage = null;
	private TextView valueStorage = null;
	private TextView labelBackup = null;
	private TextView labelContact = null;
	private TextView valueContact = null;
	private ActionBar actionBar = null;
	private UploadDao uploadDao = null;
	/**
	 * Reset in each onCreate and set through markMediaCleared; together with dataChanged it
	 * decides whether RESULT_OK is returned.
	 */
	private boolean mediaCleared = false;
	/**
	 * Static, so static code such as markDataChanged and startDataSync can set it. It is reset in
	 * onCreate and at the start of every sync.
	 */
	private static boolean dataChanged = false;
	private String mobileNo = null;

	private static final String TAG = InfoActivity.class.getSimpleName();

	public static UploadDao getUploadDao(InfoActivity activity) { return activity.uploadDao; }

	/**
	 * Replaces the activity's DAO with a new instance, so later storage counts come from the new
	 * object.
	 */
	public static void initUploadDataDao(InfoActivity activity)
	{
		activity.uploadDao = new UploadDao();
	}

	public static void markMediaCleared(InfoActivity activity)
	{
		activity.mediaCleared = true;
	}


	public static void markDataChanged()
	{
		dataChanged = true;
	}


	public static String getSyncMessage()
	{
		return syncMessage;
	}


	public static void setSyncMessage(String message)
	{
		syncMessage = message;
	}


	public static String getLogTag()
	{
		return TAG;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		setActionBar();

		mobileNo = AppSetting.getStringSharedPref(this, "MobileNo", "");

		// The shared queue is made once and reused, so reopening this screen starts no new threads.
		if(volleyQueue == null)
		{
			volleyQueue = Volley.newRequestQueue(this);
		}

		mediaCleared = false;
		dataChanged = false;
		uploadDao = new UploadDao();

		labelMobileNo = (TextView) findViewById(R.id.label_mobile_no);
		labelMobileNoGuj = (TextView) findViewById(R.id.label_mobile_no_guj);
		valueMobileNo = (TextView) findViewById(R.id.value_mobile_no);
		labelAppVersion = (TextView) findViewById(R.id.label_app_version);
		valueAppVersion = (TextView) findViewById(R.id.value_app_version);
		labelHelp = (TextView) findViewById(R.id.label_help);
		valueHelp = (TextView) findViewById(R.id.value_help);
		btnHelp = (Button) findViewById(R.id.btn_load_help);
		btnClearMedia = (Button) findViewById(R.id.btn_clear_media);
		btnShareFreeSms = (Button) findViewById(R.id.btn_share_free_sms);
		btnShareOthers = (Button) findViewById(R.id.btn_share_others);
		labelStorage = (TextView) findViewById(R.id.label_storage);
		valueStorage = (TextView) findViewById(R.id.value_storage);
		labelBackup = (TextView) findViewById(R.id.label_backup_path);
		labelContact = (TextView) findViewById(R.id.label_contact);
		valueContact = (TextView) findViewById(R.id.value_contact);
		CommonUtil.applyGujaratiFontForKey(labelMobileNo, this);
		CommonUtil.applyGujaratiFontForKey(labelMobileNoGuj, this);
		CommonUtil.applyGujaratiFontForValue(valueMobileNo, this);
		CommonUtil.applyGujaratiFontForKey(labelAppVersion, this);
		CommonUtil.applyGujaratiFontForValue(valueAppVersion, this);
		CommonUtil.applyGujaratiFontForKey(labelHelp, this);
		CommonUtil.applyGujaratiFontForValue(valueHelp, this);
		CommonUtil.applyGujaratiFontForKey(btnHelp, this);
		CommonUtil.applyGujaratiFontForKey(btnClearMedia, this);
		CommonUtil.applyGujaratiFontForKey(btnShareFreeSms, this);
		CommonUtil.applyGujaratiFontForKey(btnShareOthers, this);
		CommonUtil.applyGujaratiFontForKey(labelStorage, this);
		CommonUtil.applyGujaratiFontForValue(valueStorage, this);
		CommonUtil.applyGujaratiFontForValue(labelBackup, this);
		CommonUtil.applyGujaratiFontForKey(labelContact, this);
		CommonUtil.applyGujaratiFontForValue(valueContact, this);

		// The progress dialog is shown before the cleanup starts, and onDeletionCompleted later
		// dismisses it. This activity is passed both as the context and as the completion
		// listener.
		DialogActivity.showProgressDialog(this, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.progress_message_cleaning), 0);
		uploadDao.deleteAllUnusedMedia(this, this);

		// The counts are read right after the cleanup starts, so they can be computed before
		// deletion finishes; refreshStorageInfo lets helpers recompute them.
		updateStorageText();

		valueMobileNo.setText(mobileNo);
		valueAppVersion.setText(CommonUtil.getAppVersionName(this));

		labelMobileNo.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_mobile_no));
		labelMobileNoGuj.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_mobile_no_guj));
		labelAppVersion.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_current_version));
		labelHelp.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_help));
		valueHelp.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_help_value));
		btnHelp.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_help));
		btnClearMedia.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_clear_media));
		btnShareFreeSms.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_free_sms));
		btnShareOthers.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_others));
		labelStorage.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_storage));
		labelBackup.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_backup_path));
		labelContact.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_contact));
		valueContact.setText(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.label_contact_value));

		//------------- Setting click listeners ----------------
		btnHelp.setOnClickListener(new DownloadFormsClickListener(this));
		btnClearMedia.setOnClickListener(new DeleteUploadClickListener(this));
		btnShareFreeSms.setOnClickListener(new ShareFreeSmsClickListener(this));
		btnShareOthers.setOnClickListener(new ShareOthersClickListener(this));
	}


	/**
	 * The context is cast to Activity, so callers must pass an Activity.
	 */
	public static void shareViaFreeSMS(Context context)
	{
		Intent intent = new Intent(context, TellAFriendActivity.class);
		((Activity)context).startActivity(intent);
	}


	/**
	 * Offers a chooser of plain-text apps, with the translated share message as the body.
	 */
	public static void shareViaOthers(Context context)
	{
		String translatedMessage = CommonUtil.getStringValueBasedOnLangSelected(context, R.string.message_others);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.label_share_via));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, translatedMessage);
		((Activity)context).startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.title_tell_a_friend)));
	}


	/**
	 * Starts data synchronization on a background thread when a response is given.
	 */
	public static void startDataSync(String json, Context aContext,int from)
	{
		// dataChanged is cleared even when json is null. In that case no sync thread starts.
		dataChanged = false;
		ComplainTypeDao complainTypeDao = new ComplainTypeDao();
		ComplainRelatedToDao complainRelatedToDao = new ComplainRelatedToDao();
		NagarPalikaDao nagarPalikaDao = new NagarPalikaDao();
		WardNumberDao wardNumberDao = new WardNumberDao();
		if(json != null)
		{
			// The DAOs created here are handed to the runnable, which works through them on its
			// own thread; from is passed on unchanged.
			Thread thread = new Thread(new DataSyncRunnable(json, aContext,
					complainRelatedToDao, complainTypeDao, nagarPalikaDao, wardNumberDao,from));
			thread.start();
		}
	}


	public static void downloadForms(Context aContext, int aFrom)
	{
		if(volleyQueue == null)
		{
			volleyQueue = Volley.newRequestQueue(aContext);
		}
		// The IsGujarati query parameter is 1 when the Gujarati preference is set and 0 otherwise,
		// so the server replies in the selected language.
		String URL = String.format("http://www.civic-portal.example/WebService4.asmx/GetDownload?IsGujarati=%s", AppSetting.getBooleanSharedPref(aContext, "IsGujaratiLangSelected", false) ? 1 : 0);

		CustomLogHandler.printDebuglog(TAG, "====Url==="+URL);
		// Without a network connection only a dialog is shown, and no request or progress dialog
		// is created.
		if(!HttpConnection.isNetConnected(aContext))
		{
			DialogActivity.showNativeDialog(aContext, CommonUtil.NoInternetConnection(aContext), 1);
		}
		else
		{
			DialogActivity.showProgressDialog(aContext, CommonUtil.PleaseWait(aContext), 0);
			// The existing rows stay until a download succeeds; DataSyncRunnable replaces them.
			StringRequest request = new StringRequest(Request.Method.GET, URL, new DownloadFormResponseListener(aContext, aFrom),
					new DownloadErrorListener(aContext));
			// Uses a 300000 ms (5 minute) timeout and one retry; the 1.0 multiplier keeps the
			// retry timeout at 5 minutes too.
			request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
			volleyQueue.add(request);
		}
	}


	@Override
	public void onBackUpCompleted(String aError)
	{
		// The callback may arrive off the main thread, so finishing the dialog is posted with
		// runOnUiThread.
		runOnUiThread(new InfoDialogFinishRunnable(this,aError));
	}


	public static void refreshStorageInfo(InfoActivity infoActivity)
	{
		infoActivity.updateStorageText();
	}


	/**
	 * Picks the Gujarati or English format string by preference. Both receive six values in order:
	 * total images, clearable images, total reports, clearable reports, free internal memory and
	 * free external memory.
	 */
	private void updateStorageText()
	{
		if(AppSetting.getBooleanSharedPref(this, "IsGujaratiLangSelected", false))
		{
			valueStorage.setText(getString(R.string.guj_info_storage_value, uploadDao.getTotalImages(), uploadDao.getClearableImages(),
					uploadDao.getTotalReports(), uploadDao.getClearableReports(), MemoryUtil.getAvailableInternalMemorySize(),
					MemoryUtil.getAvailableExternalMemorySize()));
		}
		else
		{
			valueStorage.setText(getString(R.string.info_storage_value, uploadDao.getTotalImages(), uploadDao.getClearableImages(),
					uploadDao.getTotalReports(), uploadDao.getClearableReports(), MemoryUtil.getAvailableInternalMemorySize(),
					MemoryUtil.getAvailableExternalMemorySize()));
		}
	}


	/**
	 * Method to set action bar for this activity.
	 */

	public void setActionBar()
	{
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.title_info));
	}


	@Override
	public void onBackPressed()
	{
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		if(mediaCleared || dataChanged)
		{
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// Same result rule as back, applied before finish.
			if(mediaCleared || dataChanged)
			{
				setResult(RESULT_OK);
			}
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	@Override
	public void onDeletionCompleted(String aError)
	{
		// The error text is not used; completion only dismisses the progress dialog on the main
		// thread.
		runOnUiThread(new DismissProgressRunnable(this));
	}
}
