/*
 * Covers the first-run path. The start screen asks for a mobile number and checks it locally. It
 * then asks for confirmation and sends the number. On a good reply it stores the number and its
 * verification code in shared preferences and moves to the code screen. Later starts route by what
 * is stored, and the language choice relabels the screen and is remembered. The submit helper
 * presses the confirm dialog and then waits for either a new activity or a dialog that is not a
 * progress dialog.
 */
package com.dordato.cfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dordato.cfa.activity.ComplainActivity;
import com.dordato.cfa.activity.MobileNumberActivity;
import com.dordato.cfa.activity.UserVerificationCodeActivity;
import com.dordato.cfa.common.Constants;
import com.dordato.cfa.db.Common;
import com.dordato.cfa.util.AppSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;

public class RegistrationTest extends AppTestCase
{
	/** Types the number, submits it, confirms and waits for the reply's outcome. */
	private static void submit(Activity screen, String number) throws InterruptedException
	{
		((EditText) screen.findViewById(R.id.edt_mobile_no)).setText(number);
		// Submit only opens a confirmation; the request is made by the dialog's positive button on
		// the next line.
		screen.findViewById(R.id.btn_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Success queues the next activity, and failure replaces the progress dialog with a
		// message dialog; either one ends the wait.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
				|| !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// Whatever the outcome, every progress dialog shown so far must already be closed.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
		{
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void registersANumberFromTheStart() throws Exception
	{
		Activity screen = start();
		assertTrue(screen instanceof MobileNumberActivity);
		submit(screen, "9876543210");
		// The code screen must follow and the number screen must finish itself.
		assertTrue(follow(screen) instanceof UserVerificationCodeActivity);
		assertTrue(screen.isFinishing());
		// The stored code must equal the one the web server issued for this number.
		assertEquals(web.codes.get("9876543210"), AppSetting.getStringSharedPref(screen, "VerificationCode", null));
		assertEquals("9876543210", AppSetting.getStringSharedPref(screen, "MobileNo", null));
	}

	@Test
	public void startPreparesStorageThenRoutesByWhatIsStored() throws Exception
	{
		// With only a number stored and no verification, start must open the code screen.
		AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", "9876543210");
		assertTrue(start() instanceof UserVerificationCodeActivity);
		// Start also creates the images directory and opens the SQLite database before routing.
		assertTrue(new File(Constants.IMAGES_DIRECTORY_PATH).isDirectory());
		assertTrue(Common.SQLITE_DATABASE.isOpen());

		// Once verified, start opens the complaint form for a new complaint.
		verifiedUser("9876543210");
		Activity form = start();
		assertTrue(form instanceof ComplainActivity);
		// The default of true makes the assertion fail when the extra is missing, so the form must
		// be told explicitly that it is not editing.
		assertFalse(form.getIntent().getBooleanExtra("IsEdit", true));
	}

	@Test
	public void languageChoiceRelabelsTheScreenAndIsKept() throws Exception
	{
		Activity screen = start();
		// Choosing Gujarati stores the flag and swaps the header, title, description and hint for
		// their Gujarati strings.
		screen.findViewById(R.id.rdb_gu).performClick();
		assertTrue(AppSetting.getBooleanSharedPref(screen, "IsGujaratiLangSelected", false));
		String text = screenText(screen.getWindow().getDecorView());
		for (int id : new int[] { R.string.mobile_header_title_guj, R.string.lang_selection_title_guj,
				R.string.verification_desc_guj, R.string.mobile_no_hint_guj })
		{
			assertTrue(text.contains(screen.getString(id)));
		}
		screen.findViewById(R.id.rdb_en).performClick();
		// The default of true means a missing flag would fail here, so English must store false
		// explicitly.
		assertFalse(AppSetting.getBooleanSharedPref(screen, "IsGujaratiLangSelected", true));
		assertTrue(screenText(screen.getWindow().getDecorView()).contains(screen.getString(R.string.mobile_header_title)));
	}

	@Test
	public void emptyOrShortNumberShowsItsMessageAndSendsNothing() throws Exception
	{
		Activity screen = start();
		EditText number = (EditText) screen.findViewById(R.id.edt_mobile_no);
		// An empty field and then a five-digit one each put their message on the field's error and
		// open no dialog.
		screen.findViewById(R.id.btn_submit).performClick();
		assertEquals(screen.getString(R.string.mobile_no_empty), String.valueOf(number.getError()));
		number.setText("98765");
		screen.findViewById(R.id.btn_submit).performClick();
		assertEquals(screen.getString(R.string.mobile_no_invalid_length), String.valueOf(number.getError()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The server issued no codes, which shows that no request reached it.
		assertTrue(web.codes.isEmpty());
	}

	@Test
	public void refusedNumberOrNetworkErrorShowsADialog() throws Exception
	{
		Activity screen = start();
		// The ten characters with a dash pass the local checks and reach the confirm step; the
		// server refuses the number, and its message becomes the dialog text.
		submit(screen, "98765-4321");
		assertEquals("Please enter a valid 10 digit mobile number.",
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		// Binding port 0 picks a free local port, and closing the socket leaves nothing listening
		// there; that port becomes the HTTP proxy port for the next submit.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		submit(screen, "9876543210");
		// The failed request leaves an error dialog showing, starts no activity and stores no
		// number.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertNull(AppSetting.getStringSharedPref(screen, "MobileNo", null));
	}
}
