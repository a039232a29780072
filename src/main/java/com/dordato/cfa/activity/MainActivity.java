/*
 * Shows the complaints stored in the Upload table and lets the user view, delete or upload them.
 * onResume rebuilds the list, so list positions always match indexes in uploadList. The upload-all
 * action keeps only one request in flight: uploadNextRecord starts a single WSCaller and returns.
 * onResponse then passes the result and uploadingPosition to UploadResultRunnable on the UI
 * thread. Helper listeners and runnables read and change uploadList, selectedPosition and
 * uploadedCount through the static accessors.
 */
package com.dordato.cfa.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dordato.cfa.R;
import com.dordato.cfa.common.DialogActivity;
import com.dordato.cfa.dao.ComplainRelatedToDao;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.db.DBConstant;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.http.Requester;
import com.dordato.cfa.http.WSCaller;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.util.WSUtil;
import com.dordato.cfa.vo.UploadVo;

import java.util.ArrayList;

/**
 * Saved complaints list. A row can be viewed or deleted; the upload-all action sends every saved
 * (status 1) complaint in turn, as ComplainActivity.syncFormOnServer sends one.
 */
public class MainActivity extends ActionBarActivity implements Requester
{
	private ListView uploadListView = null;
	private ArrayList<UploadVo> uploadList = null;
	private UploadDao uploadDao = null;
	private ActionBar actionBar = null;
	/**
	 * -1 means no row is chosen. The helper listeners change it only through setSelectedPosition.
	 */
	private int selectedPosition = -1;
	/**
	 * Position of the record WSCaller is sending; handed to UploadResultRunnable.
	 */
	private int uploadingPosition = -1;
	/**
	 * Upload-all sets this to 0 before it starts, and uploadNextRecord shows it in the final
	 * message.
	 */
	private int uploadedCount = 0;

	/**
	 * Static accessors for the listeners and runnables created below.
	 */
	public static ArrayList<UploadVo> getUploadList(MainActivity activity) { return activity.uploadList; }

	public static UploadDao getUploadDao(MainActivity activity) { return activity.uploadDao; }


	public static int getSelectedPosition(MainActivity activity)
	{
		return activity.selectedPosition;
	}


	public static void setSelectedPosition(MainActivity activity, int position)
	{
		activity.selectedPosition = position;
	}


	public static int getUploadedCount(MainActivity activity)
	{
		return activity.uploadedCount;
	}


	public static void setUploadedCount(MainActivity activity, int count)
	{
		activity.uploadedCount = count;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		actionBar = getSupportActionBar();
		// The Up arrow this enables is handled in onOptionsItemSelected, which finishes the
		// screen.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.title_saved_complaints));

		// Must exist before onResume, because setAdapterData reads it.
		uploadDao = new UploadDao();
		uploadListView = (ListView) findViewById(R.id.list_upload);
		// The click listener is set only once. The adapter itself is replaced on every refresh.
		uploadListView.setOnItemClickListener(new MainItemClickListener(this));
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Also refreshes after a complaint opened from this list was saved again.
		setAdapterData();
	}


	/**
	 * Reloads the Upload table into the list: name, category, date and whether it was sent.
	 */
	public void setAdapterData()
	{
		try
		{
			uploadList = uploadDao.getUploadData(null, null, null, null, null, "UploadId", "AND");
		}
		catch (CustomException e)
		{
			// A failed query is only logged. Nothing is shown to the user here.
			CustomLogHandler.printErrorlog(e);
		}
		ComplainRelatedToDao relatedToDao = new ComplainRelatedToDao();
		ArrayList<String> rows = new ArrayList<String>();
		for(UploadVo uploadVo : uploadList)
		{
			// A record counts as sent only when its status equals UPLOAD_STATUS_UPLOADED. Any
			// other status is labelled as saved.
			String status = CommonUtil.getStringValueBasedOnLangSelected(this, uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_UPLOADED ? R.string.upload_status_sent : R.string.upload_status_saved);
			// Each row has three lines. For example: "Asha Patel", then the category name, then
			// "<dateTime> - Sent".
			rows.add(uploadVo.getFirstName() + " " + uploadVo.getLastName()
					+ "\n" + relatedToDao.getComplainRelatedToNameFromComplainRelatedToServerId(uploadVo.getComplainRelatedToServerId())
					+ "\n" + uploadVo.getDateTime() + " - " + status);
		}
		// A new adapter is built from rows, which is filled in uploadList order. Row N therefore
		// always describes uploadList.get(N).
		uploadListView.setAdapter(new ArrayAdapter<String>(this, R.layout.row_upload, rows));
	}


