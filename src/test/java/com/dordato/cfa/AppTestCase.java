package com.dordato.cfa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordato.cfa.activity.SplashActivity;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.dao.UploadDao;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.util.AppSetting;
import com.dordato.cfa.vo.UploadVo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.FtpStandIn;
import stubs.WebServiceStandIn;

/**
 * What the tests share: both stand-ins around each test, the app's caches cleared between tests
 * (each test is a new install), the app's start as the launcher runs it, following the screens a
 * screen starts, and waiting for work that other threads post to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
	protected FtpStandIn ftp;
	protected WebServiceStandIn web;

	@Before
	public void startStandIns() throws Exception
	{
		Common.DB_ADAPTER = null;
		Common.SQLITE_DATABASE = null;
		Constants.m_sharedPreference = null;
		Constants.m_sharedPrefEditor = null;
		ftp = new FtpStandIn();
		ftp.start();
		web = new WebServiceStandIn(ftp);
		web.useAsProxy();
	}

	@After
	public void stopStandIns()
	{
		web.stop();
		ftp.stop();
	}

	/** A user whose number the stand-in registered and who verified it: the start opens the form. */
	protected void verifiedUser(String number)
	{
		web.codes.put(number, "1234");
		AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", number);
		AppSetting.setBooleanSharedPref(RuntimeEnvironment.getApplication(), "IsVerified", true);
	}

	/** Runs the main looper until the condition holds (10 s at the most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 500; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The screen that this one started last, created and shown. */
	public static Activity follow(Activity from) throws InterruptedException
	{
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next.getComponent());
		try
		{
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, next).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Starts the app as the launcher does and returns the screen the splash routes to. */
	public static Activity start() throws InterruptedException
	{
		return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}

	/** Fills what the complaint form requires but photos: the first entry of each list, an address. */
	public static void fillForm(Activity screen) throws InterruptedException
	{
		waitFor(() -> true);
		for (int id : new int[] { R.id.fc_spn_gender, R.id.fc_spn_complain_related_to, R.id.fc_spn_nagarpalika,
				R.id.fc_spn_day_selection, R.id.fc_spn_month_selection, R.id.fc_spn_year_selection })
		{
			((Spinner) screen.findViewById(id)).setSelection(1);
		}
		((EditText) screen.findViewById(R.id.fc_et_address)).setText("Station Road");
		waitFor(() -> true);
	}

	/** The phone's media provider, as far as the app reaches it: the camera's output file is handed on as it is. */
	public static class MediaProvider extends ContentProvider
	{
		@Override
		public Bundle call(String method, String arg, Bundle extras)
		{
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			return null;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}

	/** Taps a photo, chooses the camera and answers it with a small image in the file it was given. */
	public static String takePhoto(Activity screen, int photoId) throws IOException
	{
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		screen.findViewById(photoId).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(screen).getNextStartedActivity();
		String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		try (FileOutputStream out = new FileOutputStream(path))
		{
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		return path;
	}

	/** A small PNG in the app's images folder. */
	public static File imageFile(String name) throws IOException
	{
		File file = new File(Constants.IMAGES_DIRECTORY_PATH + name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** A complaint row as the form's save (status 1) or send (2) leaves it, in Water/Water Leakage; photo: a file name or null. */
	public static UploadVo savedComplaint(String name, String palika, String ward, int status, String photo) throws Exception
	{
		UploadVo complaint = new UploadVo();
		complaint.setMobileNo(AppSetting.getStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", ""));
		complaint.setUploadStatus(status);
		complaint.setFirstName(name);
		complaint.setMiddleName("");
		complaint.setLastName("Shah");
		complaint.setGender("Male");
		complaint.setComplainRelatedToServerId("1");
		complaint.setComplainTypeServerId("2");
		complaint.setComplainDetails("");
		complaint.setNagarPalikaServerId(palika);
		complaint.setWardNo(ward);
		complaint.setComplainLocationAddress("Station Road");
		complaint.setProblemSinceDays("2");
		complaint.setProblemSinceMonths("0");
		complaint.setProblemSinceYears("0");
		complaint.setFirstPhotoPath(photo == null ? null : imageFile(photo).getPath());
		complaint.setGPSLocation("");
		complaint.setDateTime("01/12/2026 10:30 AM");
		complaint.setUploadId((int) new UploadDao().insertUploadData(complaint));
		return complaint;
	}

	/** The texts and hints of the screen's visible text views, one a line. */
	public static String screenText(View view)
	{
		StringBuilder text = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
		{
			return "";
		}
		if (view instanceof TextView)
		{
			TextView textView = (TextView) view;
			CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (shown != null && shown.length() > 0)
			{
				text.append(shown).append('\n');
			}
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				text.append(screenText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
