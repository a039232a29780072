/*
 * Hosts the complaint form and drives saving a complaint locally or sending it to the server.
 * onCreate checks whether the lookup tables already have rows or must be fetched through
 * InfoActivity.downloadForms. In edit mode it loads the existing record, and it then attaches the
 * ComplainFragment that owns the input controls. Saving and syncing both call setUploadData, which
 * copies the fragment's values into the shared uploadVo, and then FormValidator. Save then writes
 * through UploadDao, while sync hands uploadVo to a WSCaller whose result returns through
 * onResponse. Static accessors let the helper listener and runnable classes reach private state
 * such as uploadDao, uploadVo and uploadedCount.
 */
package com.dordato.cfa.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.customviews.CustomToast;
import com.dordato.cfa.customviews.MenuItemTarget;
import com.dordato.cfa.dao.ComplainRelatedToDao;
import com.dordato.cfa.dao.ComplainTypeDao;
import com.dordato.cfa.dao.NagarPalikaDao;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.db.DBConstant;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.fragment.ComplainFragment;
import com.dordato.cfa.http.HttpConnection;
import com.dordato.cfa.http.Requester;
import com.dordato.cfa.http.WSCaller;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.util.FormValidator;
import com.dordato.cfa.util.WSUtil;
import com.dordato.cfa.vo.UploadVo;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