	public void showActionDialog(int position)
	{
		// Option index 0 is view and index 1 is delete. UploadOptionsClickListener gets the chosen
		// index along with the row position.
		String[] options = new String[] { CommonUtil.getStringValueBasedOnLangSelected(this, R.string.option_view),
				CommonUtil.getStringValueBasedOnLangSelected(this, R.string.option_delete) };
		AlertDialog alertDialog = new AlertDialog.Builder(this).setItems(options, new UploadOptionsClickListener(this, position)).create();
		// The listener is attached before show(), so it runs when the dialog appears.
		alertDialog.setOnShowListener(new AdapterWrapperOnShowListener(this));
		alertDialog.show();
	}


	/**
	 * "code" is passed to UploadDeleteClickListener, which deletes only for 10.
	 */
	public void showConfirmationDialog(int code, String message)
	{
		DialogActivity.showConfirmationDialog(this, message, new UploadDeleteClickListener(this, code), new EmptyDialogClickListener(this));
	}


	/**
	 * Sends the first saved (status 1) record after "position"; when none is left, reports how
	 * many went.
	 */
	public static void uploadNextRecord(MainActivity activity, int position)
	{
		// The search starts after position, so -1 starts at index 0. Example with statuses [saved,
		// uploaded, saved]: position -1 sends index 0. Position 0 skips index 1 and sends index 2.
		// Position 2 ends the loop and shows the summary.
		for(int index = position + 1; index < activity.uploadList.size(); index++)
		{
			UploadVo uploadVo = activity.uploadList.get(index);
			if(uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)
			{
				// This is stored before the request starts, so onResponse can say which row the
				// answer belongs to.
				activity.uploadingPosition = index;
				// Index 0 is the service URL and index 1 is the subject.
				String[] urlAndSubject = WSUtil.getWebServiceUrl(uploadVo, activity);
				DialogActivity.showProgressDialog(activity, CommonUtil.PleaseWait(activity), 0);
				// The activity is passed both as the context and as the Requester that receives
				// onResponse. The request id is 0.
				WSCaller caller = new WSCaller(activity, urlAndSubject[0], urlAndSubject[1], activity, 0, uploadVo);
				caller.start();
				return;
			}
		}
		// With uploadedCount 3, the English text is formatted with "3". The Gujarati text replaces
		// it when that language is selected.
		String message = activity.getString(R.string.upload_success, String.valueOf(activity.uploadedCount));
		if(AppSetting.getBooleanSharedPref(activity, "IsGujaratiLangSelected", false))
		{
			message = activity.getString(R.string.gj_upload_success, String.valueOf(activity.uploadedCount));
		}
		// This is also reached when no saved record is left to send. In that case it reports
		// whatever count the run has reached.
		DialogActivity.showNativeDialog(activity, message, 1);
	}


	@Override
	public void onResponse(String response, int requestId, CustomException e)
	{
		// The answer can arrive off the UI thread, so the result is posted to it.
		runOnUiThread(new UploadResultRunnable(this, response, uploadingPosition, e));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// The inflated title is replaced with the text for the selected language.
		menu.findItem(R.id.menu_upload_all).setTitle(CommonUtil.getStringValueBasedOnLangSelected(this, R.string.menu_upload_all));
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menu_upload_all:
			// The count is reset first, so the final message counts only this run.
			uploadedCount = 0;
			uploadNextRecord(this, -1);
			break;

		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