public class ComplainActivity extends ActionBarActivity implements View.OnClickListener,
		Requester, ISimpleDialogListener
{

	/**
	 * Set in onCreate, either to a newly added fragment or to the one the fragment manager
	 * restored; every form read and reset goes through it.
	 */
	private ComplainFragment complainFragment;
	private ActionBar actionBar = null;
	private UploadDao uploadDao;
	/**
	 * Row id taken from the "UploadId" intent extra, or -1 when the extra is absent; it is used
	 * only to look up the record in edit mode.
	 */
	private int uploadId = -1;
	/**
	 * True only in edit mode when the loaded record's status is anything other than saved; a saved
	 * draft stays editable.
	 */
	private boolean formLocked = false;
	private boolean editMode;
	/**
	 * Tells whether the lookup lists are available. It is restored from the saved bundle and set
	 * true when the lookup tables have rows or when bindAdapters runs.
	 */
	private boolean dataDownloaded = false;
	private String mobileNo = null;
	/**
	 * The record being built or edited: a fresh UploadVo for a new complaint, otherwise the first
	 * row whose UploadId matches the intent extra.
	 */
	private UploadVo uploadVo = null;
	private int uploadedCount = 0;
	private ShowcaseView showcaseView;
	/**
	 * Counts clicks on the showcase button: 0 moves the highlight to home, 1 moves it to info, and
	 * any later value hides the tour.
	 */
	private int showcaseStep = 0;

	private static final String TAG = ComplainActivity.class.getSimpleName();

	/**
	 * Lets a helper class run the platform back action directly, bypassing this class's
	 * onBackPressed, which would show the exit dialog again.
	 */
	public static void callSuperBackPressed(ComplainActivity activity)
	{
		activity.performDefaultBackPressed();
	}

	public static UploadDao getUploadDao(ComplainActivity activity) { return activity.uploadDao; }

	public static UploadVo getUploadVoFor(ComplainActivity activity) { return activity.uploadVo; }


	public static void setUploadedCount(ComplainActivity activity, int count)
	{
		activity.uploadedCount = count;
	}


	public static int getUploadedCount(ComplainActivity activity)
	{
		return activity.uploadedCount;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The keep-screen-on flag stays set for the activity's lifetime and is cleared in
		// onDestroy.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);
		if(savedInstanceState != null)
		{
			dataDownloaded = savedInstanceState.getBoolean("m_isDataDownloaded");
		}
		CustomLogHandler.printDebuglog(TAG, "======mIsDataDownloaded===="+dataDownloaded);
		uploadDao = new UploadDao();
		mobileNo = AppSetting.getStringSharedPref(this, "MobileNo", "");
		uploadId = getIntent().getIntExtra("UploadId", -1);
		editMode = getIntent().getBooleanExtra("IsEdit", false);

		NagarPalikaDao palikaDao= new NagarPalikaDao();
		ComplainRelatedToDao relatedToDao = new ComplainRelatedToDao();
		try
		{
			// Both the nagar palika and related-to tables must have rows. If either is empty,
			// downloadForms starts with from=1 and dataDownloaded stays false until bindAdapters
			// runs. An exception here is only logged, leaving the restored value in place.
			boolean isRecordsExistInDB=palikaDao.isNagarPalikaExist()&&relatedToDao.isComplainRelatedToExist();
			if(isRecordsExistInDB) { dataDownloaded = true; }
			else{ InfoActivity.downloadForms(this,1);}
		}
		catch (Exception ex)
		{
			CustomLogHandler.printErrorlog(ex);
		}
		CustomLogHandler.printDebuglog(TAG, "=================CheckForComplaindata is called================");
		if(editMode)
		{
			try
			{
				// Queries for UploadId equal to the extra, joined with AND, and keeps the first
				// row. If a CustomException is thrown, uploadVo stays null and the form is left
				// unlocked.
				uploadVo = uploadDao.getUploadData(null, new String[] { "UploadId" }, new String[] { String.valueOf(uploadId) }, null, null, null, "AND").get(0);
			}
			catch (CustomException e)
			{
				CustomLogHandler.printErrorlog(e);
			}
			if(uploadVo != null && uploadVo.getUploadStatus() != DBConstant.UPLOAD_STATUS_SAVED)
			{
				formLocked = true;
			}
			else
			{
				formLocked = false;
			}
		}
		else
		{
			uploadVo = new UploadVo();
		}
		CustomLogHandler.printDebuglog(TAG, "=====Is Edit===="+editMode);
		actionBar = getSupportActionBar();
		// Up navigation is offered only in edit mode, where back simply returns to the caller.
		if(editMode)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		else
		{
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.menu_complain);
		setContentView(R.layout.activity_complain);
		// After recreation the fragment manager has already re-added the fragment, so adding
		// another would stack two; the existing one is found by its container id instead.
		if (savedInstanceState == null)
		{
			complainFragment = new ComplainFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.fragment_place_complain, complainFragment, ComplainFragment.class.getSimpleName());
			ft.commit();
		}
		else
		{
			complainFragment = (ComplainFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_place_complain);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate reads, so the downloaded state survives a
		// configuration change.
		outState.putBoolean("m_isDataDownloaded", dataDownloaded);
		CustomLogHandler.printDebuglog(TAG, "======mIsDataDownloaded===="+dataDownloaded);
	}

	@Override
	protected void onResume()
	{
		Common.checkDB(this);
		super.onResume();
	}


	public UploadVo getUploadVo() { return uploadVo; }


	public boolean isEdit()
	{
		return editMode;
	}


	public boolean isDataDownloaded()
	{
		return dataDownloaded;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_add_complain, menu);
		MenuItemTarget shareTarget = new MenuItemTarget(this, R.id.menu_share);
		// The tour is built only on Honeycomb and later; on older devices showcaseView stays null,
		// which onBackPressed checks for. singleShot(1) makes the library show this tour only once
		// for id 1.
		if(CommonUtil.isHoneycombAndHigher())
		{
			showcaseView = new ShowcaseView.Builder(this). setStyle(R.style.ShowCaseTheme).setOnClickListener(this).singleShot(1).build();
			showcaseView.setContentTitle(getString(R.string.showcase_title_complain));
			showcaseView.setContentText(getString(R.string.showcase_text_complain));
			showcaseView.setShowcase(shareTarget, true);
			showcaseView.setButtonText(getString(R.string.showcase_continue_button_text));
		}
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Disables the first two items by position in menu_add_complain, so reordering that menu
		// changes which items are disabled.
		if(editMode)
		{
			menu.getItem(0).setEnabled(false);
			menu.getItem(1).setEnabled(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}


	/**
	 * Copies every fragment field into uploadVo. User id is always -1 and the status is the
	 * caller's value; all callers here pass UPLOAD_STATUS_SAVED.
	 */
	public void setUploadData(int status)
	{
		uploadVo.setUserId(-1);
		uploadVo.setUploadStatus(status);
		uploadVo.setMobileNo(mobileNo);
		uploadVo.setFirstName(complainFragment.getFirstName());
		uploadVo.setLastName(complainFragment.getLastName());
		uploadVo.setMiddleName(complainFragment.getMiddleName());
		uploadVo.setGender(complainFragment.getGender());
		uploadVo.setComplainLocationAddress(complainFragment.getComplainLocationAddress());
		uploadVo.setComplainDetails(complainFragment.getComplainDetails());
		uploadVo.setWardNo(complainFragment.getComplainWard());
		uploadVo.setComplainTypeServerId(complainFragment.getComplainTypeServerId());
		uploadVo.setComplainRelatedToServerId(complainFragment.getComplainRelatedToServerId());
		uploadVo.setFirstPhotoPath(complainFragment.getFirstPhotoPath());
		uploadVo.setSecondPhotoPath(complainFragment.getSecondPhotoPath());
		uploadVo.setGPSLocation(complainFragment.getGPSLocation());
		uploadVo.setNagarPalikaServerId(complainFragment.getNagarPalikaServerId());
		uploadVo.setProblemSinceDays(complainFragment.getProblemSinceDay());
		uploadVo.setProblemSinceMonths(complainFragment.getProblemSinceMonth());
		uploadVo.setProblemSinceYears(complainFragment.getProblemSinceYear());
		uploadVo.setDateTime(complainFragment.getDateTime());
	}

	/**
	 * Marks the form data as downloaded and rebinds the fragment's adapters.
	 */

	public void bindAdapters()
	{
		dataDownloaded = true;
		complainFragment.bindAdapters();
	}


	private void startMainActivity()
	{
		startActivity(new Intent(this, MainActivity.class));
	}


	/**
	 * Both branches fill and validate uploadVo the same way. A non-empty validation message is
	 * shown in a dialog and nothing is written. A CustomException from the DAO is logged and its
	 * message is shown.
	 */
	public void saveRecordInDatabase()
	{
		try
		{
			if(isEdit())
			{
				setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
				CustomLogHandler.printDebuglog(TAG, "===Upload Data====="+uploadVo);
				String error = FormValidator.validateForm(uploadVo, this);
				if(error != null && error.length() > 0)
				{
					DialogActivity.showNativeDialog(this, error, 1);
				}
				else
				{
					// The update is keyed on uploadVo's own UploadId, which is the row loaded in
					// onCreate.
					uploadDao.updateUploadData(uploadVo, new String[] { "UploadId" }, new String[] { String.valueOf(uploadVo.getUploadId()) });
					complainFragment.resetAllConstrols();
					CustomToast customToast = new CustomToast(this,  R.drawable.ic_action_done, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.toast_message_record_saved));
					customToast.show();
					setResult(RESULT_OK);
				}
			}
			else
			{
				setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
				String error = FormValidator.validateForm(uploadVo, this);
				if(error != null && error.length() > 0)
				{
					DialogActivity.showNativeDialog(this, error, 1);
				}
				else
				{
					// New record path: insert, confirm with a toast, set RESULT_OK, clear the
					// controls, then open MainActivity. This activity itself is not finished here.
					uploadDao.insertUploadData(uploadVo);
					CustomToast customToast = new CustomToast(this,  R.drawable.ic_action_done, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.toast_message_record_saved));
					customToast.show();
					setResult(RESULT_OK);
					complainFragment.resetAllConstrols();
					startMainActivity();
				}
			}
		}
		catch (CustomException e)
		{
			CustomLogHandler.printErrorlog(e);
			DialogActivity.showNativeDialog(this, e.getMessage(), 1);
		}
	}


	/**
	 * Deletes related-to, then type, then nagar palika rows. If one delete throws, the later ones
	 * are skipped and the error is only logged.
	 */
	public static void deleteAllFormData()
	{
		try
		{
			ComplainRelatedToDao relatedToDao = new ComplainRelatedToDao();
			relatedToDao.deleteAllComplainRelatedToData();
			ComplainTypeDao typeDao = new ComplainTypeDao();
			typeDao.deleteAllComplainTypeData();
			NagarPalikaDao palikaDao = new NagarPalikaDao();
			palikaDao.deleteAllNagarPalikaData();
		}
		catch (CustomException e)
		{
			CustomLogHandler.printErrorlog(e);
		}
	}


	/**
	 * "from" is passed to the exit and clear-data listeners, so they can tell which flow opened the
	 * dialog.
	 */
	public void showConfirmationDialog(int from, String message)
	{
		// No does nothing, Exit goes to the clear-data listener and Yes to the exit listener.
		// Fonts are applied after show(), because the dialog's message and button views exist only
		// once it is shown.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(R.string.title_exit_app);
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.dialog_button_no), new ComplainNoOpDialogListener(this));
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.dialog_button_exit), new ComplainClearDataDialogListener(this,from));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.dialog_button_yes), new ComplainExitDialogListener(this, from));
		alertDialog.show();
		TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
		TextView buttonPositive = (TextView) alertDialog.findViewById(android.R.id.button1);
		TextView buttonNegative = (TextView) alertDialog.findViewById(android.R.id.button2);
		TextView buttonNeutral = (TextView) alertDialog.findViewById(android.R.id.button3);
		CommonUtil.applyGujaratiFontForValue(messageText, this);
		CommonUtil.applyGujaratiFontForValue(buttonPositive, this);
		CommonUtil.applyGujaratiFontForValue(buttonNegative, this);
		CommonUtil.applyGujaratiFontForValue(buttonNeutral, this);
	}


	public static void resetForm(ComplainActivity activity)
	{
		activity.complainFragment.resetAllConstrols();
	}


	public void syncFormOnServer()
	{
		// The uploaded count starts at 0 for every new sync. ComplainUploadResultRunnable reads and
		// updates it through the static accessors.
		uploadedCount = 0;
		setUploadData(DBConstant.UPLOAD_STATUS_SAVED);
		String error = FormValidator.validateForm(uploadVo, this);
		if(error != null && error.length() > 0)
		{
			DialogActivity.showNativeDialog(this, error, 1);
		}
		else if(uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)
		{
			// WSUtil returns the URL at index 0 and the subject at index 1. The WSCaller gets
			// request id 0, which onResponse does not branch on.
			String[] urlAndSubject = WSUtil.getWebServiceUrl(uploadVo,this);
			String url = urlAndSubject[0];
			String subject = urlAndSubject[1];
			if(HttpConnection.isNetConnected(this))
			{
				DialogActivity.showProgressDialog(this, CommonUtil.PleaseWait(this), 0);
				WSCaller caller = new WSCaller(this, url, subject, this, 0,uploadVo);
				caller.start();
			}
			else
			{
				DialogActivity.showNativeDialog(this, CommonUtil.NoInternetConnection(this), 1);
			}
		}
	}


	/**
	 * Result handling is posted with runOnUiThread, so ComplainUploadResultRunnable updates views
	 * on the main thread whatever thread calls this. Nothing runs once the activity is finishing.
	 */
	@Override
	public void onResponse(final String response, int requestId, final CustomException e)
	{
		if(isFinishing())
		{
			return;
		}
		runOnUiThread(new ComplainUploadResultRunnable(this, response,e));
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menu_share:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String[] data = new String[] { this.getString(R.string.label_free_sms), this.getString(R.string.label_others) };
			builder.setTitle(R.string.title_tell_a_friend).setItems(data, new ComplainShareDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;

		case R.id.menu_home:
			startMainActivity();
			break;

		case R.id.menu_info:
			// Request code 24 is matched in onActivityResult, where RESULT_OK rebinds the
			// adapters.
			startActivityForResult(new Intent(this, InfoActivity.class), 24);
			break;

		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View v)
	{
		// Traces a full tour: the first click moves the highlight from share to home, the second
		// moves it to info with the finish text, and the third hides the view.
		switch (showcaseStep)
		{
		case 0:
			MenuItemTarget homeTarget = new MenuItemTarget(this, R.id.menu_home);
			showcaseView.setContentTitle(getString(R.string.showcase_title_home));
			showcaseView.setContentText(getString(R.string.showcase_text_home));
			showcaseView.setButtonText(getString(R.string.showcase_continue_button_text));
			showcaseView.setShowcase(homeTarget, true);
			break;

		case 1:
			MenuItemTarget infoTarget = new MenuItemTarget(this, R.id.menu_info);
			showcaseView.setContentTitle(getString(R.string.showcase_title_info));
			showcaseView.setContentText(getString(R.string.showcase_text_info));
			showcaseView.setButtonText(getString(R.string.showcase_finish_button_text));
			showcaseView.setShowcase(infoTarget, true);
			break;

		case 2:
			showcaseView.hide();
			break;
		default:
			showcaseView.hide();
			break;
		}
		showcaseStep++;
	}


	@Override
	protected void onDestroy()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}


	@Override
	public void onBackPressed()
	{
		// In edit mode back leaves at once. Otherwise a visible tour is hidden first, and only
		// after that does back ask for confirmation with from=2.
		if(isEdit())
		{
			super.onBackPressed();
		}
		else if(showcaseView != null && showcaseView.isShown())
		{
			showcaseView.hide();
		}
		else
		{
			showConfirmationDialog(2, CommonUtil.getStringValueBasedOnLangSelected(this, R.string.exit_message));
		}
	}


	@Override
	public void onPositiveButtonClicked(int requestCode)
	{
		// Request code 2 runs the default back action; other codes are ignored.
		switch (requestCode)
		{
		case 2:
			super.onBackPressed();
			break;
		}
	}

	@Override
	public void onPositiveButtonClicked(String requestCode)
	{

	}


	@Override
	public void onNegativeButtonClicked(int requestCode)
	{

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		switch (requestCode)
		{
		// InfoActivity returns RESULT_OK when media was cleared or data changed, so the lists are
		// rebound with the possibly new lookup data.
		case 24:
			if(resultCode == RESULT_OK)
			{
				bindAdapters();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	@Override
	public void onCancelled(int requestCode) {

	}


	/**
	 * Calls the superclass action so that the static bridge callSuperBackPressed can reach it from
	 * outside.
	 */
	private void performDefaultBackPressed()
	{
		super.onBackPressed();
	}
}
